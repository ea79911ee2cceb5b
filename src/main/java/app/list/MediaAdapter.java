/*
 * Lays out a list of ScreenShotModel entries as date header rows and screenshot thumbnail rows.
 * getItemViewType splits them by path: a non-empty path gives the item type and an empty one the
 * header type. onCreateViewHolder and onBindViewHolder follow that type to build and fill an
 * ItemHolder or a HeaderHolder. Thumbnails are loaded with Glide, and while selectionMode is on
 * each shows a selected or unselected marker. Taps and long presses on thumbnails go through
 * RowClickListener and RowLongClickListener to the onItemClick and onItemLongClick callbacks.
 */
package app.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;

import app.binding.DateItemBinding;
import app.binding.TwoImageBinding;
import app.media.models.ScreenShotModel;

import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

public final class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Holds the caller's list itself, not a copy; whoever changes it must notify the adapter so
     * counts and rows stay in step.
     */
    public final List<ScreenShotModel> items;
    /**
     * Fixed at 1 by the constructor; together with headerViewType 2, these are the only view types
     * this adapter returns.
     */
    public final int itemViewType;
    public final int headerViewType = 2;
    /**
     * Callbacks may stay null; the row listeners read them on each tap and skip the call when
     * unset.
     */
    public Function1<? super Integer, Unit> onItemClick;
    public Function1<? super Integer, Unit> onItemLongClick;
    public boolean selectionMode;

    public MediaAdapter(MainActivity context, ArrayList list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.context = context;
        this.items = list;
        LazyKt.lazy(DefaultFactory.INSTANCE);
        this.itemViewType = 1;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // An entry with path "" becomes a date header (type 2), and one with path "/a.png" becomes
        // a thumbnail row (type 1); a null path would throw here.
        boolean v = this.items.get(i).path.length() > 0;
        return v ? this.itemViewType : this.headerViewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ScreenShotModel data = (ScreenShotModel) MediaAdapter.this.items.get(i);
        if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;
            Intrinsics.checkNotNullParameter(data, "data");
            MediaAdapter mediaAdapter = MediaAdapter.this;
            RequestManager requestManager = Glide.with(mediaAdapter.context);
            String path = data.path;
            RequestBuilder builder = requestManager.load(path);
            TwoImageBinding twoImageBinding = itemHolder.binding;
            // Glide loads the file at data.path into imageSecond, with the request made against
            // the adapter's context.
            builder.into(twoImageBinding.imageSecond);
            // Both branches set the marker's visibility, so a recycled holder never keeps the
            // state of the row it showed before. INVISIBLE rather than GONE keeps the marker's
            // space, so the thumbnail does not shift when the mode toggles.
            if (mediaAdapter.selectionMode) {
                AppCompatImageView appCompatImageView = twoImageBinding.imageFirst;
                appCompatImageView.setVisibility(View.VISIBLE);
                if (data.isSelected) {
                    appCompatImageView.setImageResource(R.drawable.ic_selected_video);
                } else {
                    appCompatImageView.setImageResource(R.drawable.ic_un_selected);
                }
            } else {
                twoImageBinding.imageFirst.setVisibility(View.INVISIBLE);
            }
            // Listeners are replaced on each bind; action 0 selects the MediaAdapter branch of
            // RowClickListener.
            holder.itemView.setOnClickListener(new RowClickListener(MediaAdapter.this, holder, 0));
            holder.itemView.setOnLongClickListener(new RowLongClickListener(MediaAdapter.this, holder));
        } else if (holder instanceof HeaderHolder) {
            // Header rows show the entry's name as their date label.
            HeaderHolder headerHolder = (HeaderHolder) holder;
            Intrinsics.checkNotNullParameter(data, "data");
            ((TextView) headerHolder.binding.dateView).setText(data.name);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Any view type other than itemViewType falls through to a header row.
        if (i == this.itemViewType) {
            View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_screenshot, parent, false);
            // i2 tracks the child ID being checked, so the exception below names whichever
            // required view the inflated layout lacks.
            int i2 = R.id.card_view;
            if (((CardView) ViewBindings.findChildViewById(inflate, R.id.card_view)) != null) {
                i2 = R.id.ic_selected;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ic_selected);
                if (appCompatImageView != null) {
                    i2 = R.id.ic_thumbnail;
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ic_thumbnail);
                    if (appCompatImageView2 != null) {
                        return new ItemHolder(new TwoImageBinding((ConstraintLayout) inflate, appCompatImageView, appCompatImageView2));
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
        }
        return new HeaderHolder(DateItemBinding.inflate(LayoutInflater.from(this.context), parent));
    }

    public final class HeaderHolder extends RecyclerView.ViewHolder {
        public final DateItemBinding binding;

        public HeaderHolder(DateItemBinding dateItemBinding) {
            super((RelativeLayout) dateItemBinding.rootGroup);
            this.binding = dateItemBinding;
        }
    }

    public final class ItemHolder extends RecyclerView.ViewHolder {
        public final TwoImageBinding binding;

        public ItemHolder(TwoImageBinding twoImageBinding) {
            super(twoImageBinding.root);
            this.binding = twoImageBinding;
        }
    }

    /**
     * selectionMode, under the name the main screen and the screenshot page read and clear it by.
     */
    public final boolean isSelectMode() {
        return this.selectionMode;
    }

    /**
     * Only stores the flag; the caller must refresh the list for visible rows to show or hide
     * their markers.
     */
    public final void setSelectMode(boolean selectMode) {
        this.selectionMode = selectMode;
    }
}
