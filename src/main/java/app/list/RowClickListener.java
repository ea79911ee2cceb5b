/*
 * One click listener is shared by two adapters, and action chooses its role. Action 0 treats the
 * adapter as MediaAdapter and forwards the row's position to onItemClick. Any other value treats
 * it as VideoAdapter, logs an analytics event and opens the file options popup on the row's more
 * icon, whose picks go to FileMenuItemListener. The adapter is stored as a plain
 * RecyclerView.Adapter and cast per branch, so an action that does not match the adapter's class
 * throws ClassCastException.
 */
package app.list;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.holder.AnalyticsLogger;

import java.lang.reflect.Field;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class RowClickListener implements View.OnClickListener {
    public final int action;
    public final RecyclerView.Adapter adapter;
    public final RecyclerView.ViewHolder holder;

    public RowClickListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int i) {
        this.action = i;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        RecyclerView.ViewHolder viewHolder = this.holder;
        RecyclerView.Adapter adapter = this.adapter;
        switch (i) {
            case 0:
                MediaAdapter mediaAdapter = (MediaAdapter) adapter;
                Intrinsics.checkNotNullParameter(mediaAdapter, "this$0");
                Intrinsics.checkNotNullParameter(viewHolder, "$holder");
                Function1<? super Integer, Unit> consumer2 = mediaAdapter.onItemClick;
                if (consumer2 != null) {
                    // The position is read at tap time, and the holder must be a
                    // MediaAdapter.ItemHolder.
                    consumer2.invoke(Integer.valueOf(((MediaAdapter.ItemHolder) viewHolder).getAdapterPosition()));
                    return;
                }
                return;
            default:
                VideoAdapter videoAdapter = (VideoAdapter) adapter;
                Intrinsics.checkNotNullParameter(videoAdapter, "this$0");
                Intrinsics.checkNotNullParameter(viewHolder, "$holder");
                if (AnalyticsLogger.instance == null) {
                    AnalyticsLogger.instance = new AnalyticsLogger();
                }
                AnalyticsLogger logger = AnalyticsLogger.instance;
                Bundle bundle = new Bundle();
                FirebaseAnalytics firebaseAnalytics = logger.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("MainScr_OptionButton_Clicked", bundle);
                }
                VideoAdapter.VideoViewHolder videoViewHolder = (VideoAdapter.VideoViewHolder) viewHolder;
                AppCompatImageView appCompatImageView = videoViewHolder.binding.icMore;
                Intrinsics.checkNotNullExpressionValue(appCompatImageView, "holder.binding.icMore");
                // The position is fixed here and handed to the menu listener, which uses it for
                // delete and rename.
                int adapterPosition = videoViewHolder.getAdapterPosition();
                PopupMenu popupMenu = new PopupMenu(videoAdapter.context, appCompatImageView);
                popupMenu.inflate(R.menu.menu_file_option);
                popupMenu.setOnMenuItemClickListener(new FileMenuItemListener(videoAdapter, adapterPosition));
                // Forces the popup to show item icons through the hidden helper
                try {
                    // Reads PopupMenu's private mPopup field and calls its setForceShowIcon(true)
                    // by reflection; if either is missing or inaccessible, the exception is
                    // printed and the menu opens without forced icons.
                    Field declaredField = PopupMenu.class.getDeclaredField("mPopup");
                    declaredField.setAccessible(true);
                    Object obj = declaredField.get(popupMenu);
                    obj.getClass().getDeclaredMethod("setForceShowIcon", Boolean.TYPE).invoke(obj, Boolean.TRUE);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                } finally {
                    // The finally block runs on every path, including the early returns, so the
                    // popup is shown once per tap.
                    popupMenu.show();
                }
        }
    }
}
