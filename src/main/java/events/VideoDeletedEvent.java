package events;

/**
 * EventBus event naming the file it is about.
 */
public final class VideoDeletedEvent {
    public final String path;

    public VideoDeletedEvent(String path) {
        this.path = path;
    }
}
