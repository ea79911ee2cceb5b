/*
 * A one-argument Kotlin callback that turns a rename status string into a message shown through
 * the fragment's notifyActivity. STATUS_EXISTS and STATUS_FAIL each report their error and turn
 * off the activity's loading state. Any other string, including null-free unknown values, is
 * reported as a success.
 */
package app.main.util;

import app.videolist.VideoListFragment;

import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;

public final class RenameStatusHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final VideoListFragment fragment;
    public final MainActivity activity;

    public RenameStatusHandler(VideoListFragment fragment, MainActivity activity) {
        super(1);
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        String status = (String) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(status, "status");
        // Statuses are compared with equals, so only the exact strings STATUS_EXISTS and
        // STATUS_FAIL count as errors.
        boolean areEqual = kotlin.jvm.internal.Intrinsics.areEqual(status, "STATUS_EXISTS");
        VideoListFragment videoListFragment = fragment;
        MainActivity mainActivity = activity;
        if (areEqual) {
            videoListFragment.notifyActivity(videoListFragment.getString(R.string.file_exit));
            mainActivity.dialogHelper.getValue().setLoading(mainActivity, false);
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(status, "STATUS_FAIL")) {
            videoListFragment.notifyActivity(videoListFragment.getString(R.string.rename_fail));
            mainActivity.dialogHelper.getValue().setLoading(mainActivity, false);
        } else {
            // The success branch leaves the loading state untouched, unlike the two error
            // branches.
            videoListFragment.notifyActivity(videoListFragment.getString(R.string.rename_successed));
        }
        return kotlin.Unit.INSTANCE;
    }
}
