package app.main.util;

import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;

/**
 * Receives the new path once a rename has finished, passes it on, then turns off the loading
 * indicator the rename turned on.
 */
public final class RenamePathHandler extends zc.j_2 implements yc.l_2 {
    public final yc.p_2<String, String, pc.j_2> callback;
    public final String newName;
    public final MainActivity activity;

    public RenamePathHandler(yc.p_2<? super String, ? super String, pc.j_2> callback, String newName, MainActivity activity) {
        super(1);
        this.callback = (yc.p_2<String, String, pc.j_2>) callback;
        this.newName = newName;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        String newPath = (String) obj;
        zc.i_2.e(newPath, "newPath");
        // The callback gets the new name first, then the new path.
        this.callback.i(this.newName, newPath);
        MainActivity mainActivity = this.activity;
        mainActivity.dialogHelper.getValue().setLoading(mainActivity, false);
        return pc.j_2.a;
    }
}
