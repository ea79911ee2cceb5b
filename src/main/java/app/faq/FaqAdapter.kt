/*
 * Turns a flat list of FAQ entries into recycler rows. The init block pairs each FaqGroupInfo
 * entry with its index in faqList; when there is no FaqGroupInfo at all, it pairs every entry with
 * its index instead. getItemViewType maps a FaqGroupInfo row to view type 0 and any other row to
 * questionViewType, and onCreateViewHolder inflates the matching binding. Group rows hand divider
 * clicks to ExpandOnClickListener along with this adapter. Question rows report their item's name
 * and value to onQuestionClick.
 */
package app.faq

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obrinex.videorecorder.screenrecorder.lite.databinding.ItemFaqQuestionBinding
import com.obrinex.videorecorder.screenrecorder.lite.databinding.ItemGroupFaqBinding
import common.Result as FaqData
import app.result.EmptyResult as FaqGroupInfo
import app.result.ErrorResult as FaqInfo

class FaqAdapter(
    @JvmField val faqList: ArrayList<FaqData>,
    val onQuestionClick: OnQuestionClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Each pair holds an entry and its index in faqList. The type is nullable, but init always
     * assigns a list.
     */
    val groupedItems: MutableList<android.util.Pair<FaqData?, Int?>>?
    val questionViewType: Int = 1

    init {
        var groupedItems: MutableList<android.util.Pair<FaqData?, Int?>> =
            ArrayList<android.util.Pair<FaqData?, Int?>>()
        var i = 0
        val size = faqList.size

        // Example: [G0, Q1, Q2, G3] gives [(G0,0),(G3,3)], so only the two group rows show. For
        // [Q0, Q1] the list stays empty here, and the fallback below yields [(Q0,0),(Q1,1)].
        while (i < size) {
            if (faqList[i] is FaqGroupInfo) {
                groupedItems.add(android.util.Pair.create<FaqData?, Int?>(faqList[i], i))
            }
            i++
        }

        // Without any group, every item is listed with its own position
        if (groupedItems.isEmpty()) {
            groupedItems = ArrayList<android.util.Pair<FaqData?, Int?>>()
            val size1 = faqList.size

            for (i in 0..<size1) {
                groupedItems.add(android.util.Pair.create<FaqData?, Int?>(faqList[i], i))
            }
        }

        this.groupedItems = groupedItems
    }

    override fun getItemCount(): Int {
        return groupedItems?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // Type 0 must match the check in onCreateViewHolder. Any entry that is not a FaqGroupInfo
        // gets questionViewType.
        return if ((groupedItems!![position].first is FaqGroupInfo)) 0 else this.questionViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GroupViewHolder) {
            // second is the entry's index in faqList, captured at bind time and checked again on
            // click.
            val groupPosition = groupedItems!![position].second
            val group = groupedItems[position].first as FaqGroupInfo
            holder.binding.tvGroup.text = null

            holder.binding.divider.setOnClickListener {
                // The index is rechecked against faqList at click time, so the click does nothing
                // if the list has shrunk or that slot no longer holds a group.
                if (groupPosition!! < faqList.size && faqList[groupPosition] is FaqGroupInfo) {
                    // Toggles the group and inserts or removes its questions below its row, found
                    // at its current position, since rows inserted above it move it down.
                    ExpandOnClickListener(holder, holder.adapterPosition, this).onClick(it)
                }
            }
        } else if (holder is QuestionViewHolder) {
            // Any row that is not a group is cast to FaqInfo. Its name is shown, and its name and
            // value are passed on click.
            val item = groupedItems!![position].first as FaqInfo
            holder.binding.tvQuestion.text = item.name

            holder.binding.content.setOnClickListener(View.OnClickListener { v: View? ->
                onQuestionClick.onQuestionClick(
                    item.name,
                    item.value
                )
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 0 is the group type from getItemViewType; every other type gets the question layout.
        if (viewType == 0) {
            val binding = ItemGroupFaqBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
            return GroupViewHolder(binding)
        }

        val binding = ItemFaqQuestionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
        return QuestionViewHolder(binding)
    }

    inner class GroupViewHolder(val binding: ItemGroupFaqBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        /**
         * Starts false for each newly created holder and is not reset by onBindViewHolder, so a
         * recycled holder keeps its previous value.
         */
        @JvmField
        var expanded: Boolean = false
    }

    inner class QuestionViewHolder(val binding: ItemFaqQuestionBinding) :
        RecyclerView.ViewHolder(binding.getRoot())

    /**
     * Receives the tapped row's name as the question and its value as the answer.
     */
    interface OnQuestionClickListener {
        fun onQuestionClick(question: String?, answer: String?)
    }
}
