package serviceevent;

/**
 * Posted by the main screen when it opens while a recording is shown as running.
 */
public final class RecordingStateEvent {
}
