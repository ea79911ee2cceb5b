/*
 * Holds what a video save needs: the MediaFilesKt helper, the video's path and a callback that
 * takes a String. The save itself is not run here.
 */
package billing2;

import app.main.util.OpenVideoAction;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class VideoSaveTask {

    public final MediaFilesKt fileUtils;
    public final Function1<? super String, Unit> onSaved;
    public final String videoPath;

    public VideoSaveTask(MediaFilesKt fileUtils, String videoPath, OpenVideoAction function) {
        // fileUtils and videoPath must be non-null, while function may be null.
        Intrinsics.checkNotNullParameter(fileUtils, "fileUtils");
        Intrinsics.checkNotNullParameter(videoPath, "videoPath");
        this.fileUtils = fileUtils;
        this.videoPath = videoPath;
        this.onSaved = function;
    }
}
