package app.faq;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.list.VideoAdapter;

import app.result.ErrorResult;

import yc.l_2;

import zc.i_2;

/**
 * kind 0 expects a FaqAdapter owner with ErrorResult data; any other kind expects a VideoAdapter
 * with its view holder. A mismatch fails the casts.
 */
public final class ItemClickListener implements View.OnClickListener {

    public final int kind;
    public final Object data;
    public final RecyclerView.e_2 owner;

    public ItemClickListener(RecyclerView.e_2 owner, Object data, int i) {
        this.kind = i;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object data = this.data;
        RecyclerView.e_2 owner = this.owner;
        switch (i) {
            case 0:
                FaqAdapter faqAdapter = (FaqAdapter) owner;
                ErrorResult faqInfo = (ErrorResult) data;
                i_2.e(faqAdapter, "this$0");
                i_2.e(faqInfo, "$faqInfo");
                String faqTitle = faqInfo.name;
                String faqDescription = faqInfo.value;
                // The item's name and value are passed as title and description.
                faqAdapter.onQuestionClick.f(faqTitle, faqDescription);
                return;
            default:
                VideoAdapter videoAdapter = (VideoAdapter) owner;
                RecyclerView.b0_2 viewHolder = (RecyclerView.b0_2) data;
                i_2.e(videoAdapter, "this$0");
                i_2.e(viewHolder, "$holder");
                l_2 onMoreClick = videoAdapter.onMoreClick;
                // onMoreClick is optional; the position is read at click time, so it follows later
                // moves.
                if (onMoreClick != null) {
                    onMoreClick.invoke(((VideoAdapter.VideoViewHolder) viewHolder).getAdapterPosition());
                    return;
                }
                return;
        }
    }
}
