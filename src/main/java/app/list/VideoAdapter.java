/*
 * Shows a list of VideoModel entries in a RecyclerView as two kinds of row: entries with a
 * non-empty path become video rows, and all others become footer rows that show the entry's name.
 * getItemViewType picks the kind from the path, onCreateViewHolder inflates and checks the
 * matching layout, and onBindViewHolder fills the holder from the model at that position. Video
 * rows load a Glide thumbnail and derive resolution, size and duration labels. They show a new tag
 * from a preference flag keyed by video id and switch their icons on the shared selectionMode
 * flag.
 */
package app.list;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;

import app.binding.DateItemBinding;
import app.binding.ItemVideoBinding;
import app.media.models.VideoModel;

import billing2.MediaFilesKt;
import billing2.PrefsUtils;

import app.faq.ItemClickListener;

import androidx.viewbinding.ViewBindings;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Kept by reference from the constructor, so the caller's later changes to the list show up in
     * getItemCount and in binding; positions index straight into it.
     */
    public final List<VideoModel> videos;
    public final kotlin.Lazy settings = kotlin.LazyKt.lazy(SettingsFactory.INSTANCE);
    /**
     * Codes returned by getItemViewType for rows with and without a file path.
     */
    public final int itemTypeVideo = 1;
    public final int itemTypeFooter = 2;
    /**
     * Read on every bind, so a change shows only in rows bound after it.
     */
    public boolean selectionMode = false;
    public Function1<Integer, Unit> onItemClick;
    public Function1<Integer, Unit> onDeleteClick;
    public Function1<Integer, Unit> onRenameClick;
    public Function1<Integer, Unit> onMoreClick;
    public Function1<Integer, Unit> onItemLongClick;
    public Function0<Unit> onDismiss;

    /**
     * The MainActivity serves as the Context for inflation and for Glide loads.
     */
    public VideoAdapter(MainActivity context, ArrayList list) {
        this.videos = list;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return this.videos.size();
    }

    @Override
    public final int getItemViewType(int pos) {
        // An empty path marks a footer entry; a null path throws a NullPointerException here.
        return this.videos.get(pos).path.length() > 0 ? this.itemTypeVideo : this.itemTypeFooter;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoModel video = this.videos.get(position);
        if (holder instanceof VideoViewHolder) {
            VideoViewHolder viewHolder = (VideoViewHolder) holder;
            VideoModel data = video;

            // Glide loads the thumbnail from the file path into imgThumbnail, with the request
            // tied to the adapter's context.
            RequestManager requestManager = Glide.with(this.context);
            String path = data.path;
            RequestBuilder requestBuilder = requestManager.load(path);
            ItemVideoBinding binding = viewHolder.binding;

            AppCompatImageView imgThumbnail = binding.imgThumbnail;
            requestBuilder.into(imgThumbnail);
            String videoName = MediaFilesKt.fileNameWithoutExtension(data.name);
            binding.txtVideoName.setText(videoName);
            double width = data.width;
            double height = data.height;

            // The shorter side decides the resolution label.
            double resolution = width;
            if (resolution > height) {
                resolution = height;
            }
            // Thresholds are checked from the highest down and the first match wins. A 1920x1080
            // video has a shorter side of 1080 and gets "1080p", a portrait 720x1280 gets "720p",
            // and anything under 360 falls through to "240p".
            String size = resolution >= 1440.0d ? "1440p" : (resolution >= 1080.0d ? "1080p" : (resolution >= 720.0d ? "720p" : (resolution >= 640.0d ? "640p" : (resolution >= 540.0d ? "540p" : (resolution >= 480.0d ? "480p" : (resolution >= 360.0d ? "360p" : "240p"))))));
            binding.txtResolution.setText((CharSequence) size);
            double bytes = data.size;
            // The size is divided by 1024 for each unit step, and the first unit whose value is
            // under 1024 is used.
            double kilobytes = bytes / 1024.0;
            double megabytes = kilobytes / 1024.0;
            // Below 1024 the raw double prints with a trailing .0, e.g. "512.0 bytes". Larger
            // values are rounded to two places with rounding mode 4 (half up), so 1,572,864 bytes
            // is 1536 KB, then 1.5 MB, and shows "1.50 Mb".
            String formatedSize = bytes < 1024.0 ? bytes + " bytes"
                    : (kilobytes < 1024.0 ? new BigDecimal(kilobytes).setScale(2, 4).toString() + " Kb"
                    : (megabytes < 1024.0 ? new BigDecimal(megabytes).setScale(2, 4).toString() + " Mb"
                    : new BigDecimal(megabytes / 1024.0).setScale(2, 4).toString() + " Gb"));
            binding.txtSize.setText((CharSequence) formatedSize);

            long time = data.duration;
            // Durations of one hour (3,600,000 ms) or more get an hours field, while shorter ones
            // show only minutes and seconds, so 95,000 ms becomes "01:35".
            SimpleDateFormat timeFormat = time >= 3600000 ? new SimpleDateFormat("hh:mm:ss") : new SimpleDateFormat("mm:ss");
            // The duration is formatted as a UTC time so the device time zone does not shift it.
            timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            // DateFormat.format(Object) takes the Number as milliseconds since the epoch, which
            // under UTC lines up with the elapsed time.
            String timeFormated = timeFormat.format(Long.valueOf(time));
            binding.txtVideoTime.setText((CharSequence) timeFormated);
            String videoId = String.valueOf(data.id);
            SharedPreferences prefs = PrefsUtils.sharedPreferences;
            // A true flag stored under the video's id marks it as new; a missing key defaults to
            // false, and the tag is removed from the layout with GONE.
            if (prefs.getBoolean(videoId, false)) {
                View imgTagNew = binding.imgTagNew;
                imgTagNew.setVisibility(View.VISIBLE);
            } else {
                View imgTagNew2 = binding.imgTagNew;
                imgTagNew2.setVisibility(View.GONE);
            }

            boolean selected = this.selectionMode;
            View icMore = binding.icMore;
            View icShare = binding.icShare;
            AppCompatImageView icSelected = binding.icSelected;
            // In selection mode the more and share icons are hidden, and icSelected shows the
            // selected or unselected drawable from the model's isSelected. Outside it, icSelected
            // is INVISIBLE, so it still keeps its place in the layout.
            if (selected) {
                icSelected.setVisibility(View.VISIBLE);
                icMore.setVisibility(View.GONE);
                icShare.setVisibility(View.GONE);
                if (data.isSelected) {
                    icSelected.setImageResource(R.drawable.ic_selected_video);
                } else {
                    icSelected.setImageResource(R.drawable.ic_un_selected);
                }
            } else {
                icSelected.setVisibility(View.INVISIBLE);
                icMore.setVisibility(View.VISIBLE);
                icShare.setVisibility(View.VISIBLE);
            }

            // Listeners are created afresh on each bind and given the holder, replacing any set
            // when a recycled view showed another row.
            viewHolder.itemView.setOnClickListener(new FileClickListener(this, holder));
            viewHolder.itemView.setOnLongClickListener(new FileLongClickListener(this, holder));
            icShare.setOnClickListener(new ItemClickListener(this, holder, 1));
            icMore.setOnClickListener(new RowClickListener(this, holder, 1));

        } else if (holder instanceof FooterViewHolder) {
            // Footer rows show only the entry's name in dateView; no other model field is used.
            FooterViewHolder viewHolder2 = (FooterViewHolder) holder;
            VideoModel data2 = video;
            ((TextView) viewHolder2.binding.dateView).setText((CharSequence) data2.name);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int itemTypeVideo = this.itemTypeVideo;
        Context context = this.context;
        if (viewType == itemTypeVideo) {
            // Video rows are inflated unattached, as RecyclerView adds the view to its parent
            // itself.
            View view = LayoutInflater.from(context).inflate(R.layout.item_video, parent, false);
            // Each lookup records its id so a missing view can be reported by name.
            int missingId = R.id.cv_thumbnail;
            // The nested checks run top to bottom and stop at the first missing child, so only one
            // view is ever reported. cv_thumbnail is required but is not kept in the binding.
            if ((CardView) ViewBindings.findChildViewById(view, R.id.cv_thumbnail) != null) {
                missingId = R.id.ic_more;
                AppCompatImageView icMore = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ic_more);
                if (icMore != null) {
                    missingId = R.id.ic_selected;
                    AppCompatImageView icSelected = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ic_selected);
                    if (icSelected != null) {
                        missingId = R.id.ic_share;
                        AppCompatImageView icShare = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ic_share);
                        if (icShare != null) {
                            missingId = R.id.img_tag_new;
                            AppCompatImageView imgTagNew = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.img_tag_new);
                            if (imgTagNew != null) {
                                missingId = R.id.img_thumbnail;
                                AppCompatImageView imgThumbnail = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.img_thumbnail);
                                if (imgThumbnail != null) {
                                    // The layout's root view must be a RelativeLayout, or this
                                    // cast throws a ClassCastException.
                                    RelativeLayout root = (RelativeLayout) view;
                                    missingId = R.id.txt_resolution;
                                    AppCompatTextView txtResolution = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.txt_resolution);
                                    if (txtResolution != null) {
                                        missingId = R.id.txt_size;
                                        TextView txtSize = (TextView) ViewBindings.findChildViewById(view, R.id.txt_size);
                                        if (txtSize != null) {
                                            missingId = R.id.txt_video_name;
                                            TextView txtVideoName = (TextView) ViewBindings.findChildViewById(view, R.id.txt_video_name);
                                            if (txtVideoName != null) {
                                                missingId = R.id.txt_video_time;
                                                TextView txtVideoTime = (TextView) ViewBindings.findChildViewById(view, R.id.txt_video_time);
                                                if (txtVideoTime != null) {
                                                    ItemVideoBinding binding = new ItemVideoBinding(root, icMore, icSelected, icShare, imgTagNew, imgThumbnail,
                                                            txtResolution, txtSize, txtVideoName, txtVideoTime);
                                                    return new VideoViewHolder(binding);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // getResourceName gives the full resource name of the missing id, and a
            // NullPointerException is thrown instead of returning a holder with null views.
            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
            throw new NullPointerException(message);
        }
        // Every view type other than itemTypeVideo reaches here and gets a footer row.
        DateItemBinding dateBinding = DateItemBinding.inflate(LayoutInflater.from(context), parent);
        return new FooterViewHolder(dateBinding);
    }

    /**
     * Keeps the video layout's binding so onBindViewHolder can reach each child without further
     * lookups; the row's itemView is the binding root.
     */
    public final class VideoViewHolder extends RecyclerView.ViewHolder {
        public final ItemVideoBinding binding;
        
        public VideoViewHolder(ItemVideoBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    public final class FooterViewHolder extends RecyclerView.ViewHolder {
        public final DateItemBinding binding;
        
        public FooterViewHolder(DateItemBinding binding) {
            // The footer binding's root group is cast to RelativeLayout to serve as the holder's
            // itemView.
            super((RelativeLayout) binding.rootGroup);
            this.binding = binding;
        }
    }

    /**
     * selectionMode, under the name the main screen reads and clears it by.
     */
    public final boolean isSelectMode() {
        return this.selectionMode;
    }

    /**
     * Only stores the flag; rows already on screen keep their icons until they are bound again.
     */
    public final void setSelectMode(boolean selectMode) {
        this.selectionMode = selectMode;
    }
}
