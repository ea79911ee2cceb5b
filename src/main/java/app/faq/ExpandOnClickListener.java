/*
 * Toggles one FAQ group row between expanded and collapsed in the adapter's displayed list.
 * getGroupedItems() holds pairs of a Result and that item's index in faqAdapter.faqList.
 * Collapsing removes the ErrorResult entries right below the group's row. Expanding copies back
 * in, under the row, the ErrorResult items that lie in faqList between this group and the next
 * shown row. Each change is followed by the matching RecyclerView range notification, so the
 * displayed list and the adapter's row count stay in step.
 */
package app.faq;

import android.util.Pair;
import android.view.View;

import java.util.List;

import common.Result;

import app.result.ErrorResult;

import kotlin.jvm.internal.Intrinsics;

public final class ExpandOnClickListener implements View.OnClickListener {

    public final FaqAdapter faqAdapter;
    public final FaqAdapter.GroupViewHolder holder;
    /**
     * Row index of the group in the displayed list, fixed when the listener is made; it must still
     * be the group's row when the click arrives.
     */
    public final int position;

    public ExpandOnClickListener(FaqAdapter.GroupViewHolder groupViewHolder, int i, FaqAdapter faqAdapter) {
        this.holder = groupViewHolder;
        this.position = i;
        this.faqAdapter = faqAdapter;
    }

    @Override
    public final void onClick(View view) {
        FaqAdapter.GroupViewHolder gVHolder = this.holder;
        Intrinsics.checkNotNullParameter(gVHolder, "this$0");
        FaqAdapter faqAdapter = this.faqAdapter;
        Intrinsics.checkNotNullParameter(faqAdapter, "this$1");
        // Collapsing clears the flag and removes the group's entries that follow its row.
        boolean tempFlag = !gVHolder.expanded;
        gVHolder.expanded = tempFlag;
        int pos = this.position;
        if (!gVHolder.expanded) {
            List<Pair<Result, Integer>> shownPairList = faqAdapter.getGroupedItems();
            Intrinsics.checkNotNull(shownPairList);
            int removedCount = 0;
            // Stops at the first entry that is not an ErrorResult, or at the list's end, so only
            // the run of entries directly below the group is removed.
            while (pos + 1 < shownPairList.size() && shownPairList.get(pos + 1).first instanceof ErrorResult) {
                shownPairList.remove(pos + 1);
                removedCount++;
            }
            faqAdapter.notifyItemRangeRemoved(pos + 1, removedCount);
        }
        if (gVHolder.expanded) {
            List<Pair<Result, Integer>> displayPairList = faqAdapter.getGroupedItems();
            Intrinsics.checkNotNull(displayPairList);
            int firstListIndex = 0;
            // A following row exists, so its faqList index bounds the scan: with this group at
            // faqList index 5 and the next shown row at 9, indices 6 to 8 are checked.
            if (pos < displayPairList.size() - 1) {
                int totalListIndex = ((Number) displayPairList.get(pos).second).intValue() + 1;
                Object obj2 = displayPairList.get(pos + 1).second;
                Intrinsics.checkNotNullExpressionValue(obj2, "displayPairList!![position + 1].second");
                int secondListIndex = ((Number) obj2).intValue();
                for (; totalListIndex < secondListIndex; totalListIndex++) {
                    List totalList = faqAdapter.faqList;
                    if (totalList.get(totalListIndex) instanceof ErrorResult) {
                        firstListIndex++;

                        Object obj3 = totalList.get(totalListIndex);
                        Integer valueOf = Integer.valueOf(totalListIndex);
                        Pair pair = Pair.create(obj3, valueOf);
                        Intrinsics.checkNotNullExpressionValue(pair, "create(totalList[i], i)");
                        // firstListIndex is counted up before the insert, so each child lands just
                        // after the one before it and they keep faqList order under the group.
                        displayPairList.add(pos + firstListIndex, pair);
                    }
                }
            } else {
                // Last shown row: the scan runs from just after its faqList index to the end of
                // faqList.
                int startOffset = ((Number) displayPairList.get(pos).second).intValue() + 1;
                List totalList = faqAdapter.faqList;
                for (int check = startOffset; check < totalList.size(); check++) {
                    Object faqInfo = totalList.get(check);
                    if (faqInfo instanceof ErrorResult) {
                        firstListIndex++;

                        Object obj3 = totalList.get(check);
                        Integer valueOf = Integer.valueOf(check);
                        Pair pair = Pair.create(obj3, valueOf);
                        Intrinsics.checkNotNullExpressionValue(pair, "create(totalList[i], i)");
                        displayPairList.add(pos + firstListIndex, pair);
                    }
                }
            }
            // With pos 2 and three children added, rows 3 to 5 are reported as inserted.
            faqAdapter.notifyItemRangeInserted(pos + 1, firstListIndex);
        }
    }
}
