package messages;

/**
 * Posted on EventBus by the player when it was opened with EXTRA_OPEN_VIDEO_WINDOW; carries the
 * played video's path.
 */
public final class VideoUrlEvent {
    public final String url;

    public VideoUrlEvent(String url) {
        this.url = url;
    }
}
