package messages;

/**
 * Posted just before ScreenShotActivity captures; the floating views are hidden so they are not
 * in the picture.
 */
public final class ScreenshotStartEvent {
}
