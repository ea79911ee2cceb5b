package events;

/**
 * Posted when a recording or screenshot has been saved.
 */
public final class VideoSavedEvent {
}
