package serviceevent;

/**
 * Posted by the main screen when the system night mode differs from the app's stored setting.
 */
public final class NightModeChangedEvent {
}
