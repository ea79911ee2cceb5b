package app.videolist;

import app.main.util.VideoListKt;

import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Called with the new name and path once a rename has gone through; updates the row at position.
 */
public final class RenameCallback extends Lambda implements Function2 {
    public final int position;
    public final MainActivity activity;
    public final VideoListFragment fragment;

    public RenameCallback(int position, MainActivity activity, VideoListFragment fragment) {
        super(2);
        this.position = position;
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object newName, Object newPath) {
        VideoListKt.renameVideo(this.fragment, this.activity, this.position, (String) newName, (String) newPath);
        return Unit.INSTANCE;
    }
}
