package app.videolist;

import a4.m_2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.w_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.BaseFragment;
import app.base.TextViewTouchListener;
import app.core.ViewActionRunnable;
import app.common.DismissListener;
import app.dialog.CrossDialog;
import app.dialog.DeleteVideoDialog;
import app.dialog.RenameDialog;
import app.binding.VideoListBinding;
import app.events.PermissionRequestEvent;
import app.events.VideoSavedEvent;
import app.list.VideoAdapter;
import app.main.util.GuideShowListener;
import app.main.util.MainActivityKt;
import app.main.util.OpenStorePageAction;
import app.main.util.OpenVideoAction;
import app.main.util.OpenVideoAction2;
import app.main.util.RenameDialogDismissListener;
import app.main.util.RenameVideoAction;
import app.main.util.VideoListKt;
import app.media.models.VideoModel;
import app.ui.DialogShowListener;
import app.video.events.VideoDeletedEvent;
import app.video.events.VideoStatusChangedEvent;
import app.video.loader.VideoItemLoader;
import app.video.loader.VideoViewModel;
import analytics.holder.AnalyticsLogger;
import billing2.CopyVideoTask;
import billing2.PrefsUtils;
import billing2.VideoSaveTask;
import billing2.MediaFilesKt;
import billing2.ViewAnimUtils;

import c1.n_2;

import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.view_video.ViewVideoVideoLandscapeActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.view_video.ViewVideoVideoPortraitActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import hd.f1_2;
import hd.l0_2;
import hd.z_2;

import yc.a_2;
import yc.l_2;

import zc.i_2;
import zc.j_2;

import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Lists the videos found under the app's DCIM folder. Below API 34 the list waits for storage
 * permission. It reacts to sticky, main-thread events about saved, deleted and status-changed
 * videos. The adapter callbacks drive selection mode in MainActivity.
 */
public final class VideoListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    public static final int initialCount = 0;

    /**
     * Each holder is given one of the factories in this package. getValue() yields the Handler,
     * the StorageService and the ViewAnimUtils used below.
     */
    public final pc.g handler = new pc.g<>(HandlerFactory.e);
    public final pc.g homeViewModelHolder = new pc.g<>(ServiceFactory.e);
    public final pc.g videoModelHolder = new pc.g<>(ModelProviderFactory.e);

    public MainActivity activity;
    public RenameDialog optionsDialog;
    public DeleteVideoDialog progressDialog;
    public CrossDialog guideDialog;
    public VideoAdapter adapter;
    /**
     * Backing list handed to VideoAdapter at construction. Adapter positions index straight into
     * it, so every add, remove or clear must be followed by the matching notify call.
     */
    public final ArrayList<VideoModel> videos = new ArrayList<>();

    /**
     * Set false while the allow-permission layout is shown, and true once loading starts with
     * permission.
     */
    public boolean isAllowed = true;
    /**
     * True from the start of a load until LoadFinished runs.
     */
    public boolean isLoadingVideos;
    /**
     * Set only by a finished load. While it stays false, a PermissionRequestEvent triggers another
     * load.
     */
    public boolean isPermissionGranted;
    /**
     * The pending flags are consumed at the end of the next load, then cleared.
     */
    public boolean isPendingReload;
    public boolean isPendingRefresh;

    /**
     * The cast throws if Q() returns anything other than a MainActivity.
     */
    @Override
    public final void C(Context context) {
        i_2.e(context, "context");
        super.C(context);
        this.activity = (MainActivity) Q();
    }

    @Override
    public final void F() {
        this.F = true;
    }

    /**
     * Cancels any refresh still queued by onRefresh, so it cannot run after this point. The
     * LiveData chain is walked with the same null checks used in setupData.
     */
    @Override
    public final void G() {
        this.F = true;
        ((Handler) this.handler.getValue()).removeCallbacksAndMessages((Object) null);
        pd.b_2.b().m(this);
        MainActivity mainActivity = this.activity;
        if (mainActivity != null) {
            VideoViewModel value = (VideoViewModel) mainActivity.videoViewModelHolder.getValue();
            if (value != null) {
                LiveData liveData = value.videoLiveData;
                if (liveData != null) {
                    liveData.i(this);
                }
            }
        }

    }

    @Override
    public final void J() {
        this.F = true;
    }

    @Override
    public final void N(View view, Bundle bundle) {
        i_2.e(view, "view");
        super.N(view, bundle);
        pd.b_2.b().j(this);
    }

    /**
     * Looks up each required child in turn. missingId always holds the id last looked up, so the
     * exception names the first view that is absent. Lookups whose result is discarded only prove
     * that the view exists.
     */
    @Override
    public final u2.a_2 inflateBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        i_2.e(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_video, viewGroup, false);

        int missingId = R.id.btn_allow;
        AppCompatTextView btnAllow = (AppCompatTextView) n_2.n(R.id.btn_allow, inflate);

        if (btnAllow != null) {
            missingId = R.id.content;

            if (((ConstraintLayout) n_2.n(R.id.content, inflate)) != null) {
                missingId = R.id.cycle;
                View cycle = n_2.n(R.id.cycle, inflate);

                if (cycle != null) {
                    missingId = R.id.cycle2;
                    View cycle2 = n_2.n(R.id.cycle2, inflate);

                    if (cycle2 != null) {
                        missingId = R.id.ic_lock_file;

                        if (((AppCompatImageView) n_2.n(R.id.ic_lock_file, inflate)) != null) {
                            missingId = R.id.layout_allow_permission;
                            ConstraintLayout allowPermissionLayout = (ConstraintLayout) n_2.n(R.id.layout_allow_permission, inflate);

                            if (allowPermissionLayout != null) {
                                missingId = R.id.layout_empty;
                                LinearLayoutCompat emptyLayout = (LinearLayoutCompat) n_2.n(R.id.layout_empty, inflate);

                                if (emptyLayout != null) {
                                    missingId = R.id.layout_loading;
                                    ConstraintLayout loadingLayout = (ConstraintLayout) n_2.n(R.id.layout_loading, inflate);

                                    if (loadingLayout != null) {
                                        missingId = R.id.loading;

                                        if (((AppCompatTextView) n_2.n(R.id.loading, inflate)) != null) {
                                            missingId = R.id.progressLoading;

                                            if (((ProgressBar) n_2.n(R.id.progressLoading, inflate)) != null) {
                                                missingId = R.id.rcl;
                                                RecyclerView rcl = (RecyclerView) n_2.n(R.id.rcl, inflate);

                                                if (rcl != null) {
                                                    missingId = R.id.swipe_refresh_layout;
                                                    SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) n_2.n(R.id.swipe_refresh_layout, inflate);

                                                    if (swipeRefresh != null) {
                                                        missingId = R.id.txt_content;

                                                        if (((TextView) n_2.n(R.id.txt_content, inflate)) != null) {
                                                            missingId = R.id.txt_content2;

                                                            if (((TextView) n_2.n(R.id.txt_content2, inflate)) != null) {
                                                                return new VideoListBinding(
                                                                        cycle,
                                                                        cycle2,
                                                                        btnAllow,
                                                                        emptyLayout,
                                                                        (ConstraintLayout) inflate,
                                                                        allowPermissionLayout,
                                                                        loadingLayout,
                                                                        rcl,
                                                                        swipeRefresh
                                                                );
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
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the id into its readable
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void setupViews() {
    }

    /**
     * The model's content is not used. Any delivery schedules the same debounced reload as
     * pull-to-refresh, and only while the activity is set.
     */
    @pd.h_2(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public final void addNewVideoSave(VideoModel videoModel) {
        i_2.e(videoModel, "videoModel");
        if (activity != null) {
            onRefresh();
        }
    }

    /**
     * Starts the first load, then installs the adapter callbacks. Callbacks are set only if the
     * adapter already exists. If this runs before setupObservers creates it, the rows get no
     * handlers.
     */
    @Override
    public final void setupListeners() {
        ((VideoListBinding) this.getBinding()).swipeRefreshLayout.setOnRefreshListener(this);
        this.loadVideos();

        AppCompatTextView appCompatTextView = ((VideoListBinding) this.getBinding()).btnAllow;
        i_2.d(appCompatTextView, "binding.btnAllow");

        final class AllowClick extends j_2 implements a_2 {
            @Override
            public final Object j() {
                // The shared logger is created on first use. Every handler below repeats this
                // check.
                if (AnalyticsLogger.instance == null) {
                    AnalyticsLogger.instance = new AnalyticsLogger();
                }
                AnalyticsLogger logger = AnalyticsLogger.instance;
                i_2.b(logger);
                logger.logEvent(new m_2("MainScr_AllowButton_Clicked", new Bundle()));
                MainActivity mainActivity = activity;
                if (mainActivity != null) {
                    // Marked before the permission request, so the flag is already set when the
                    // request's callback runs.
                    mainActivity.isAllowClicked = true;
                }
                requestStoragePermission();
                return pc.j_2.a;
            }

            AllowClick() {
                super(0);
            }
        }

        AllowClick allowClick = new AllowClick();
        appCompatTextView.setOnTouchListener(new TextViewTouchListener(this, appCompatTextView, allowClick));

        VideoAdapter videoAdapter = this.adapter;

        if (videoAdapter != null) {

            final class ItemClick extends j_2 implements l_2 {
                @Override
                public final Object invoke(Object arg) {
                    int position = ((Number) arg).intValue();

                    // Rapid repeat taps return here before any state or analytics changes.
                    if (VideoListFragment.this.isFastClick()) {
                        return pc.j_2.a;
                    }

                    a.a_2.u = true;

                    boolean isSelectionMode;
                    VideoAdapter currentAdapter = VideoListFragment.this.adapter;

                    // Outside selection mode a tap opens the video. Inside it, the tap toggles the
                    // item's selection.
                    if (currentAdapter != null && currentAdapter.isSelectionMode) {
                        isSelectionMode = true;
                    } else {
                        isSelectionMode = false;
                    }

                    if (!isSelectionMode) {
                        if (AnalyticsLogger.instance == null) {
                            AnalyticsLogger.instance = new AnalyticsLogger();
                        }

                        AnalyticsLogger logger = AnalyticsLogger.instance;
                        Bundle bundle = androidx.activity.e_2.h(logger);
                        FirebaseAnalytics firebase = logger.analytics;
                        if (firebase != null) {
                            firebase.a.zzy("MainScr_PlayVideo_Clicked", bundle);
                        }

                        if (VideoListFragment.this.activity != null) {
                            // position must index videos. Unlike the delete and rename handlers,
                            // there is no range check, so an out-of-range value throws here.
                            VideoModel video = VideoListFragment.this.videos.get(position);

                            try {
                                if (VideoListFragment.this.activity != null) {
                                    // Writes false under the video's id, then redraws that row.
                                    // Any failure goes to wa.e_2 and does not stop the video from
                                    // opening.
                                    String key = String.valueOf(video.id);
                                    SharedPreferences preferences = PrefsUtils.sharedPreferences;
                                    i_2.b(preferences);
                                    SharedPreferences.Editor editor = preferences.edit();
                                    i_2.d(editor, "sharedPreferences!!.edit()");
                                    editor.putBoolean(key, false).apply();
                                }

                                VideoAdapter adapter = VideoListFragment.this.adapter;
                                if (adapter != null) {
                                    adapter.notifyItemChanged(position);
                                }
                            } catch (Exception error) {
                                wa.e_2.a().b(error);
                            }

                            MediaFilesKt mediaFiles = VideoListFragment.this.getConfigViewModel();
                            String path = video.path;
                            mediaFiles.getClass();

                            // Paths for which needsLocalCopy is true are copied into app storage
                            // first. OpenVideoAction is handed to the task, and opening continues
                            // from there.
                            if (MediaFilesKt.needsLocalCopy(path)) {
                                MainActivity mainActivity = VideoListFragment.this.activity;
                                if (mainActivity != null) {
                                    MainActivityKt.showProgressDialog(mainActivity);

                                    VideoSaveTask saveTask = new VideoSaveTask(VideoListFragment.this.getConfigViewModel(), video.path, new OpenVideoAction(VideoListFragment.this, video));
                                    Context context = VideoListFragment.this.activity;
                                    i_2.b(context);
                                    saveTask.fileUtils.getClass();

                                    String fileName = saveTask.videoPath;
                                    i_2.e(fileName, "path");
                                    // Keeps the tail of the path from the index G0 returns for
                                    // ".".
                                    String substring = fileName.substring(fd.j_2.G0(fileName, ".", 6));
                                    i_2.d(substring, "this as java.lang.String).substring(startIndex)");

                                    // Paths ending in the same suffix share one target. For ".mp4"
                                    // every copy goes to <filesDir>/video_copy.mp4.
                                    String copyPath = context.getFilesDir().getAbsolutePath() + "/video_copy" + substring;
                                    a4.k_2.O(z_2.a(l0_2.b),
                                            null,
                                            new CopyVideoTask(saveTask, copyPath, null), 3);
                                }
                            } else {
                                Context context;
                                Intent intent;
                                // Orientation picks the player activity. Both receive the same
                                // four extras.
                                if (video.isLandscape) {
                                    context = VideoListFragment.this.o();
                                    intent = new Intent(context, ViewVideoVideoLandscapeActivity.class);
                                } else {
                                    context = VideoListFragment.this.o();
                                    intent = new Intent(context, ViewVideoVideoPortraitActivity.class);
                                }

                                intent.putExtra("EXTRA_URL_VIDEO", video.path);
                                intent.putExtra("EXTRA_VIDEO_NAME", video.name);
                                intent.putExtra("EXTRA_IS_OUTSIDE", false);
                                intent.putExtra("EXTRA_URI_FILE", video.uri);
                                VideoListFragment.this.V(intent);
                            }
                        }
                    } else {
                        boolean found;
                        if (AnalyticsLogger.instance == null) {
                            AnalyticsLogger.instance = new AnalyticsLogger();
                        }

                        AnalyticsLogger logger = AnalyticsLogger.instance;
                        Bundle bundle = androidx.activity.e_2.h(logger);
                        FirebaseAnalytics firebase = logger.analytics;
                        if (firebase != null) {
                            firebase.a.zzy("MainScrSelect_Video_Clicked", bundle);
                        }

                        ArrayList<VideoModel> videos = VideoListFragment.this.videos;
                        // Toggles only the tapped item and redraws only its row.
                        videos.get(position).isSelected = !videos.get(position).isSelected;

                        VideoAdapter adapter = VideoListFragment.this.adapter;
                        if (adapter != null) {
                            adapter.notifyItemChanged(position);
                        }

                        MainActivity mainActivity;
                        // Action alpha is 1.0 while at least one item is selected and 0.3 when
                        // none is. Unselecting scans the list, because other items may still be
                        // selected.
                        if (videos.get(position).isSelected) {
                            mainActivity = VideoListFragment.this.activity;
                            if (mainActivity != null) {
                                MainActivityKt.setActionAlpha(mainActivity, 1.0F);
                            }
                        } else {
                            Iterator iterator = videos.iterator();

                            while (true) {
                                if (!iterator.hasNext()) {
                                    found = false;
                                    break;
                                }

                                VideoModel item = (VideoModel) iterator.next();
                                if (item.isSelected) {
                                    found = true;
                                    break;
                                }
                            }

                            if (found) {
                                mainActivity = VideoListFragment.this.activity;
                                if (mainActivity != null) {
                                    MainActivityKt.setActionAlpha(mainActivity, 1.0F);
                                }
                            } else {
                                mainActivity = VideoListFragment.this.activity;
                                if (mainActivity != null) {
                                    MainActivityKt.setActionAlpha(mainActivity, 0.3F);
                                }
                            }
                        }

                        // Select-all is checked, and pendingFloatingRequest set, only when every
                        // item is selected. Any unselected item clears both.
                        if (videos.get(position).isSelected) {
                            Iterator iterator = videos.iterator();

                            while (true) {
                                if (!iterator.hasNext()) {
                                    found = true;
                                    break;
                                }

                                VideoModel item = (VideoModel) iterator.next();
                                if (!item.isSelected) {
                                    found = false;
                                    break;
                                }
                            }

                            if (found) {
                                MainActivity allSelectedActivity = VideoListFragment.this.activity;
                                if (allSelectedActivity != null) {
                                    allSelectedActivity.pendingFloatingRequest = true;
                                }

                                if (allSelectedActivity != null) {
                                    MainActivityKt.setSelectAllChecked(allSelectedActivity, true);
                                }
                            } else {
                                MainActivity partSelectedActivity = VideoListFragment.this.activity;
                                if (partSelectedActivity != null) {
                                    partSelectedActivity.pendingFloatingRequest = false;
                                }

                                if (partSelectedActivity != null) {
                                    MainActivityKt.setSelectAllChecked(partSelectedActivity, false);
                                }
                            }
                        } else {
                            MainActivity unselectedActivity = VideoListFragment.this.activity;
                            if (unselectedActivity != null) {
                                unselectedActivity.pendingFloatingRequest = false;
                            }

                            if (unselectedActivity != null) {
                                MainActivityKt.setSelectAllChecked(unselectedActivity, false);
                            }
                        }

                        MainActivity mainActivity2 = VideoListFragment.this.activity;
                        if (mainActivity2 != null) {
                            // The count is rebuilt from the list on each tap rather than tracked,
                            // so it stays correct after any sequence of toggles.
                            Iterable source = videos;
                            ArrayList selected = new ArrayList();

                            for (Object element : source) {
                                if (((VideoModel) element).isSelected) {
                                    selected.add(element);
                                }
                            }

                            MainActivityKt.updateSelectedCount(mainActivity2, selected.size());
                        }
                    }

                    return pc.j_2.a;
                }

                ItemClick() {
                    super(1);
                }
            }

            videoAdapter.onItemClick = new ItemClick();
        }

        videoAdapter = this.adapter;
        if (videoAdapter != null) {

            final class ItemLongClick extends j_2 implements l_2 {
                @Override
                public final Object invoke(Object arg) {
                    int position = ((Number) arg).intValue();
                    // Negative positions are ignored. A position at or past the end of videos
                    // still throws at get.
                    if (position < 0) {
                        return pc.j_2.a;
                    }

                    VideoAdapter adapter = VideoListFragment.this.adapter;
                    if (adapter != null) {
                        // The first long press enters selection mode and shows the bar. Later long
                        // presses only add the item.
                        if (!adapter.isSelectionMode) {
                            MainActivity selectionActivity = VideoListFragment.this.activity;
                            if (selectionActivity != null) {
                                MainActivityKt.showSelectionBar(selectionActivity);
                            }

                            adapter.isSelectionMode = true;
                        }

                        ArrayList<VideoModel> videos = VideoListFragment.this.videos;
                        videos.get(position).isSelected = true;
                        // A full redraw is needed because every row switches into selection mode,
                        // not just the pressed one.
                        adapter.notifyDataSetChanged();
                    }

                    MainActivity alphaActivity = VideoListFragment.this.activity;
                    if (alphaActivity != null) {
                        MainActivityKt.setActionAlpha(alphaActivity, 1.0F);
                    }

                    MainActivity countActivity = VideoListFragment.this.activity;
                    if (countActivity != null) {
                        // Reports a count of 1 without recounting the list.
                        MainActivityKt.updateSelectedCount(countActivity, 1);
                    }

                    return pc.j_2.a;
                }

                ItemLongClick() {
                    super(1);
                }
            }

            videoAdapter.onItemLongClick = new ItemLongClick();
        }

        videoAdapter = this.adapter;

        if (videoAdapter != null) {

            final class ShareClick extends j_2 implements l_2 {
                @Override
                public final Object invoke(Object arg) {
                    int position = ((Number) arg).intValue();
                    if (AnalyticsLogger.instance == null) {
                        AnalyticsLogger.instance = new AnalyticsLogger();
                    }

                    AnalyticsLogger logger = AnalyticsLogger.instance;
                    // Analytics are logged before the fast-click check, so rejected taps are still
                    // counted.
                    Bundle bundle = androidx.activity.e_2.h(logger);
                    FirebaseAnalytics firebase = logger.analytics;
                    if (firebase != null) {
                        firebase.a.zzy("MainScr_ShareButton_Clicked", bundle);
                    }

                    if (VideoListFragment.this.isFastClick()) {
                        return pc.j_2.a;
                    }

                    MainActivity shareActivity = VideoListFragment.this.activity;
                    if (shareActivity != null) {
                        MediaFilesKt mediaFiles = VideoListFragment.this.getConfigViewModel();
                        ArrayList<VideoModel> videos = VideoListFragment.this.videos;
                        String path = videos.get(position).path;
                        mediaFiles.getClass();
                        MediaFilesKt.shareVideo(shareActivity, path);
                    }

                    return pc.j_2.a;
                }

                ShareClick() {
                    super(1);
                }
            }

            videoAdapter.onShareClick = new ShareClick();
        }

        videoAdapter = this.adapter;

        if (videoAdapter != null) {

            final class SelectClick extends j_2 implements l_2 {
                @Override
                public final Object invoke(Object arg) {
                    int position = ((Number) arg).intValue();

                    if (VideoListFragment.this.isFastClick()) {
                        return pc.j_2.a;
                    }

                    // Opens the dialog only for an in-range position with an activity present.
                    if (position >= 0) {
                        ArrayList<VideoModel> videos = VideoListFragment.this.videos;
                        if (position < videos.size()) {
                            if (VideoListFragment.this.activity != null) {
                                Uri uri = videos.get(position).uri;

                                MainActivity mainActivity = VideoListFragment.this.activity;
                                if (mainActivity != null) {
                                    MainActivity context = VideoListFragment.this.activity;
                                    i_2.b(context);

                                    // A new dialog is built on every tap and replaces the one held
                                    // in progressDialog. Confirming passes the video's uri to
                                    // OpenVideoAction2.
                                    DeleteVideoDialog deleteDialog = new DeleteVideoDialog(context);
                                    VideoListFragment.this.progressDialog = deleteDialog;

                                    OpenVideoAction2 action = new OpenVideoAction2(mainActivity, VideoListFragment.this, uri);
                                    deleteDialog.onConfirm = action;
                                    deleteDialog.setOnShowListener(new DialogShowListener(2));

                                    Dialog dialog = VideoListFragment.this.progressDialog;
                                    if (dialog != null) {
                                        dialog.show();
                                    }
                                }
                            }
                        }
                    }

                    return pc.j_2.a;
                }

                SelectClick() {
                    super(1);
                }
            }

            videoAdapter.onDeleteClick = new SelectClick();
        }

        videoAdapter = this.adapter;

        if (videoAdapter != null) {

            final class RenameClick extends j_2 implements l_2 {
                @Override
                public final Object invoke(Object arg) {
                    int position = ((Number) arg).intValue();
                    if (VideoListFragment.this.isFastClick()) {
                        return pc.j_2.a;
                    }

                    if (position >= 0) {
                        ArrayList<VideoModel> videos = VideoListFragment.this.videos;
                        if (position < videos.size()) {
                            MainActivity mainActivity = VideoListFragment.this.activity;
                            if (mainActivity != null) {
                                // The position is stored on the activity before the dialog opens.
                                // RenameCallback receives the same position.
                                mainActivity.pendingRequestCode = position;

                                VideoModel video = videos.get(position);
                                RenameCallback renameCallback = new RenameCallback(position, mainActivity, VideoListFragment.this);

                                i_2.e(video, "data");

                                RenameDialog renameDialog = new RenameDialog(mainActivity, video.path);
                                VideoListFragment.this.optionsDialog = renameDialog;

                                Window window = renameDialog.getWindow();
                                if (window != null) {
                                    // 5 is SOFT_INPUT_STATE_ALWAYS_VISIBLE, so the keyboard opens
                                    // with the dialog.
                                    window.setSoftInputMode(5);
                                }

                                Dialog dialog = VideoListFragment.this.optionsDialog;
                                if (dialog != null) {
                                    // 1 is Window.FEATURE_NO_TITLE. It is requested before show().
                                    dialog.requestWindowFeature(1);
                                }

                                renameDialog = VideoListFragment.this.optionsDialog;
                                if (renameDialog != null) {
                                    RenameVideoAction action = new RenameVideoAction(
                                            mainActivity,
                                            VideoListFragment.this,
                                            video,
                                            renameCallback
                                    );
                                    renameDialog.onSubmit = action;
                                }

                                if (renameDialog != null) {
                                    RenameDialogDismissListener listener = new RenameDialogDismissListener(VideoListFragment.this, mainActivity);
                                    renameDialog.setOnDismissListener(listener);
                                }

                                Dialog guideDialog = VideoListFragment.this.optionsDialog;
                                if (guideDialog != null) {
                                    guideDialog.show();
                                }
                            }
                        }
                    }

                    return pc.j_2.a;
                }

                RenameClick() {
                    super(1);
                }
            }

            videoAdapter.onRenameClick = new RenameClick();
        }

        videoAdapter = this.adapter;

        if (videoAdapter != null) {

            final class GuideAction extends j_2 implements a_2 {
                @Override
                public final Object j() {
                    VideoListFragment fragment = VideoListFragment.this;
                    MainActivity mainActivity = VideoListFragment.this.activity;
                    if (mainActivity != null) {
                        MainActivity context;
                        // The guide dialog is built once and reused. Its show and dismiss
                        // listeners are set again on every tap.
                        if (VideoListFragment.this.guideDialog == null) {
                            context = VideoListFragment.this.activity;
                            i_2.b(context);
                            ViewAnimUtils value = (ViewAnimUtils) VideoListFragment.this.videoModelHolder.getValue();
                            CrossDialog guideDialog = new CrossDialog(context, value);
                            VideoListFragment.this.guideDialog = guideDialog;

                            OpenStorePageAction installAction = new OpenStorePageAction(fragment, mainActivity);
                            guideDialog.onInstallClick = installAction;
                        }

                        Dialog dialog = VideoListFragment.this.guideDialog;
                        if (dialog != null) {
                            GuideShowListener showListener = new GuideShowListener(0);
                            dialog.setOnShowListener(showListener);
                        }

                        dialog = VideoListFragment.this.guideDialog;
                        if (dialog != null) {
                            DismissListener dismissListener = new DismissListener(1);
                            dialog.setOnDismissListener(dismissListener);
                        }

                        dialog = VideoListFragment.this.guideDialog;
                        if (dialog != null) {
                            dialog.show();
                        }
                    }

                    return pc.j_2.a;

                }

                GuideAction() {
                    super(0);
                }
            }

            videoAdapter.onGuideClick = new GuideAction();
        }

    }

    /**
     * Creates the adapter only once, so repeated calls keep the same adapter and list. The refresh
     * spinner is tinted with color_FF6310.
     */
    @Override
    public final void setupObservers() {
        MainActivity mainActivity = this.activity;

        if (mainActivity != null) {
            SwipeRefreshLayout swipeRefreshLayout = ((VideoListBinding) this.getBinding()).swipeRefreshLayout;

            int[] colors = new int[1];
            Object colorLock = u0.a_2.a;
            int color = u0.a_2.d_2.a(mainActivity, R.color.color_FF6310);

            colors[0] = color;
            swipeRefreshLayout.setColorSchemeColors(colors);

            if (this.adapter == null) {
                VideoAdapter adapter = new VideoAdapter(mainActivity, this.videos);
                this.adapter = adapter;

                ((VideoListBinding) this.getBinding()).rcl.setAdapter(adapter);
                ((VideoListBinding) this.getBinding()).rcl.setHasFixedSize(true);

                RecyclerView recyclerView = ((VideoListBinding) this.getBinding()).rcl;
                i_2.d(recyclerView, "binding.rcl");
                RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();

                if (itemAnimator != null) {
                    // Applies only when the animator is a w_2. Other animators are left untouched.
                    if (itemAnimator instanceof w_2) {
                        w_2 defaultItemAnimator = (w_2) itemAnimator;
                        defaultItemAnimator.g = false;
                    }
                }

            }
        }
    }

    /**
     * Redraws only the first video compared on path against event.path. The event is ignored until
     * the adapter exists or while the activity is unset.
     */
    @pd.h_2(sticky = true, threadMode = ThreadMode.MAIN)
    public final void changeStatusVideoNew(VideoStatusChangedEvent event) {
        i_2.e(event, "event");
        if (this.adapter == null) {
        } else {
            Iterator iterator = this.videos.iterator();

            while (iterator.hasNext()) {
                VideoModel video = (VideoModel) iterator.next();
                if (i_2.a(video.path, event.path)) {
                    if (this.activity == null) {
                        break;
                    }

                    RecyclerView.Adapter changedAdapter = (RecyclerView.Adapter) this.adapter;
                    i_2.b(changedAdapter);
                    changedAdapter.notifyItemChanged(this.videos.indexOf(video));
                    break;
                }
            }
        }
    }

    /**
     * Debounces reloads. Each call drops the pending ViewActionRunnable and posts a new one 1000
     * ms later, so calls within a second collapse into one. Only onRefresh posts to this handler.
     */
    @Override
    public final void onRefresh() {
        ((Handler) this.handler.getValue()).removeCallbacksAndMessages((Object) null);
        ((Handler) this.handler.getValue()).postDelayed(new ViewActionRunnable(this, 5), 1000L);
    }

    /**
     * Each video emitted by videoLiveData is appended, so rows arrive one at a time during a load.
     */
    @Override
    public final void setupData() {
        MainActivity mainActivity = this.activity;
        if (mainActivity != null) {
            VideoViewModel viewModel = (VideoViewModel) mainActivity.videoViewModelHolder.getValue();
            if (viewModel != null) {
                LiveData liveData = viewModel.videoLiveData;
                if (liveData != null) {
                    final class VideoObserver extends j_2 implements l_2 {
                        @Override
                        public final Object invoke(Object arg) {
                            VideoModel video = (VideoModel) arg;
                            VideoListFragment.this.videos.add(video);

                            RecyclerView.Adapter adapter = VideoListFragment.this.adapter;
                            if (adapter != null) {
                                // Must follow the add. After the third video is added, size is 3
                                // and the row is inserted at index 2.
                                adapter.notifyItemInserted(VideoListFragment.this.videos.size() - 1);
                            }

                            // Any arrival hides the loading and empty layouts and re-enables
                            // refresh and actions, even before the load finishes.
                            hideLoadingLayout(VideoListFragment.this);

                            View emptyLayout = ((VideoListBinding) VideoListFragment.this.getBinding()).layoutEmpty;
                            i_2.d(emptyLayout, "binding.layoutEmpty");
                            emptyLayout.setVisibility(8);

                            ((VideoListBinding) VideoListFragment.this.getBinding()).swipeRefreshLayout.setEnabled(true);
                            MainActivity mainActivity = VideoListFragment.this.activity;
                            if (mainActivity != null) {
                                MainActivityKt.enableActions(mainActivity);
                            }

                            return pc.j_2.a;
                        }

                        VideoObserver() {
                            super(1);
                        }
                    }

                    liveData.d(this, new LiveDataObserver(new VideoObserver()));
                }
            }
        }
    }

    /**
     * Removes only the first video whose path matches. onVideoDeleted runs whether or not anything
     * was removed.
     */
    @pd.h_2(sticky = true, threadMode = ThreadMode.MAIN)
    public final void eventListenerDeleteVideoFromVideoView(VideoDeletedEvent event) {
        i_2.e(event, "event");
        int index = 0;
        Iterator iterator = this.videos.iterator();

        while (iterator.hasNext()) {
            Object item = iterator.next();

            // index tracks the iterator's position, so notifyItemRemoved gets the row the item
            // occupied.
            int nextIndex = index + 1;
            // index goes negative only if the counter overflows.
            if (index < 0) {
                a.a_2.H();
                throw null;
            }

            VideoModel video = (VideoModel) item;
            if (i_2.a(video.path, event.path)) {
                this.videos.remove(video);
                RecyclerView.Adapter adapter = (RecyclerView.Adapter) this.adapter;
                if (adapter != null) {
                    adapter.notifyItemRemoved(index);
                }
                // The list was changed, so the iterator can't go on
                break;
            }

            index = nextIndex;
        }

        VideoListKt.onVideoDeleted(this);
    }

    /**
     * Reloads only until a load has completed once, and only while l() returns non-null.
     */
    @pd.h_2(sticky = true)
    public final void eventListenerRequestPermission(PermissionRequestEvent event) {
        if (!this.isPermissionGranted) {
            if (this.l() != null) {
                this.loadVideos();
            }
        }
    }

    /**
     * Below API 34 without permission, this requests the first two entries of permissions, so that
     * array must hold at least two. The callback ignores the grant result. startVideoLoading
     * checks permission again itself. On API 34 and above, loading starts directly.
     */
    public final void requestStoragePermission() {
        MainActivity mainActivity = this.activity;
        if (mainActivity != null) {
            if (!this.getRemoteConfigManager().hasPermissions(mainActivity) && Build.VERSION.SDK_INT < 34) {
                final class PermissionCallback extends j_2 implements l_2 {
                    @Override
                    public final Object invoke(Object arg) {
                        ((Boolean) arg).booleanValue();
                        VideoListFragment.this.startVideoLoading(mainActivity);
                        return pc.j_2.a;
                    }

                    PermissionCallback() {
                        super(1);
                    }
                }

                PermissionCallback callback = new PermissionCallback();
                mainActivity.requestPermissionsWithCallback(callback, getRemoteConfigManager().permissions[0], this.getRemoteConfigManager().permissions[1]);
            } else {
                this.startVideoLoading(mainActivity);
            }
        }
    }

    /**
     * Acts only when the layout is not already VISIBLE (0). It disables actions and refresh, shows
     * the prompt and sets the loading layout GONE (8).
     */
    public final void showAllowPermissionLayout() {
        View allowedLayout = ((VideoListBinding) this.getBinding()).layoutAllowPermission;
        i_2.d(allowedLayout, "binding.layoutAllowPermission");

        boolean isVisible;
        if (allowedLayout.getVisibility() == 0) {
            isVisible = true;
        } else {
            isVisible = false;
        }

        if (!isVisible) {
            MainActivity mainActivity = this.activity;
            if (mainActivity != null) {
                MainActivityKt.disableActions(mainActivity);
            }

            ((VideoListBinding) this.getBinding()).swipeRefreshLayout.setEnabled(false);
            View allowPermissionLayout = ((VideoListBinding) this.getBinding()).layoutAllowPermission;
            i_2.d(allowPermissionLayout, "binding.layoutAllowPermission");
            allowPermissionLayout.setVisibility(0);
            View layoutLoading = ((VideoListBinding) this.getBinding()).layoutLoading;
            i_2.d(layoutLoading, "binding.layoutLoading");
            layoutLoading.setVisibility(8);
        }
    }

    /**
     * Clears the list and redraws before deciding, so no stale rows remain while the permission
     * prompt shows.
     */
    public final void loadVideos() {
        MainActivity mainActivity = this.activity;
        if (mainActivity != null) {
            this.videos.clear();

            RecyclerView.Adapter adapter = (RecyclerView.Adapter) this.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            // Same gate as requestStoragePermission. Without permission below API 34, the prompt
            // is shown instead of asking straight away.
            if (!getRemoteConfigManager().hasPermissions(mainActivity) && Build.VERSION.SDK_INT < 34) {
                this.isAllowed = false;
                this.showAllowPermissionLayout();
            } else {
                this.requestStoragePermission();
            }
        }
    }

    /**
     * Checks permission again, because it also runs after a denied request.
     */
    public final void startVideoLoading(MainActivity mainActivity) {
        if (!getRemoteConfigManager().hasPermissions(mainActivity) && Build.VERSION.SDK_INT < 34) {
            this.isAllowed = false;
            showAllowPermissionLayout();
        } else {
            this.isAllowed = true;
            // Resets the selected count to 0, since the list is about to be rebuilt.
            MainActivityKt.updateSelectedCount(mainActivity, 0);

            View layoutLoading = ((VideoListBinding) this.getBinding()).layoutLoading;
            i_2.d(layoutLoading, "binding.layoutLoading");
            layoutLoading.setVisibility(0);

            View allowPermissionLayout = ((VideoListBinding) this.getBinding()).layoutAllowPermission;
            i_2.d(allowPermissionLayout, "binding.layoutAllowPermission");
            allowPermissionLayout.setVisibility(8);

            this.isLoadingVideos = true;

            VideoViewModel viewModel = (VideoViewModel) mainActivity.videoViewModelHolder.getValue();
            MediaFilesKt mediaFiles = this.getConfigViewModel();
            mediaFiles.getClass();

            // Gives <DCIM>/<appNameCreate>/<videoFolder>, built from the two string resources.
            String folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + "/" + mainActivity.getString(R.string.appNameCreate) + "/" + mainActivity.getString(R.string.videoFolder);

            // Runs when the loader finishes. Videos themselves arrive through the LiveData
            // observer in setupData.
            final class LoadFinished extends j_2 implements a_2 {
                @Override
                public final Object j() {
                    VideoListFragment.this.isPermissionGranted = true;
                    VideoListFragment.this.isLoadingVideos = false;
                    hideLoadingLayout(VideoListFragment.this);

                    // No videos shows the empty layout and disables refresh and the activity's
                    // actions.
                    if (VideoListFragment.this.videos.size() <= 0) {
                        View emptyLayout = ((VideoListBinding) VideoListFragment.this.getBinding()).layoutEmpty;
                        i_2.d(emptyLayout, "binding.layoutEmpty");
                        emptyLayout.setVisibility(0);

                        ((VideoListBinding) VideoListFragment.this.getBinding()).swipeRefreshLayout.setEnabled(false);
                        MainActivityKt.disableActions(mainActivity);

                        hideLoadingLayout(VideoListFragment.this);
                    }

                    // A reload or refresh requested during a load runs only after it, and each
                    // flag is cleared once handled.
                    if (VideoListFragment.this.isPendingReload) {
                        MainActivityKt.resetSelectionBar(mainActivity);
                        VideoListKt.handlePendingReload(VideoListFragment.this, null, true);
                        VideoListFragment.this.isPendingReload = false;
                    }

                    if (VideoListFragment.this.isPendingRefresh) {
                        MainActivityKt.resetSelectionBar(mainActivity);
                        VideoListKt.handlePendingRefresh(VideoListFragment.this, true);
                        VideoListFragment.this.isPendingRefresh = false;
                    }

                    return pc.j_2.a;
                }

                LoadFinished() {
                    super(0);
                }
            }

            LoadFinished loadFinished = new LoadFinished();
            viewModel.getClass();
            i_2.e(folderPath, "folderPath");
            // The previous loadJob, if any, gets E(null) before the new one replaces it.
            f1_2 job = viewModel.loadJob;
            if (job != null) {
                job.E(null);
            }

            viewModel.loadJob = a4.k_2.O(a4.k_2.H(viewModel), l0_2.b,
                    new VideoItemLoader(mainActivity, folderPath, viewModel, loadFinished, null),
                    2);
        }
    }

    /**
     * Like addNewVideoSave, this only schedules the debounced reload.
     */
    @pd.h_2(sticky = true, threadMode = ThreadMode.MAIN)
    public final void refreshSaveNewSVideo(VideoSavedEvent event) {
        if (this.activity != null) {
            this.onRefresh();
        }

    }

    /**
     * Sets the loading layout to GONE only when it is VISIBLE. An INVISIBLE layout is left as it
     * is.
     */
    public static final void hideLoadingLayout(VideoListFragment fragment) {
        View layoutLoading = ((VideoListBinding) fragment.getBinding()).layoutLoading;
        i_2.d(layoutLoading, "binding.layoutLoading");

        boolean isVisible;
        if (layoutLoading.getVisibility() == 0) {
            isVisible = true;
        } else {
            isVisible = false;
        }

        if (isVisible) {
            View loadingLayout = ((VideoListBinding) fragment.getBinding()).layoutLoading;
            i_2.d(loadingLayout, "binding.layoutLoading");
            loadingLayout.setVisibility(8);
        }
    }
}
