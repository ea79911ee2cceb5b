package projection;

import android.content.Intent;
import android.media.projection.MediaProjection;

/**
 * The screen-capture consent, kept for the whole process: the result Intent and code of the
 * consent screen, and the projection last made from them for a screenshot.
 */
public final class ProjectionHolder {
    public static Intent intent;
    public static int resultCode;
    public static MediaProjection projection;
    /** When true, leaving a player goes back without opening the preview screen. */
    public static boolean skipPreview;

    private ProjectionHolder() {
    }
}
