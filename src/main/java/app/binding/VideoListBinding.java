package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Views of fragment_video: the list with its pull-to-refresh, and the loading, empty and
 * allow-permission layouts shown in its place.
 */
public final class VideoListBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final View cycle;
    @NonNull
    public final View cycle2;
    @NonNull
    public final AppCompatTextView btnAllow;
    @NonNull
    public final LinearLayoutCompat layoutEmpty;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout layoutAllowPermission;
    @NonNull
    public final ConstraintLayout layoutLoading;
    @NonNull
    public final RecyclerView rcl;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The list's actions follow whether there is anything to act on; the pull-to-refresh view is
     * the one enabled and disabled for it.
     */
    @NonNull
    public final SwipeRefreshLayout actionView;

    public VideoListBinding(@NonNull View cycle, @NonNull View cycle2, @NonNull AppCompatTextView btnAllow,
            @NonNull LinearLayoutCompat layoutEmpty, @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout layoutAllowPermission, @NonNull ConstraintLayout layoutLoading,
            @NonNull RecyclerView rcl, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.cycle = cycle;
        this.cycle2 = cycle2;
        this.btnAllow = btnAllow;
        this.layoutEmpty = layoutEmpty;
        this.rootView = rootView;
        this.layoutAllowPermission = layoutAllowPermission;
        this.layoutLoading = layoutLoading;
        this.rcl = rcl;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.actionView = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
