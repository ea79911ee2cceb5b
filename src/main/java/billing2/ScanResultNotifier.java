/*
 * A Function1 that ignores its Uri argument, reports targetFile's path to the rename path handler
 * and then "STATUS_SUCCESS" to the rename status handler, and returns Unit.
 */
package billing2;

import android.net.Uri;

import java.io.File;

import app.main.util.RenamePathHandler;
import app.main.util.RenameStatusHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class ScanResultNotifier extends Lambda implements Function1 {

    public final Function1<String, Unit> onPath;
    public final File targetFile;
    public final Function1<String, Unit> onStatus;

    /**
     * The concrete rename handlers are stored as Function1 fields, so invoke calls them without
     * casts.
     */
    public ScanResultNotifier(RenamePathHandler pathHandler, File file, RenameStatusHandler statusHandler) {
        super(1);
        this.onPath = pathHandler;
        this.targetFile = file;
        this.onStatus = statusHandler;
    }

    @Override
    public final Object invoke(Object obj) {
        Uri uri = (Uri) obj;
        String path = this.targetFile.getPath();
        Intrinsics.checkNotNullExpressionValue(path, "toFile.path");
        // The path is delivered before the success status.
        this.onPath.invoke(path);
        this.onStatus.invoke("STATUS_SUCCESS");
        return Unit.INSTANCE;
    }
}
