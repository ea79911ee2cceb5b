package billing2;

import app.main.util.OpenVideoAction;

import pc.j_2;

import yc.l_2;

import zc.i_2;

/**
 * Holds the file helper, the video path and the onSaved callback; no work happens in this class.
 */
public final class VideoSaveTask {

    public final MediaFilesKt fileUtils;
    public final l_2<? super String, j_2> onSaved;
    public final String videoPath;

    public VideoSaveTask(MediaFilesKt fileUtils, String videoPath, OpenVideoAction function) {
        i_2.e(fileUtils, "fileUtils");
        i_2.e(videoPath, "videoPath");
        this.fileUtils = fileUtils;
        this.videoPath = videoPath;
        this.onSaved = function;
    }
}
