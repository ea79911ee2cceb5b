/*
 * A no-argument callback that opens another installed app; ViewAnimUtils.openApp sets it as the
 * confirm action of its dialog.
 */
package billing2;

import android.content.Context;

import kotlin.jvm.functions.Function0;

/**
 * invoke() starts the launch intent that the package manager reports for packageName, using
 * context.
 */
public final class LaunchAppAction extends kotlin.jvm.internal.Lambda implements Function0 {
    public final Context context;
    public final String packageName;

    public LaunchAppAction(Context context, String packageName) {
        super(0);
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public final Object invoke() {
        Context context = this.context;
        String str = this.packageName;
        android.content.Intent intent = context.getPackageManager().getLaunchIntentForPackage(str);
        // The package manager gives no intent when the package is missing or has no launcher
        // activity, and then nothing starts.
        if (intent != null) {
            context.startActivity(intent);
        }
        return kotlin.Unit.INSTANCE;
    }
}
