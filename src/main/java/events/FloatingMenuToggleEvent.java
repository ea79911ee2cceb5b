package events;

/**
 * EventBus event posted when the floating menu is switched on (true) or off (false).
 */
public final class FloatingMenuToggleEvent {
    public final boolean isEnabled;

    public FloatingMenuToggleEvent(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }
}
