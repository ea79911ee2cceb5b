/*
 * Completion action passed to VideoViewModel.deleteFiles below API 30. It runs deleteVideo, which
 * shows the success toast, announces the deletion and closes the screen.
 */
package app.video.delete;

import com.obrinex.videorecorder.screenrecorder.lite.screen.view_video.ViewVideoActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class DeleteVideoAction extends Lambda implements Function0 {
    public final ViewVideoActivity<?> activity;

    public DeleteVideoAction(ViewVideoActivity<?> viewVideoActivity) {
        super(0);
        this.activity = viewVideoActivity;
    }

    @Override
    public final Object invoke() {
        VideoFileUtilsKt.deleteVideo(this.activity);
        return Unit.INSTANCE;
    }
}
