/*
 * Deletes the video shown in ViewVideoActivity. requestMediaDelete picks a delete route by API
 * level and passes along a callback. deleteVideo is the follow-up step: it reports success,
 * rescans the path, posts a VideoDeletedEvent, records the deletion in preferences and finishes
 * the activity.
 */
package app.video.delete;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.view_video.ViewVideoActivity;

import org.greenrobot.eventbus.EventBus;
import events.VideoDeletedEvent;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.Unit;
import app.core.PreferenceUtils;
import billing2.MediaFilesKt;
import billing2.PrefsUtils;
import app.video.loader.VideoViewModel;

import java.util.ArrayList;

public final class VideoFileUtilsKt {
    public static final void deleteVideo(ViewVideoActivity<?> viewVideoActivity) {
        // The success toast comes before every other step and does not depend on videoUrl.
        viewVideoActivity.showToast(viewVideoActivity.getString(R.string.delete_success));
        String str = viewVideoActivity.videoUrl;
        if (str != null) {
            viewVideoActivity.getAdManager();
            // The scan result is discarded through UriIgnoreCallback. The event carries the same
            // path string, so subscribers can match the entry by it.
            MediaFilesKt.scanFile(str, viewVideoActivity, UriIgnoreCallback.INSTANCE);
            EventBus.getDefault().post(new VideoDeletedEvent(str));
        }
        // The preference flag is written even when videoUrl is null.
        PreferenceUtils.putBoolean(PrefsUtils.sharedPreferences, "sharedPreferences!!.edit()", "PREFS_DELETE_VIDEO", true);
        // Only screens with showPreviewEvent set start MainActivity before finishing; all others
        // simply finish.
        if (viewVideoActivity.showPreviewEvent) {
            Intent intent = new Intent(viewVideoActivity, MainActivity.class);
            intent.addFlags(335577088);
            viewVideoActivity.startActivity(intent);
        }
        viewVideoActivity.finish();
    }

    public static final void requestMediaDelete(Uri uri, ViewVideoActivity viewVideoActivity) {
        ArrayList arrayList = new ArrayList();
        // The single uri is wrapped in a list because both delete routes take a list.
        arrayList.add(uri);
        int i = Build.VERSION.SDK_INT;
        Lazy gVar = viewVideoActivity.viewModel$delegate;
        // From API 30 on, deleteWithRequest is used and its Boolean result goes to
        // DeleteFailCallback. Earlier versions call deleteFiles on the lazily created view model
        // with DeleteVideoAction.
        if (i >= 30) {
            gVar.getValue();
            VideoViewModel.deleteWithRequest(viewVideoActivity, arrayList, new DeleteFailCallback(viewVideoActivity));
        } else {
            ((VideoViewModel) gVar.getValue()).deleteFiles(arrayList, viewVideoActivity, new DeleteVideoAction(viewVideoActivity));
        }
    }

    public static final class UriIgnoreCallback extends Lambda implements Function1 {
        /**
         * Shared no-op handler that ignores its argument and returns Unit.
         */
        public static final UriIgnoreCallback INSTANCE = new UriIgnoreCallback();

        public UriIgnoreCallback() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            return Unit.INSTANCE;
        }
    }
}
