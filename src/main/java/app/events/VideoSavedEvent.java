package app.events;

/**
 * Posted when a recording has been saved, so the video list reloads.
 */
public final class VideoSavedEvent {
}
