package uievent;

/**
 * Asks the main screen (sticky) to redraw its audio toggle from the stored setting.
 */
public final class ShowStatusQuickAudioEvent {
}
