/*
 * A Runnable that refreshes one row of the fragment's list by telling its current adapter that the
 * item at the stored position changed.
 */
package app.main.util;

import androidx.recyclerview.widget.RecyclerView;

import app.videolist.VideoListFragment;

public final class NotifyItemChangedTask implements Runnable {
    public final VideoListFragment fragment;
    public final int position;

    public NotifyItemChangedTask(VideoListFragment fragment, int i) {
        this.fragment = fragment;
        this.position = i;
    }

    @Override
    public final void run() {
        VideoListFragment this_renameItemVideo = this.fragment;
        // Throws NullPointerException if the task was built with a null fragment.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_renameItemVideo, "$this_renameItemVideo");
        RecyclerView.Adapter adapter = this_renameItemVideo.adapter;
        // The adapter is read when the task runs rather than when it is built, and nothing happens
        // if it is null by then.
        if (adapter != null) {
            adapter.notifyItemChanged(this.position);
        }
    }
}
