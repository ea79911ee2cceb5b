/*
 * Handles a choice from a video row's options popup. Each of the four known items first logs its
 * own Firebase Analytics event through the lazily created AnalyticsLogger singleton, then calls
 * back into the adapter. Delete and rename hand the stored row position to onDeleteClick or
 * onRenameClick, while compress and edit only invoke onDismiss and pass no position. Any other
 * item ID is ignored but still reported as handled.
 */
package app.list;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.holder.AnalyticsLogger;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class FileMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final VideoAdapter adapter;
    /**
     * Adapter position captured when the popup was built; it is not re-read, so it can point at a
     * different row if the list changes while the menu is open.
     */
    public final int position;

    public FileMenuItemListener(VideoAdapter videoAdapter, int i) {
        this.adapter = videoAdapter;
        this.position = i;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        VideoAdapter videoAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(videoAdapter, "this$0");
        int itemId = menuItem.getItemId();
        int i = this.position;
        if (itemId == R.id.compress) {
            // Creates the shared logger on first use; each branch repeats this so any menu item
            // can be the first logging call.
            if (AnalyticsLogger.instance == null) {
                AnalyticsLogger.instance = new AnalyticsLogger();
            }
            AnalyticsLogger logger = AnalyticsLogger.instance;
            Bundle bundle = new Bundle();
            FirebaseAnalytics firebaseAnalytics = logger.firebaseAnalytics;
            // With no analytics instance the event is skipped, but the action below still runs.
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent("MainScr_OptCompress_Clicked", bundle);
            }
            // Compress takes no position here; only onDismiss is fired.
            Function0<Unit> function0 = videoAdapter.onDismiss;
            if (function0 != null) {
                function0.invoke();
            }
        } else if (itemId == R.id.delete) {
            if (AnalyticsLogger.instance == null) {
                AnalyticsLogger.instance = new AnalyticsLogger();
            }
            AnalyticsLogger logger = AnalyticsLogger.instance;
            Bundle bundle = new Bundle();
            FirebaseAnalytics firebaseAnalytics = logger.firebaseAnalytics;
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent("MainScr_OptDelete_Clicked", bundle);
            }
            Function1<Integer, Unit> consumer2 = videoAdapter.onDeleteClick;
            if (consumer2 != null) {
                consumer2.invoke(Integer.valueOf(i));
            }
        } else if (itemId == R.id.edit) {
            if (AnalyticsLogger.instance == null) {
                AnalyticsLogger.instance = new AnalyticsLogger();
            }
            AnalyticsLogger logger = AnalyticsLogger.instance;
            Bundle bundle = new Bundle();
            FirebaseAnalytics firebaseAnalytics = logger.firebaseAnalytics;
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent("MainScr_OptEdit_Clicked", bundle);
            }
            Function0<Unit> function02 = videoAdapter.onDismiss;
            if (function02 != null) {
                function02.invoke();
            }
        } else if (itemId == R.id.rename) {
            if (AnalyticsLogger.instance == null) {
                AnalyticsLogger.instance = new AnalyticsLogger();
            }
            AnalyticsLogger logger = AnalyticsLogger.instance;
            Bundle bundle = new Bundle();
            FirebaseAnalytics firebaseAnalytics = logger.firebaseAnalytics;
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent("MainScr_OptRename_Clicked", bundle);
            }
            Function1<Integer, Unit> consumer22 = videoAdapter.onRenameClick;
            if (consumer22 != null) {
                consumer22.invoke(Integer.valueOf(i));
            }
        }
        // True marks every pick, matched or not, as handled.
        return true;
    }
}
