package event.menu;

/**
 * Posted when the floating menu is switched on (true) or off (false) from the main screen.
 */
public final class FloatingMenuToggleEvent {
    public final boolean enabled;

    public FloatingMenuToggleEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
