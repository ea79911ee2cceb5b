/*
 * Receives the result of a MediaScannerConnection scan and forwards only the Uri to callback,
 * which is null when the scan failed. The path is ignored, and a null callback makes the listener
 * do nothing.
 */
package billing2;

import android.media.MediaScannerConnection;
import android.net.Uri;

import kotlin.jvm.functions.Function1;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public final Function1 callback;

    public MediaScanListener(Function1 consumer2) {
        this.callback = consumer2;
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        Function1 consumer2 = this.callback;
        if (consumer2 != null) {
            consumer2.invoke(uri);
        }
    }
}
