/*
 * Routes a click on a VideoAdapter row to the adapter's onItemClick callback with the row's
 * current adapter position. The callback is read on each click, so one assigned after binding
 * still applies, and when it is null the click does nothing.
 */
package app.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class FileClickListener implements View.OnClickListener {
    public final VideoAdapter owner;
    public final RecyclerView.ViewHolder holder;

    public FileClickListener(VideoAdapter videoAdapter, RecyclerView.ViewHolder holder) {
        this.owner = videoAdapter;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VideoAdapter videoAdapter = this.owner;
        RecyclerView.ViewHolder viewHolder = this.holder;
        Intrinsics.checkNotNullParameter(videoAdapter, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$holder");
        Function1<Integer, Unit> consumer2 = videoAdapter.onItemClick;
        if (consumer2 != null) {
            // The holder must be a VideoViewHolder, or this cast throws.
            consumer2.invoke(((VideoAdapter.VideoViewHolder) viewHolder).getAdapterPosition());
        }
    }
}
