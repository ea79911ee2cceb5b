package events;

/**
 * EventBus event posted when the floating camera should be shown (true) or hidden (false).
 */
public final class FloatingEvent {
    public final boolean isShow;

    public FloatingEvent(boolean isShow) {
        this.isShow = isShow;
    }
}
