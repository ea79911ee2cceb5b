/*
 * Sends a row click to one of two adapters, chosen by kind. Kind 0 treats owner as a FaqAdapter
 * and data as the clicked ErrorResult; any other kind treats owner as a VideoAdapter and data as
 * the row's view holder. The casts throw ClassCastException when owner and data do not match the
 * kind.
 */
package app.faq;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.list.VideoAdapter;

import app.result.ErrorResult;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {

    public final int kind;
    public final Object data;
    public final RecyclerView.Adapter owner;

    public ItemClickListener(RecyclerView.Adapter owner, Object data, int i) {
        this.kind = i;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object data = this.data;
        RecyclerView.Adapter owner = this.owner;
        switch (i) {
            case 0:
                FaqAdapter faqAdapter = (FaqAdapter) owner;
                ErrorResult faqInfo = (ErrorResult) data;
                Intrinsics.checkNotNullParameter(faqAdapter, "this$0");
                Intrinsics.checkNotNullParameter(faqInfo, "$faqInfo");
                String faqTitle = faqInfo.name;
                String faqDescription = faqInfo.value;
                // The entry's name and value are passed on as the question's title and
                // description.
                faqAdapter.getOnQuestionClick().onQuestionClick(faqTitle, faqDescription);
                return;
            default:
                VideoAdapter videoAdapter = (VideoAdapter) owner;
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) data;
                Intrinsics.checkNotNullParameter(videoAdapter, "this$0");
                Intrinsics.checkNotNullParameter(viewHolder, "$holder");
                Function1 onMoreClick = videoAdapter.onMoreClick;
                // Without an onMoreClick handler the click does nothing; with one, the handler
                // gets the holder's current adapter position.
                if (onMoreClick != null) {
                    onMoreClick.invoke(((VideoAdapter.VideoViewHolder) viewHolder).getAdapterPosition());
                    return;
                }
                return;
        }
    }
}
