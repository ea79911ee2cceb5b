package billing2;

import android.net.Uri;

import java.io.File;

import ktcore.UnitResult;
import ktfunctions.Consumer2;
import ktjvm.ArityLambda;
import ktjvm.KotlinIntrinsics;

public final class ScanResultCallback extends ArityLambda implements Consumer2 {

    public final Consumer2<String, UnitResult> onPath;
    public final File targetFile;
    public final Consumer2<String, UnitResult> onStatus;

    /**
     * The casts narrow the wildcard consumer types to the field types. Behaviour matches
     * ScanResultNotifier.
     */
    public ScanResultCallback(Consumer2<? super String, UnitResult> pathCallback, File file, Consumer2<? super String, UnitResult> statusCallback) {
        super(1);
        this.onPath = (Consumer2<String, UnitResult>) pathCallback;
        this.targetFile = file;
        this.onStatus = (Consumer2<String, UnitResult>) statusCallback;
    }

    /**
     * Path callback first, then the fixed STATUS_SUCCESS status. The Uri argument is unused.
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
