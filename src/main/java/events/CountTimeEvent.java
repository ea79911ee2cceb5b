package events;

/**
 * Posted by RequestPermissionActivity with the screen-capture consent result; a granted consent
 * starts the countdown.
 */
public final class CountTimeEvent {
    public final boolean granted;

    public CountTimeEvent(boolean granted) {
        this.granted = granted;
    }
}
