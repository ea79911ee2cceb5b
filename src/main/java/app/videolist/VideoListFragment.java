/*
 * Shows the saved videos in a list, loading them from a DCIM folder through the activity's
 * VideoViewModel, and keeps the list in step with events posted on the default EventBus.
 * loadVideos clears the list, then either shows the allow-permission layout or goes through
 * requestStoragePermission to startVideoLoading. startVideoLoading cancels any earlier load job
 * and launches a VideoItemLoader on the IO dispatcher; each item it posts to the view model's
 * LiveData is appended by the observer registered in setupData, and its finish callback settles
 * the loading, empty and pending states. setupObservers creates the adapter once, and
 * setupListeners attaches the tap, long-press, share, delete, rename and guide callbacks only when
 * that adapter already exists. All of these act on the shared videos list by position, and refresh
 * requests are debounced through one lazily created Handler.
 */
package app.videolist;

import events.AnalyticsEvent;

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
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.BaseFragment;
import app.base.TextViewTouchListener;
import app.core.ViewActionRunnable;
import app.common.DismissListener;
import app.dialog.CrossDialog;
import app.dialog.DeleteVideoDialog;
import app.dialog.RenameDialog;
import app.binding.VideoListBinding;
import events.RequestPermissionEvent;
import app.events.VideoSavedEvent;
import app.list.VideoAdapter;
import app.main.util.DialogShowLogger;
import app.main.util.MainActivityKt;
import app.main.util.OpenStorePageAction;
import app.main.util.OpenVideoAction;
import app.main.util.DeleteVideoAction;
import app.main.util.RenameDialogDismissListener;
import app.main.util.RenameVideoAction;
import app.main.util.VideoListKt;
import app.media.models.VideoModel;
import app.ui.DialogShowListener;
import events.VideoDeletedEvent;
import app.video.events.VideoStatusChangedEvent;
import app.video.loader.VideoItemLoader;
import app.video.loader.VideoViewModel;
import analytics.holder.AnalyticsLogger;
import billing2.CopyVideoTask;
import billing2.PrefsUtils;
import billing2.VideoSaveTask;
import billing2.MediaFilesKt;
import billing2.ViewAnimUtils;

import androidx.viewbinding.ViewBindings;

import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.view_video.ViewVideoVideoLandscapeActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.view_video.ViewVideoVideoPortraitActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelKt;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Implements OnRefreshListener so that the swipe gesture, once setupListeners registers this
 * fragment on swipeRefreshLayout, calls onRefresh. That is the same debounced path used by the
 * save events and refreshData.
 */
public final class VideoListFragment extends BaseFragment<VideoListBinding> implements SwipeRefreshLayout.OnRefreshListener {
    public static final int initialCount = 0;

    /**
     * The Handler is built on the first getValue(), on whichever thread reads it first, and is
     * reused after that. onRefresh posts to it and both onRefresh and onStop clear it, so they
     * must share this one instance for the cancel to reach the queued refresh.
     */
    public final kotlin.Lazy handler = kotlin.LazyKt.lazy(HandlerFactory.INSTANCE);
    public final kotlin.Lazy homeViewModelHolder = kotlin.LazyKt.lazy(ServiceFactory.INSTANCE);
    /**
     * Lazy holder for the ViewAnimUtils passed to CrossDialog in the guide callback. Because it is
     * lazy, the object is made on the first guide tap and the same instance is used for the rest
     * of the fragment's life.
     */
    public final kotlin.Lazy videoModelHolder = kotlin.LazyKt.lazy(ModelProviderFactory.INSTANCE);

    /**
     * Assigned in onAttach and also through setMainActivity. The code below tests it for null
     * before calling into it, so a null value skips work instead of throwing.
     */
    public MainActivity activity;
    /**
     * Holds the RenameDialog from the most recent rename tap. Each tap builds a new dialog and
     * overwrites this field.
     */
    public RenameDialog optionsDialog;
    /**
     * Holds the DeleteVideoDialog from the most recent delete tap. It is replaced on every tap and
     * is never reused.
     */
    public DeleteVideoDialog progressDialog;
    /**
     * Built on the first guide tap only. Later taps show the same CrossDialog again after
     * resetting its show and dismiss listeners.
     */
    public CrossDialog guideDialog;
    /**
     * Stays null until setupObservers creates it. setupListeners attaches its callbacks only if it
     * is already non-null, and the event handlers skip their notify calls while it is null.
     */
    public VideoAdapter adapter;
    /**
     * The same list object is passed to the VideoAdapter constructor. The adapter callbacks hand
     * back positions that index into this list, so every add or remove here is paired with a
     * matching notify call.
     */
    public final ArrayList<VideoModel> videos = new ArrayList<>();

    /**
     * Set false when storage access is missing below API 34, and set true once startVideoLoading
     * passes its permission check.
     */
    public boolean isAllowed = true;
    /**
     * True from the moment startVideoLoading launches the loader until its finish callback runs.
     */
    public boolean isLoadingVideos;
    /**
     * Set true only in the loader's finish callback, even when no videos were found. Once it is
     * true, eventListenerRequestPermission stops triggering reloads, and isLoaded reports it.
     */
    public boolean isPermissionGranted;
    /**
     * Checked and cleared in the loader's finish callback, after the selection bar is reset.
     */
    public boolean isPendingReload;
    /**
     * Checked and cleared in the finish callback after isPendingReload, so both can run after the
     * same load.
     */
    public boolean isPendingRefresh;

    /**
     * The cast throws if requireActivity() returns anything other than a MainActivity.
     */
    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        this.activity = (MainActivity) requireActivity();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Cancels any refresh still queued by onRefresh, so it cannot run after this point.
     */
    @Override
    public final void onStop() {
        super.onStop();
        ((Handler) this.handler.getValue()).removeCallbacksAndMessages(null);
    }

    /**
     * The LiveData chain is walked with the same null checks used in setupData.
     */
    @Override
    public void onDestroyView() {
        // Unregisters before super.onDestroyView, which pairs with the register call in
        // onViewCreated. Event delivery therefore stops once the view and its binding are being
        // torn down.
        EventBus.getDefault().unregister(this);
        MainActivity mainActivity = this.activity;
        if (mainActivity != null) {
            VideoViewModel value = (VideoViewModel) mainActivity.videoViewModelHolder.getValue();
            if (value != null) {
                LiveData liveData = value.videoLiveData;
                if (liveData != null) {
                    // setupData observes with the fragment itself as owner, not the view's
                    // lifecycle, so the observer would outlive the view. Removing it here means
                    // that a later setupData call, made while the fragment is still alive, adds
                    // only one observer, so each video is not appended twice.
                    liveData.removeObservers(this);
                }
            }
        }
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * How many videos are selected, counted from the list.
     */
    private int countSelectedVideos() {
        int count = 0;
        // Linear pass over the list. For example, with three videos where the first and third are
        // selected, the result is 2. The tap and long-press handlers pass this number to
        // updateSelectedCount.
        for (VideoModel video : this.videos) {
            if (video.isSelected) {
                count++;
            }
        }
        return count;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Every handler here is sticky. Registering therefore delivers at once the last
        // sticky-posted event of each subscribed type, so a save or delete event posted before
        // this view existed still reaches the list.
        EventBus.getDefault().register(this);
    }

    @Override
    public final VideoListBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false, so the parent only supplies layout params. The caller is
        // responsible for adding the returned root.
        View inflate = layoutInflater.inflate(R.layout.fragment_video, viewGroup, false);

        // missingId always holds the id being checked at the moment, so the exception at the end
        // names the first view that is absent. For example, if btn_allow is found but content is
        // not, the message names content.
        int missingId = R.id.btn_allow;
        AppCompatTextView btnAllow = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.btn_allow);

        if (btnAllow != null) {
            missingId = R.id.content;

            // Some views, such as content, ic_lock_file, loading, progressLoading, txt_content and
            // txt_content2, are only checked for presence. They are not stored in the binding.
            if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.content)) != null) {
                missingId = R.id.cycle;
                View cycle = ViewBindings.findChildViewById(inflate, R.id.cycle);

                if (cycle != null) {
                    missingId = R.id.cycle2;
                    View cycle2 = ViewBindings.findChildViewById(inflate, R.id.cycle2);

                    if (cycle2 != null) {
                        missingId = R.id.ic_lock_file;

                        if (((AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ic_lock_file)) != null) {
                            missingId = R.id.layout_allow_permission;
                            ConstraintLayout allowPermissionLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.layout_allow_permission);

                            if (allowPermissionLayout != null) {
                                missingId = R.id.layout_empty;
                                LinearLayoutCompat emptyLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate, R.id.layout_empty);

                                if (emptyLayout != null) {
                                    missingId = R.id.layout_loading;
                                    ConstraintLayout loadingLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.layout_loading);

                                    if (loadingLayout != null) {
                                        missingId = R.id.loading;

                                        if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.loading)) != null) {
                                            missingId = R.id.progressLoading;

                                            if (((ProgressBar) ViewBindings.findChildViewById(inflate, R.id.progressLoading)) != null) {
                                                missingId = R.id.rcl;
                                                RecyclerView rcl = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rcl);

                                                if (rcl != null) {
                                                    missingId = R.id.swipe_refresh_layout;
                                                    SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(inflate, R.id.swipe_refresh_layout);

                                                    if (swipeRefresh != null) {
                                                        missingId = R.id.txt_content;

                                                        if (((TextView) ViewBindings.findChildViewById(inflate, R.id.txt_content)) != null) {
                                                            missingId = R.id.txt_content2;

                                                            if (((TextView) ViewBindings.findChildViewById(inflate, R.id.txt_content2)) != null) {
                                                                // The binding keeps nine references. The inflated
                                                                // root is cast to ConstraintLayout, so the layout's
                                                                // top element must be one.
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
        // Reached only when a lookup above returned null. getResourceName turns the id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void setupViews() {
    }

    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public final void addNewVideoSave(VideoModel videoModel) {
        // The posted model is not added to the list directly.
        Intrinsics.checkNotNullParameter(videoModel, "videoModel");
        if (activity != null) {
            // Instead, the debounced reload is scheduled, and it rebuilds the whole list from
            // disk, which also picks up the new video.
            onRefresh();
        }
    }

    @Override
    public final void setupListeners() {
        ((VideoListBinding) this.getBinding()).swipeRefreshLayout.setOnRefreshListener(this);
        // Starts the first load before any adapter callbacks are attached below. Taps made during
        // the load reach the callbacks only once the assignments that follow have run.
        this.loadVideos();

        AppCompatTextView appCompatTextView = ((VideoListBinding) this.getBinding()).btnAllow;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "binding.btnAllow");

        final class AllowClick extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                // Creates the shared logger on first use. Each click handler that logs in this
                // file repeats this same check-then-create step.
                if (AnalyticsLogger.instance == null) {
                    AnalyticsLogger.instance = new AnalyticsLogger();
                }
                AnalyticsLogger logger = AnalyticsLogger.instance;
                Intrinsics.checkNotNull(logger);
                logger.logEvent(new AnalyticsEvent("MainScr_AllowButton_Clicked", new Bundle()));
                MainActivity mainActivity = activity;
                if (mainActivity != null) {
                    // Sets the activity's flag before the permission flow starts, so the flag is
                    // already in place when the activity handles the request.
                    mainActivity.isAllowClicked = true;
                }
                // Either asks for storage access or, when access is already held or the device is
                // on API 34 or newer, starts loading at once.
                requestStoragePermission();
                return kotlin.Unit.INSTANCE;
            }

            AllowClick() {
                super(0);
            }
        }

        AllowClick allowClick = new AllowClick();
        appCompatTextView.setOnTouchListener(new TextViewTouchListener(this, appCompatTextView, allowClick));

        VideoAdapter videoAdapter = this.adapter;

        // Each of the blocks below rereads the adapter field and attaches its callback only if an
        // adapter exists. If setupObservers has not run yet, no callbacks are set.
        if (videoAdapter != null) {

            final class ItemClick extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object arg) {
                    // The adapter passes the position as a boxed number through Function1, so it
                    // is unboxed here.
                    int position = ((Number) arg).intValue();

                    // When isFastClick() reports true, the tap is dropped before anything is
                    // logged or opened.
                    if (VideoListFragment.this.isFastClick()) {
                        return kotlin.Unit.INSTANCE;
                    }

                    boolean isSelectionMode;
                    VideoAdapter currentAdapter = VideoListFragment.this.adapter;

                    // Selection mode decides the branch. Outside selection mode the tap opens the
                    // video; inside it, the tap toggles that row's selection.
                    if (currentAdapter != null && currentAdapter.selectionMode) {
                        isSelectionMode = true;
                    } else {
                        isSelectionMode = false;
                    }

                    if (!isSelectionMode) {
                        if (AnalyticsLogger.instance == null) {
                            AnalyticsLogger.instance = new AnalyticsLogger();
                        }

                        AnalyticsLogger logger = AnalyticsLogger.instance;
                        Bundle bundle = new Bundle();
                        // If the logger holds no analytics instance, the event is skipped silently
                        // and the tap still proceeds.
                        FirebaseAnalytics firebase = logger.analytics;
                        if (firebase != null) {
                            firebase.logEvent("MainScr_PlayVideo_Clicked", bundle);
                        }

                        if (VideoListFragment.this.activity != null) {
                            VideoModel video = VideoListFragment.this.videos.get(position);

                            // The preference write and the row redraw sit in one try block, so an
                            // exception from either does not block the open or copy step below.
                            try {
                                if (VideoListFragment.this.activity != null) {
                                    // Writes false under the video's id, then redraws that row.
                                    // Any failure goes to Crashlytics and does not stop the video
                                    // from opening.
                                    String key = String.valueOf(video.id);
                                    SharedPreferences preferences = PrefsUtils.sharedPreferences;
                                    Intrinsics.checkNotNull(preferences);
                                    SharedPreferences.Editor editor = preferences.edit();
                                    Intrinsics.checkNotNullExpressionValue(editor, "sharedPreferences!!.edit()");
                                    editor.putBoolean(key, false).apply();
                                }

                                VideoAdapter adapter = VideoListFragment.this.adapter;
                                if (adapter != null) {
                                    adapter.notifyItemChanged(position);
                                }
                            } catch (Exception error) {
                                FirebaseCrashlytics.getInstance().recordException(error);
                            }

                            MediaFilesKt mediaFiles = VideoListFragment.this.getConfigViewModel();
                            String path = video.path;
                            mediaFiles.getClass();

                            // needsLocalCopy decides the route. Paths that need a copy go through
                            // a background copy task, and all other paths open the viewer activity
                            // directly.
                            if (MediaFilesKt.needsLocalCopy(path)) {
                                MainActivity mainActivity = VideoListFragment.this.activity;
                                if (mainActivity != null) {
                                    // The progress dialog is shown before the copy is launched, so
                                    // it is already visible while the IO work runs.
                                    MainActivityKt.showProgressDialog(mainActivity);

                                    // The task carries an OpenVideoAction built for this fragment
                                    // and this video, along with the path to copy.
                                    VideoSaveTask saveTask = new VideoSaveTask(VideoListFragment.this.getConfigViewModel(), video.path, new OpenVideoAction(VideoListFragment.this, video));
                                    Context context = VideoListFragment.this.activity;
                                    Intrinsics.checkNotNull(context);
                                    saveTask.fileUtils.getClass();

                                    String fileName = saveTask.videoPath;
                                    // The path must contain a ".": lastIndexOf returns -1
                                    // otherwise, and substring(-1) throws.
                                    Intrinsics.checkNotNullParameter(fileName, "path");
                                    // Keeps the tail of the path from its last ".".
                                    String substring = fileName.substring(fileName.lastIndexOf("."));
                                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");

                                    // For a path ending in clip.mp4, the copy target is
                                    // <filesDir>/video_copy.mp4. Every copy with the same
                                    // extension reuses this one file name in app-private storage.
                                    String copyPath = context.getFilesDir().getAbsolutePath() + "/video_copy" + substring;
                                    // Runs in a new scope on the IO dispatcher that is not tied to
                                    // this fragment. The returned Job is not kept, so nothing in
                                    // this file cancels the copy.
                                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                                            EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                            (Function2) (scope, continuation) -> new CopyVideoTask(saveTask, copyPath).run((Continuation) continuation));
                                }
                            } else {
                                Context context;
                                Intent intent;
                                // The video's orientation picks the viewer activity. Both branches
                                // then put the same four extras: path, display name, uri, and
                                // EXTRA_IS_OUTSIDE set to false.
                                if (video.isLandscape) {
                                    context = VideoListFragment.this.getContext();
                                    intent = new Intent(context, ViewVideoVideoLandscapeActivity.class);
                                } else {
                                    context = VideoListFragment.this.getContext();
                                    intent = new Intent(context, ViewVideoVideoPortraitActivity.class);
                                }

                                intent.putExtra("EXTRA_URL_VIDEO", video.path);
                                intent.putExtra("EXTRA_PREVIEW_NAME", video.name);
                                intent.putExtra("EXTRA_IS_OUTSIDE", false);
                                intent.putExtra("EXTRA_URI_FILE", video.uri);
                                VideoListFragment.this.startActivity(intent);
                            }
                        }
                    } else {
                        boolean found;
                        if (AnalyticsLogger.instance == null) {
                            AnalyticsLogger.instance = new AnalyticsLogger();
                        }

                        AnalyticsLogger logger = AnalyticsLogger.instance;
                        Bundle bundle = new Bundle();
                        FirebaseAnalytics firebase = logger.analytics;
                        if (firebase != null) {
                            firebase.logEvent("MainScrSelect_Video_Clicked", bundle);
                        }

                        ArrayList<VideoModel> videos = VideoListFragment.this.videos;
                        // Flips the tapped row's flag, then redraws only that row.
                        videos.get(position).isSelected = !videos.get(position).isSelected;

                        VideoAdapter adapter = VideoListFragment.this.adapter;
                        if (adapter != null) {
                            adapter.notifyItemChanged(position);
                        }

                        MainActivity mainActivity;
                        // If the row is now selected, actions are shown at full alpha. Otherwise
                        // the list is scanned for any other selected row: alpha stays 1.0 if one
                        // exists and drops to 0.3 if none is left.
                        if (videos.get(position).isSelected) {
                            mainActivity = VideoListFragment.this.activity;
                            if (mainActivity != null) {
                                MainActivityKt.setActionAlpha(mainActivity, 1.0F);
                            }
                        } else {
                            // The scan stops at the first selected item, so found is true as soon
                            // as one selected item is reached.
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

                        // This second check drives the select-all box. For example, with three
                        // videos where two are already selected, selecting the third makes all
                        // three selected, so the box is checked and pendingFloatingRequest is set
                        // true.
                        if (videos.get(position).isSelected) {
                            // The scan stops at the first unselected item. found stays true only
                            // if every item is selected, and that includes an empty list.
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
                            // A row that was just deselected means not all rows are selected, so
                            // the box is cleared without scanning.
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
                            // Recounts from the list after the toggle, so the shown count never
                            // drifts from the flags.
                            MainActivityKt.updateSelectedCount(mainActivity2, countSelectedVideos());
                        }
                    }

                    return kotlin.Unit.INSTANCE;
                }

                ItemClick() {
                    super(1);
                }
            }

            videoAdapter.onItemClick = new ItemClick();
        }

        videoAdapter = this.adapter;
        if (videoAdapter != null) {

            final class ItemLongClick extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object arg) {
                    int position = ((Number) arg).intValue();
                    // Negative positions, such as RecyclerView.NO_POSITION, which is -1, are
                    // ignored.
                    if (position < 0) {
                        return kotlin.Unit.INSTANCE;
                    }

                    VideoAdapter adapter = VideoListFragment.this.adapter;
                    if (adapter != null) {
                        // The first long press turns on selection mode and shows the selection
                        // bar. Later long presses only mark the pressed row.
                        if (!adapter.selectionMode) {
                            MainActivity selectionActivity = VideoListFragment.this.activity;
                            if (selectionActivity != null) {
                                MainActivityKt.showSelectionBar(selectionActivity);
                            }

                            adapter.selectionMode = true;
                        }

                        ArrayList<VideoModel> videos = VideoListFragment.this.videos;
                        // A long press always selects the row and never clears it, unlike a tap in
                        // selection mode.
                        videos.get(position).isSelected = true;
                        // Redraws every row, not just the pressed one, so all rows are rebound
                        // after selection mode turns on.
                        adapter.notifyDataSetChanged();
                    }

                    MainActivity alphaActivity = VideoListFragment.this.activity;
                    if (alphaActivity != null) {
                        // At least one row is now selected, so the actions are shown at full alpha
                        // without a scan.
                        MainActivityKt.setActionAlpha(alphaActivity, 1.0F);
                    }

                    MainActivity countActivity = VideoListFragment.this.activity;
                    if (countActivity != null) {
                        // Recounts the selected items in the list.
                        MainActivityKt.updateSelectedCount(countActivity, countSelectedVideos());
                    }

                    return kotlin.Unit.INSTANCE;
                }

                ItemLongClick() {
                    super(1);
                }
            }

            videoAdapter.onItemLongClick = new ItemLongClick();
        }

        videoAdapter = this.adapter;

        if (videoAdapter != null) {

            final class ShareClick extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object arg) {
                    // The event is logged before the fast-click check, so a share tap that is then
                    // dropped is still counted.
                    int position = ((Number) arg).intValue();
                    if (AnalyticsLogger.instance == null) {
                        AnalyticsLogger.instance = new AnalyticsLogger();
                    }

                    AnalyticsLogger logger = AnalyticsLogger.instance;
                    Bundle bundle = new Bundle();
                    FirebaseAnalytics firebase = logger.analytics;
                    if (firebase != null) {
                        firebase.logEvent("MainScr_ShareButton_Clicked", bundle);
                    }

                    if (VideoListFragment.this.isFastClick()) {
                        return kotlin.Unit.INSTANCE;
                    }

                    MainActivity shareActivity = VideoListFragment.this.activity;
                    if (shareActivity != null) {
                        MediaFilesKt mediaFiles = VideoListFragment.this.getConfigViewModel();
                        ArrayList<VideoModel> videos = VideoListFragment.this.videos;
                        String path = videos.get(position).path;
                        mediaFiles.getClass();
                        // Shares through the activity using the file path of the row.
                        MediaFilesKt.shareVideo(shareActivity, path);
                    }

                    return kotlin.Unit.INSTANCE;
                }

                ShareClick() {
                    super(1);
                }
            }

            videoAdapter.onMoreClick = new ShareClick();
        }

        videoAdapter = this.adapter;

        if (videoAdapter != null) {

            final class SelectClick extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object arg) {
                    int position = ((Number) arg).intValue();

                    if (VideoListFragment.this.isFastClick()) {
                        return kotlin.Unit.INSTANCE;
                    }

                    // Both bounds are checked here, so a stale position after the list shrinks
                    // opens no dialog.
                    if (position >= 0) {
                        ArrayList<VideoModel> videos = VideoListFragment.this.videos;
                        if (position < videos.size()) {
                            if (VideoListFragment.this.activity != null) {
                                // The uri is read at tap time and captured by DeleteVideoAction.
                                // The action therefore acts on this video even if the list changes
                                // while the dialog is open.
                                Uri uri = videos.get(position).uri;

                                MainActivity mainActivity = VideoListFragment.this.activity;
                                if (mainActivity != null) {
                                    MainActivity context = VideoListFragment.this.activity;
                                    Intrinsics.checkNotNull(context);

                                    // A new dialog is built on every tap and replaces the one held
                                    // in progressDialog. Confirming passes the video's uri to
                                    // DeleteVideoAction.
                                    DeleteVideoDialog deleteDialog = new DeleteVideoDialog(context);
                                    VideoListFragment.this.progressDialog = deleteDialog;

                                    DeleteVideoAction action = new DeleteVideoAction(mainActivity, VideoListFragment.this, uri);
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

                    return kotlin.Unit.INSTANCE;
                }

                SelectClick() {
                    super(1);
                }
            }

            videoAdapter.onDeleteClick = new SelectClick();
        }

        videoAdapter = this.adapter;

        if (videoAdapter != null) {

            final class RenameClick extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object arg) {
                    int position = ((Number) arg).intValue();
                    if (VideoListFragment.this.isFastClick()) {
                        return kotlin.Unit.INSTANCE;
                    }

                    if (position >= 0) {
                        ArrayList<VideoModel> videos = VideoListFragment.this.videos;
                        if (position < videos.size()) {
                            MainActivity mainActivity = VideoListFragment.this.activity;
                            if (mainActivity != null) {
                                // Stores the row position on the activity before the dialog opens.
                                mainActivity.pendingRequestCode = position;

                                VideoModel video = videos.get(position);
                                RenameCallback renameCallback = new RenameCallback(position, mainActivity, VideoListFragment.this);

                                Intrinsics.checkNotNullParameter(video, "data");

                                // The dialog is seeded with the video's current path.
                                RenameDialog renameDialog = new RenameDialog(mainActivity, video.path);
                                // Replaces any earlier rename dialog. The steps that follow read
                                // the dialog back from this field, so they configure this new
                                // instance.
                                VideoListFragment.this.optionsDialog = renameDialog;

                                Window window = renameDialog.getWindow();
                                if (window != null) {
                                    window.setSoftInputMode(5);
                                }

                                Dialog dialog = VideoListFragment.this.optionsDialog;
                                if (dialog != null) {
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
                                    // Submitting the dialog runs RenameVideoAction with the
                                    // activity, this fragment, the video and the callback built
                                    // above, which holds the row position.
                                    renameDialog.onSubmit = action;
                                }

                                if (renameDialog != null) {
                                    RenameDialogDismissListener listener = new RenameDialogDismissListener(VideoListFragment.this, mainActivity);
                                    // The dismiss listener is set on every new dialog, so it runs
                                    // whether the user submits or cancels.
                                    renameDialog.setOnDismissListener(listener);
                                }

                                Dialog guideDialog = VideoListFragment.this.optionsDialog;
                                if (guideDialog != null) {
                                    guideDialog.show();
                                }
                            }
                        }
                    }

                    return kotlin.Unit.INSTANCE;
                }

                RenameClick() {
                    super(1);
                }
            }

            videoAdapter.onRenameClick = new RenameClick();
        }

        videoAdapter = this.adapter;

        if (videoAdapter != null) {

            final class GuideAction extends Lambda implements Function0 {
                @Override
                public final Object invoke() {
                    VideoListFragment fragment = VideoListFragment.this;
                    MainActivity mainActivity = VideoListFragment.this.activity;
                    if (mainActivity != null) {
                        MainActivity context;
                        // The dialog and its install action are built only on the first call.
                        // Later calls reuse them.
                        if (VideoListFragment.this.guideDialog == null) {
                            context = VideoListFragment.this.activity;
                            Intrinsics.checkNotNull(context);
                            ViewAnimUtils value = (ViewAnimUtils) VideoListFragment.this.videoModelHolder.getValue();
                            CrossDialog guideDialog = new CrossDialog(context, value);
                            VideoListFragment.this.guideDialog = guideDialog;

                            OpenStorePageAction installAction = new OpenStorePageAction(fragment, mainActivity);
                            // The install click opens the store page through OpenStorePageAction,
                            // which is built with this fragment and the activity.
                            guideDialog.onInstallClick = installAction;
                        }

                        Dialog dialog = VideoListFragment.this.guideDialog;
                        if (dialog != null) {
                            DialogShowLogger showListener = new DialogShowLogger(0);
                            // The show and dismiss listeners are set again on every call,
                            // replacing any earlier ones on the reused dialog.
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

                    return kotlin.Unit.INSTANCE;

                }

                GuideAction() {
                    super(0);
                }
            }

            // The guide flow is attached to the adapter's onDismiss slot.
            videoAdapter.onDismiss = new GuideAction();
        }

    }

    @Override
    public final void setupObservers() {
        MainActivity mainActivity = this.activity;

        if (mainActivity != null) {
            SwipeRefreshLayout swipeRefreshLayout = ((VideoListBinding) this.getBinding()).swipeRefreshLayout;

            int[] colors = new int[1];
            int color = ContextCompat.getColor(mainActivity, R.color.color_FF6310);

            colors[0] = color;
            // The refresh spinner uses a single color, read from resources through the activity.
            swipeRefreshLayout.setColorSchemeColors(colors);

            // The adapter is created only once. Later calls keep the existing instance, so the
            // callbacks attached in setupListeners stay bound to the adapter that the RecyclerView
            // shows.
            if (this.adapter == null) {
                VideoAdapter adapter = new VideoAdapter(mainActivity, this.videos);
                this.adapter = adapter;

                ((VideoListBinding) this.getBinding()).rcl.setAdapter(adapter);
                ((VideoListBinding) this.getBinding()).rcl.setHasFixedSize(true);

                RecyclerView recyclerView = ((VideoListBinding) this.getBinding()).rcl;
                Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rcl");
                RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();

                if (itemAnimator != null) {
                    if (itemAnimator instanceof SimpleItemAnimator) {
                        SimpleItemAnimator defaultItemAnimator = (SimpleItemAnimator) itemAnimator;
                        // Turning off change animations makes notifyItemChanged rebind the row in
                        // place instead of cross-fading it. This matters because taps and status
                        // events call notifyItemChanged often.
                        defaultItemAnimator.setSupportsChangeAnimations(false);
                    }
                }

            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void changeStatusVideoNew(VideoStatusChangedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // With no adapter yet, there is nothing to redraw, so the event is ignored.
        if (this.adapter == null) {
        } else {
            Iterator iterator = this.videos.iterator();

            while (iterator.hasNext()) {
                VideoModel video = (VideoModel) iterator.next();
                // Matching is by path, and only the first match is redrawn.
                if (Intrinsics.areEqual(video.path, event.path)) {
                    // If the fragment has no activity, the loop stops without redrawing anything.
                    if (this.activity == null) {
                        break;
                    }

                    RecyclerView.Adapter changedAdapter = (RecyclerView.Adapter) this.adapter;
                    Intrinsics.checkNotNull(changedAdapter);
                    // indexOf finds the matching video's position for the notify call. The loop
                    // breaks right after, so the iterator is not advanced after the call.
                    changedAdapter.notifyItemChanged(this.videos.indexOf(video));
                    break;
                }
            }
        }
    }

    /**
     * Debounces refreshes. Each call drops anything still queued on the handler and posts a new
     * ViewActionRunnable one second out. For example, three calls made 200 ms apart run it once,
     * about one second after the last call.
     */
    @Override
    public final void onRefresh() {
        ((Handler) this.handler.getValue()).removeCallbacksAndMessages(null);
        ((Handler) this.handler.getValue()).postDelayed(new ViewActionRunnable(this, 5), 1000L);
    }

    @Override
    public final void setupData() {
        MainActivity mainActivity = this.activity;
        if (mainActivity != null) {
            VideoViewModel viewModel = (VideoViewModel) mainActivity.videoViewModelHolder.getValue();
            if (viewModel != null) {
                LiveData liveData = viewModel.videoLiveData;
                // If the view model or its LiveData is null, no observer is added, and loaded
                // items would not reach the list.
                if (liveData != null) {
                    final class VideoObserver extends Lambda implements Function1 {
                        @Override
                        public final Object invoke(Object arg) {
                            VideoModel video = (VideoModel) arg;
                            // Each item the loader posts is appended to the end of the list. For
                            // example, if the list holds 3 videos, the new one lands at index 3,
                            // and that is the index passed to notifyItemInserted.
                            VideoListFragment.this.videos.add(video);

                            RecyclerView.Adapter adapter = VideoListFragment.this.adapter;
                            if (adapter != null) {
                                adapter.notifyItemInserted(VideoListFragment.this.videos.size() - 1);
                            }

                            // The first item to arrive hides the loading layout and the empty
                            // layout, and turns swipe refresh and the activity's actions back on.
                            // Later items repeat these steps, which changes nothing further.
                            hideLoadingLayout(VideoListFragment.this);

                            View emptyLayout = ((VideoListBinding) VideoListFragment.this.getBinding()).layoutEmpty;
                            Intrinsics.checkNotNullExpressionValue(emptyLayout, "binding.layoutEmpty");
                            emptyLayout.setVisibility(View.GONE);

                            ((VideoListBinding) VideoListFragment.this.getBinding()).swipeRefreshLayout.setEnabled(true);
                            MainActivity mainActivity = VideoListFragment.this.activity;
                            if (mainActivity != null) {
                                MainActivityKt.enableActions(mainActivity);
                            }

                            return kotlin.Unit.INSTANCE;
                        }

                        VideoObserver() {
                            super(1);
                        }
                    }

                    // LiveDataObserver adapts the Kotlin function to an Observer. The fragment is
                    // the lifecycle owner, which is why onDestroyView removes observers by this
                    // owner.
                    liveData.observe(this, new LiveDataObserver(new VideoObserver()));
                }
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void eventListenerDeleteVideoFromVideoView(VideoDeletedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        int index = 0;
        Iterator iterator = this.videos.iterator();

        while (iterator.hasNext()) {
            Object item = iterator.next();

            // index counts the list position by hand, because the position is needed for
            // notifyItemRemoved.
            int nextIndex = index + 1;
            // index can become negative only after int overflow, which requires more than
            // Integer.MAX_VALUE items. throwIndexOverflow always throws, so the throw null after
            // it is never reached.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            VideoModel video = (VideoModel) item;
            if (Intrinsics.areEqual(video.path, event.path)) {
                // Only the first video with a matching path is removed, and its old index is
                // reported to the adapter.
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

        // Called whether or not a matching video was found.
        VideoListKt.onVideoDeleted(this);
    }

    /**
     * Reloads only until a load has completed once, and only while getActivity() returns
     * non-null.
     */
    @Subscribe(sticky = true)
    public final void eventListenerRequestPermission(RequestPermissionEvent event) {
        // This subscription has no threadMode, so EventBus delivers it on the posting thread. Any
        // load it starts begins on that thread.
        if (!this.isPermissionGranted) {
            if (this.getActivity() != null) {
                this.loadVideos();
            }
        }
    }

    public final void requestStoragePermission() {
        MainActivity mainActivity = this.activity;
        if (mainActivity != null) {
            // A missing permission leads to a request only below API 34. On API 34 and newer,
            // loading starts even without the permission.
            if (!this.getRemoteConfigManager().hasPermissions(mainActivity) && Build.VERSION.SDK_INT < 34) {
                final class PermissionCallback extends Lambda implements Function1 {
                    @Override
                    public final Object invoke(Object arg) {
                        ((Boolean) arg).booleanValue();
                        VideoListFragment.this.startVideoLoading(mainActivity);
                        return kotlin.Unit.INSTANCE;
                    }

                    PermissionCallback() {
                        super(1);
                    }
                }

                PermissionCallback callback = new PermissionCallback();
                // Requests the first two entries of the permissions array together, so that array
                // must hold at least two entries.
                mainActivity.requestPermissionsWithCallback(callback, getRemoteConfigManager().permissions[0], this.getRemoteConfigManager().permissions[1]);
            } else {
                this.startVideoLoading(mainActivity);
            }
        }
    }

    public final void showAllowPermissionLayout() {
        View allowedLayout = ((VideoListBinding) this.getBinding()).layoutAllowPermission;
        Intrinsics.checkNotNullExpressionValue(allowedLayout, "binding.layoutAllowPermission");

        boolean isVisible;
        // Acts only when the layout is not yet visible, so repeated calls do not disable the
        // actions again.
        if (allowedLayout.getVisibility() == View.VISIBLE) {
            isVisible = true;
        } else {
            isVisible = false;
        }

        if (!isVisible) {
            MainActivity mainActivity = this.activity;
            if (mainActivity != null) {
                // While the allow layout is up, the activity's actions and swipe refresh are
                // disabled, and the loading layout is hidden so the two layouts never show
                // together.
                MainActivityKt.disableActions(mainActivity);
            }

            ((VideoListBinding) this.getBinding()).swipeRefreshLayout.setEnabled(false);
            View allowPermissionLayout = ((VideoListBinding) this.getBinding()).layoutAllowPermission;
            Intrinsics.checkNotNullExpressionValue(allowPermissionLayout, "binding.layoutAllowPermission");
            allowPermissionLayout.setVisibility(View.VISIBLE);
            View layoutLoading = ((VideoListBinding) this.getBinding()).layoutLoading;
            Intrinsics.checkNotNullExpressionValue(layoutLoading, "binding.layoutLoading");
            layoutLoading.setVisibility(View.GONE);
        }
    }

    public final void loadVideos() {
        MainActivity mainActivity = this.activity;
        if (mainActivity != null) {
            // Clears the old rows and notifies the adapter at once, so stale rows are gone before
            // the new load starts appending.
            this.videos.clear();

            RecyclerView.Adapter adapter = (RecyclerView.Adapter) this.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            // Uses the same condition as requestStoragePermission. When storage access is missing
            // below API 34, the allow layout is shown and nothing is requested until the allow
            // button is tapped.
            if (!getRemoteConfigManager().hasPermissions(mainActivity) && Build.VERSION.SDK_INT < 34) {
                this.isAllowed = false;
                this.showAllowPermissionLayout();
            } else {
                this.requestStoragePermission();
            }
        }
    }

    public final void startVideoLoading(MainActivity mainActivity) {
        // Checks again, because this method is also reached from the permission callback whatever
        // the user chose.
        if (!getRemoteConfigManager().hasPermissions(mainActivity) && Build.VERSION.SDK_INT < 34) {
            this.isAllowed = false;
            showAllowPermissionLayout();
        } else {
            this.isAllowed = true;
            // Resets the selection count to 0, because the list is being rebuilt and no row is
            // selected yet.
            MainActivityKt.updateSelectedCount(mainActivity, 0);

            View layoutLoading = ((VideoListBinding) this.getBinding()).layoutLoading;
            Intrinsics.checkNotNullExpressionValue(layoutLoading, "binding.layoutLoading");
            // Shows the loading layout and hides the allow layout. The first arriving item or the
            // finish callback hides the loading layout again.
            layoutLoading.setVisibility(View.VISIBLE);

            View allowPermissionLayout = ((VideoListBinding) this.getBinding()).layoutAllowPermission;
            Intrinsics.checkNotNullExpressionValue(allowPermissionLayout, "binding.layoutAllowPermission");
            allowPermissionLayout.setVisibility(View.GONE);

            this.isLoadingVideos = true;

            VideoViewModel viewModel = (VideoViewModel) mainActivity.videoViewModelHolder.getValue();
            MediaFilesKt mediaFiles = this.getConfigViewModel();
            mediaFiles.getClass();

            // Gives <DCIM>/<app_name_create>/<video_folder_new>, built from the two string resources.
            String folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + "/" + mainActivity.getString(R.string.app_name_create) + "/" + mainActivity.getString(R.string.video_folder_new);

            final class LoadFinished extends Lambda implements Function0 {
                @Override
                public final Object invoke() {
                    // Marks the load as done even when no videos were found, which stops later
                    // permission events from reloading.
                    VideoListFragment.this.isPermissionGranted = true;
                    VideoListFragment.this.isLoadingVideos = false;
                    hideLoadingLayout(VideoListFragment.this);

                    // An empty result shows the empty layout and disables swipe refresh and the
                    // activity's actions, so there is nothing to select or refresh.
                    if (VideoListFragment.this.videos.size() <= 0) {
                        View emptyLayout = ((VideoListBinding) VideoListFragment.this.getBinding()).layoutEmpty;
                        Intrinsics.checkNotNullExpressionValue(emptyLayout, "binding.layoutEmpty");
                        emptyLayout.setVisibility(View.VISIBLE);

                        ((VideoListBinding) VideoListFragment.this.getBinding()).swipeRefreshLayout.setEnabled(false);
                        MainActivityKt.disableActions(mainActivity);

                        hideLoadingLayout(VideoListFragment.this);
                    }

                    // A reload requested during loading runs now, after the selection bar is
                    // reset, and the flag is cleared so it runs once.
                    if (VideoListFragment.this.isPendingReload) {
                        MainActivityKt.resetSelectionBar(mainActivity);
                        VideoListKt.handlePendingReload(VideoListFragment.this, null, true);
                        VideoListFragment.this.isPendingReload = false;
                    }

                    // A refresh requested during loading runs after any pending reload. Both can
                    // run after the same load.
                    if (VideoListFragment.this.isPendingRefresh) {
                        MainActivityKt.resetSelectionBar(mainActivity);
                        VideoListKt.handlePendingRefresh(VideoListFragment.this, true);
                        VideoListFragment.this.isPendingRefresh = false;
                    }

                    return kotlin.Unit.INSTANCE;
                }

                LoadFinished() {
                    super(0);
                }
            }

            LoadFinished loadFinished = new LoadFinished();
            viewModel.getClass();
            Intrinsics.checkNotNullParameter(folderPath, "folderPath");
            // Cancels the previous loader before starting a new one. Otherwise two loaders could
            // post items to the same LiveData and the list would gain duplicates.
            Job job = viewModel.loadJob;
            if (job != null) {
                job.cancel(null);
            }

            // The job runs in the view model's scope on the IO dispatcher, so it is cancelled when
            // the view model is cleared, not when this view goes away. It is kept in loadJob so
            // the next load can cancel it.
            viewModel.loadJob = BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    (Function2) (scope, continuation) -> new VideoItemLoader(mainActivity, folderPath, viewModel, loadFinished).load((Continuation) continuation)
                    );
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void refreshSaveNewSVideo(VideoSavedEvent event) {
        // Runs only while attached and goes through the debounced refresh.
        if (this.activity != null) {
            this.onRefresh();
        }

    }

    /**
     * Static so the loader callbacks can call it with the fragment passed in. It only hides the
     * loading layout when it is visible.
     */
    public static final void hideLoadingLayout(VideoListFragment fragment) {
        View layoutLoading = ((VideoListBinding) fragment.getBinding()).layoutLoading;
        Intrinsics.checkNotNullExpressionValue(layoutLoading, "binding.layoutLoading");

        boolean isVisible;
        if (layoutLoading.getVisibility() == View.VISIBLE) {
            isVisible = true;
        } else {
            isVisible = false;
        }

        if (isVisible) {
            View loadingLayout = ((VideoListBinding) fragment.getBinding()).layoutLoading;
            Intrinsics.checkNotNullExpressionValue(loadingLayout, "binding.layoutLoading");
            loadingLayout.setVisibility(View.GONE);
        }
    }

    public final MainActivity getMainActivity() {
        // Returns the field as it is, which may be null before onAttach.
        return this.activity;
    }

    public final void setMainActivity(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final ArrayList<VideoModel> getItems() {
        // Returns the list itself, not a copy, so a caller's changes reach the adapter's positions
        // only if that caller also notifies the adapter.
        return this.videos;
    }

    /**
     * True once a load has finished.
     */
    public final boolean isLoaded() {
        return this.isPermissionGranted;
    }

    public final void loadData() {
        // Same as loadVideos: clears the list and goes through the permission checks at once, with
        // no debounce.
        this.loadVideos();
    }

    public final void refreshData() {
        // Goes through the one-second debounce in onRefresh, unlike loadData.
        this.onRefresh();
    }

    /**
     * Selection needs at least one video to select.
     */
    public final boolean canEnterSelection() {
        return !this.videos.isEmpty();
    }
}
