/*
 * One-argument action that opens a video in the viewer. The item's isLandscape flag picks the
 * landscape or portrait viewer activity. The intent extras carry the video's own path, name and
 * uri plus the path given at call time. The viewer starts from the fragment, and then the main
 * activity is notified.
 */
package app.main.util;

import android.content.Intent;

import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.view_video.ViewVideoVideoLandscapeActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.view_video.ViewVideoVideoPortraitActivity;

import app.media.models.VideoModel;
import app.videolist.VideoListFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class OpenVideoAction extends Lambda implements Function1 {
    public final VideoModel item;
    public final VideoListFragment fragment;

    public OpenVideoAction(VideoListFragment videoListFragment, VideoModel videoModel) {
        super(1);
        this.item = videoModel;
        this.fragment = videoListFragment;
    }

    @Override
    public final Object invoke(Object o) {
        String path = (String) o;
        // A null path argument throws here, before any intent is built.
        Intrinsics.checkNotNullParameter(path, "path");
        VideoModel videoModel = this.item;
        boolean isLandscape = videoModel.isLandscape;
        VideoListFragment videoListFragment = this.fragment;
        Intent intent = isLandscape ? new Intent(videoListFragment.getContext(), ViewVideoVideoLandscapeActivity.class) : new Intent(videoListFragment.getContext(), ViewVideoVideoPortraitActivity.class);
        // EXTRA_URL_VIDEO carries the model's own path, and EXTRA_PATH_VIEW_VIDEO carries the
        // argument. EXTRA_IS_OUTSIDE is always false for launches from this list.
        intent.putExtra("EXTRA_URL_VIDEO", videoModel.path);
        intent.putExtra("EXTRA_PATH_VIEW_VIDEO", path);
        intent.putExtra("EXTRA_PREVIEW_NAME", videoModel.name);
        intent.putExtra("EXTRA_IS_OUTSIDE", false);
        intent.putExtra("EXTRA_URI_FILE", videoModel.uri);
        videoListFragment.startActivity(intent);
        // The viewer still starts when the fragment holds no activity; only the onVideoOpened
        // notice is skipped.
        MainActivity mainActivity = videoListFragment.activity;
        if (mainActivity != null) {
            ActivityUtils.onVideoOpened(mainActivity);
        }
        return Unit.INSTANCE;
    }
}
