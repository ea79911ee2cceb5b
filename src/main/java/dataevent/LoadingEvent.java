package dataevent;

/**
 * Posted (sticky) when videos or screenshots were deleted elsewhere, so the main screen reloads
 * the lists named by the two flags.
 */
public final class LoadingEvent {
    public final boolean reloadVideo;
    public final boolean reloadImage;

    public LoadingEvent(boolean reloadVideo, boolean reloadImage) {
        this.reloadVideo = reloadVideo;
        this.reloadImage = reloadImage;
    }
}
