/*
 * A no-argument Kotlin callback that sets the activity's pendingFlag and then asks VideoListKt to
 * delete the stored uri through the fragment. It returns Unit, as Function0 requires.
 */
package app.main.util;

import android.net.Uri;

import app.videolist.VideoListFragment;

import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;

public final class DeleteVideoAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final MainActivity activity;
    public final VideoListFragment fragment;
    public final Uri uri;

    public DeleteVideoAction(MainActivity mainActivity, VideoListFragment videoListFragment, Uri uri) {
        super(0);
        this.activity = mainActivity;
        this.fragment = videoListFragment;
        this.uri = uri;
    }

    @Override
    public final Object invoke() {
        // Set before the delete call, so the flag is already true while the deletion runs.
        this.activity.pendingFlag = true;
        VideoListKt.deleteVideos(this.fragment, this.uri, false);
        return kotlin.Unit.INSTANCE;
    }
}
