package billing2;

import android.content.Context;

import yc.a_2;

/**
 * j() starts the launch intent that the package manager reports for packageName, using context.
 */
public final class LaunchAppAction extends zc.j_2 implements a_2 {
    public final Context context;
    public final String packageName;

    public LaunchAppAction(Context context, String packageName) {
        super(0);
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public final Object j() {
        Context context = this.context;
        String str = this.packageName;
        context.startActivity(context.getPackageManager().getLaunchIntentForPackage(str));
        return pc.j_2.a;
    }
}
