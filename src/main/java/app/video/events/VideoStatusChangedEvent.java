package app.video.events;

/**
 * EventBus event naming the file it is about.
 */
public final class VideoStatusChangedEvent {
    public final String path;

    public VideoStatusChangedEvent(String path) {
        this.path = path;
    }
}
