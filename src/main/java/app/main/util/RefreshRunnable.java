package app.main.util;

import app.videolist.VideoListFragment;

/**
 * The row refresh after a rename, under the name the video list helper posts it by (see
 * NotifyItemChangedTask).
 */
public final class RefreshRunnable implements Runnable {
    public final NotifyItemChangedTask task;

    public RefreshRunnable(VideoListFragment fragment, int position) {
        this.task = new NotifyItemChangedTask(fragment, position);
    }

    @Override
    public final void run() {
        task.run();
    }
}
