/*
 * A Function1 that is called with a Uri, which it ignores. It reports targetFile's path to onPath
 * and then the literal "STATUS_SUCCESS" to onStatus, in that order, and returns Unit.
 */
package billing2;

import android.net.Uri;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class ScanResultCallback extends Lambda implements Function1 {

    public final Function1<String, Unit> onPath;
    public final File targetFile;
    public final Function1<String, Unit> onStatus;

    /**
     * The wildcard-typed handlers are cast to the stored String-taking types. Both must be
     * non-null, because invoke calls each of them unconditionally.
     */
    public ScanResultCallback(Function1<? super String, Unit> pathCallback, File file, Function1<? super String, Unit> statusCallback) {
        super(1);
        this.onPath = (Function1<String, Unit>) pathCallback;
        this.targetFile = file;
        this.onStatus = (Function1<String, Unit>) statusCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        Uri uri = (Uri) obj;
        String path = this.targetFile.getPath();
        Intrinsics.checkNotNullExpressionValue(path, "toFile.path");
        this.onPath.invoke(path);
        this.onStatus.invoke("STATUS_SUCCESS");
        return Unit.INSTANCE;
    }
}
