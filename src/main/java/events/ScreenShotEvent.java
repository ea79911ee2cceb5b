package events;

/**
 * A screenshot has been saved at this path; the Screenshots page adds it.
 */
public final class ScreenShotEvent {
    public final String path;

    public ScreenShotEvent(String path) {
        this.path = path;
    }
}
