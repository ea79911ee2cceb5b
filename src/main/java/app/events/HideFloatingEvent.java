package app.events;

/**
 * Posted on the default EventBus when a screen asks the floating menu to hide.
 */
public final class HideFloatingEvent {
}
