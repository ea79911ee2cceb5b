package billing2;

import android.net.Uri;

import java.io.File;

import app.main.util.RenamePathHandler;
import app.main.util.RenameStatusHandler;
import ktcore.UnitResult;
import ktfunctions.Consumer2;
import ktjvm.ArityLambda;
import ktjvm.KotlinIntrinsics;

public final class ScanResultNotifier extends ArityLambda implements Consumer2 {

    public final Consumer2<String, UnitResult> onPath;
    public final File targetFile;
    public final Consumer2<String, UnitResult> onStatus;

    public ScanResultNotifier(RenamePathHandler pathHandler, File file, RenameStatusHandler statusHandler) {
        super(1);
        this.onPath = pathHandler;
        this.targetFile = file;
        this.onStatus = statusHandler;
    }

    /**
     * Reports the target file's path first, then STATUS_SUCCESS. The scanned Uri is never read, so
     * a null Uri still counts as success.
     */
    @Override
    public final Object invoke(Object obj) {
        Uri uri = (Uri) obj;
        String path = this.targetFile.getPath();
        KotlinIntrinsics.checkExpression(path, "toFile.path");
        this.onPath.invoke(path);
        this.onStatus.invoke("STATUS_SUCCESS");
        return UnitResult.INSTANCE;
    }
}
