package video;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;

import app.video.delete.VideoFileUtilsKt;

import billing2.MediaFilesKt;

import com.obrinex.videorecorder.screenrecorder.lite.screen.view_video.ViewVideoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The player's delete confirmation: asks for the played video to be deleted. The request goes
 * through VideoFileUtilsKt.requestMediaDelete, whose success callback finishes the player.
 */
public final class DeleteVideoAction extends Lambda implements Function0 {
    public final ViewVideoActivity<?> activity;

    public DeleteVideoAction(ViewVideoActivity<?> activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ViewVideoActivity<?> viewVideoActivity = this.activity;
        Uri uri = viewVideoActivity.fileUri;
        // Screens that open the player with a path only give no content Uri; the MediaStore row of
        // that path is used instead.
        if (uri == null && viewVideoActivity.videoUrl != null) {
            String videoId = MediaFilesKt.findVideoIdByPath(viewVideoActivity, viewVideoActivity.videoUrl);
            uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Long.parseLong(videoId));
        }
        VideoFileUtilsKt.requestMediaDelete(uri, viewVideoActivity);
        return Unit.INSTANCE;
    }
}
