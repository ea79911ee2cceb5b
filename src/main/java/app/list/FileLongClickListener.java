/*
 * Routes a long press on a VideoAdapter row to the adapter's onItemLongClick callback with the
 * row's adapter position, read from the holder at press time rather than when the listener was
 * made.
 */
package app.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class FileLongClickListener implements View.OnLongClickListener {
    public final VideoAdapter owner;
    public final RecyclerView.ViewHolder holder;

    public FileLongClickListener(VideoAdapter videoAdapter, RecyclerView.ViewHolder holder) {
        this.owner = videoAdapter;
        this.holder = holder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        VideoAdapter videoAdapter = this.owner;
        RecyclerView.ViewHolder viewHolder = this.holder;
        Intrinsics.checkNotNullParameter(videoAdapter, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$holder");
        Function1<Integer, Unit> consumer2 = videoAdapter.onItemLongClick;
        if (consumer2 != null) {
            consumer2.invoke(Integer.valueOf(((VideoAdapter.VideoViewHolder) viewHolder).getAdapterPosition()));
            return true;
        }
        // True is returned even without a callback, so every long press is reported as consumed
        // and no ordinary click follows it.
        return true;
    }
}
