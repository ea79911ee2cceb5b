/*
 * A one-argument Kotlin callback invoked with the renamed file's new path. RenameVideoAction
 * builds it and passes it to the scan step after a rename. It forwards the stored new name and
 * that path to the two-argument callback, then turns off the activity's loading state.
 */
package app.main.util;

import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;

public final class RenamePathHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function2<String, String, kotlin.Unit> callback;
    public final String newName;
    public final MainActivity activity;

    public RenamePathHandler(kotlin.jvm.functions.Function2<? super String, ? super String, kotlin.Unit> callback, String newName, MainActivity activity) {
        super(1);
        // The cast only narrows the generic wildcard types, which are erased at runtime, so no
        // check happens here.
        this.callback = (kotlin.jvm.functions.Function2<String, String, kotlin.Unit>) callback;
        this.newName = newName;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        String newPath = (String) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newPath, "newPath");
        this.callback.invoke(this.newName, newPath);
        MainActivity mainActivity = this.activity;
        // Loading is cleared after the callback returns, so the callback runs while the loading
        // state set by RenameVideoAction is still on.
        mainActivity.dialogHelper.getValue().setLoading(mainActivity, false);
        return kotlin.Unit.INSTANCE;
    }
}
