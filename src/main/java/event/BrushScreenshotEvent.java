package event;

/**
 * A screenshot taken during a recording has been written under this name.
 */
public final class BrushScreenshotEvent {
    public final String name;
    public final boolean fromBrush;

    public BrushScreenshotEvent(String name, boolean fromBrush) {
        this.name = name;
        this.fromBrush = fromBrush;
    }
}
