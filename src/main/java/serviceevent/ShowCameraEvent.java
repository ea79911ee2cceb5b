package serviceevent;

/**
 * Posted by the main screen's camera toggle: show (true) or hide (false) the camera bubble.
 */
public final class ShowCameraEvent {
    public final boolean show;

    public ShowCameraEvent(boolean show) {
        this.show = show;
    }
}
