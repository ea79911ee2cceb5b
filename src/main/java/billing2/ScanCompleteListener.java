/*
 * Adapts a no-argument Kotlin function to MediaScannerConnection's completion listener, running it
 * on each onScanCompleted call and ignoring the scanned path and Uri.
 */
package billing2;

import android.media.MediaScannerConnection;
import android.net.Uri;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ScanCompleteListener implements MediaScannerConnection.OnScanCompletedListener {

    public final Function0 onDone;

    public ScanCompleteListener(Function0 callback) {
        this.onDone = callback;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        Function0 function = this.onDone;
        // A listener built with a null function throws at this check instead of invoking anything.
        Intrinsics.checkNotNullParameter(function, "$function");
        function.invoke();
    }
}
