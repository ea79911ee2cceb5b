package events;

/**
 * Posted when a permission screen ends without a grant; the floating bubble is shown again.
 */
public final class FloatingEnableEvent {
}
