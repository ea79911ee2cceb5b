/*
 * Forwards a long press on a screenshot row to MediaAdapter's onItemLongClick with the holder's
 * adapter position at press time. The holder must be a MediaAdapter.ItemHolder, and nothing is
 * called when the callback is null.
 */
package app.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class RowLongClickListener implements View.OnLongClickListener {
    public final MediaAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public RowLongClickListener(MediaAdapter mediaAdapter, RecyclerView.ViewHolder holder) {
        this.adapter = mediaAdapter;
        this.holder = holder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        MediaAdapter mediaAdapter = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.holder;
        Intrinsics.checkNotNullParameter(mediaAdapter, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$holder");
        Function1<? super Integer, Unit> consumer2 = mediaAdapter.onItemLongClick;
        if (consumer2 != null) {
            consumer2.invoke(Integer.valueOf(((MediaAdapter.ItemHolder) viewHolder).getAdapterPosition()));
            return true;
        }
        // Returning true in both cases consumes every long press, so no tap follows it.
        return true;
    }
}
