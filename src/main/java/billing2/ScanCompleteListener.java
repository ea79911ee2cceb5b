package billing2;

import android.media.MediaScannerConnection;
import android.net.Uri;

import ktfunctions.NoArgFunction;
import ktjvm.KotlinIntrinsics;

public final class ScanCompleteListener implements MediaScannerConnection.OnScanCompletedListener {

    public final NoArgFunction onDone;

    public ScanCompleteListener(ScanDoneCallback callback) {
        this.onDone = callback;
    }

    /**
     * Runs the stored callback each time a scan completes. The reported path and Uri are ignored,
     * and a null callback fails the check.
     */
    @Override
    public final void onScanCompleted(String path, Uri uri) {
        NoArgFunction function = this.onDone;
        KotlinIntrinsics.checkParameter(function, "$function");
        function.invoke();
    }
}
