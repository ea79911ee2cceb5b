/*
 * A Function1 step run after a file is saved. It ignores the Uri it receives and asks scanFile to
 * index targetFile's path, using the stored activity as the context. It hands scanFile a
 * ScanResultCallback built from the same file and the two rename handlers; that callback reports
 * the path and then a success status.
 */
package billing2;

import android.net.Uri;

import app.base.BaseActivity;
import app.main.util.RenamePathHandler;
import app.main.util.RenameStatusHandler;

import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class ScanAfterSaveAction extends Lambda implements Function1 {

    public final MediaFilesKt mediaFiles;
    public final File targetFile;
    public final BaseActivity<?> activity;
    public final Function1<String, Unit> onPath;
    public final Function1<String, Unit> onStatus;

    public ScanAfterSaveAction(MediaFilesKt mediaFilesKt, File file, MainActivity mainActivity, RenamePathHandler pathHandler, RenameStatusHandler statusHandler) {
        super(1);
        this.mediaFiles = mediaFilesKt;
        this.targetFile = file;
        this.activity = mainActivity;
        this.onPath = pathHandler;
        this.onStatus = statusHandler;
    }

    @Override
    public final Object invoke(Object obj) {
        Uri uri = (Uri) obj;
        File file = this.targetFile;
        String videoRenderPath = file.getPath();
        Intrinsics.checkNotNullExpressionValue(videoRenderPath, "toFile.path");
        ScanResultCallback onResult = new ScanResultCallback(this.onPath, file, this.onStatus);
        MediaFilesKt mediaFilesKt = this.mediaFiles;
        // getClass() makes a null mediaFiles fail here with a NullPointerException. scanFile
        // itself is static and reads no instance state.
        mediaFilesKt.getClass();
        MediaFilesKt.scanFile(videoRenderPath, this.activity, onResult);
        return Unit.INSTANCE;
    }
}
