/*
 * Shows the screenshots found in a DCIM folder as a grid grouped under date headers, and lets the
 * user open one for preview or select several. Loading starts from checkPermission or
 * checkPermissionAndLoad. Below Android 14 these require storage permission first, and then call
 * loadScreenshots, which clears the list and asks the host activity's storeValue to scan the
 * folder. setupData appends each model that storeValue's screenshotLiveData emits. The screenshots
 * list is shared with the adapter and holds both header entries, marked by an empty path, and real
 * screenshots, so each change to it is followed by a matching adapter notify call. EventBus events
 * add a newly taken screenshot, remove a deleted one, or trigger a permission check.
 */
package app.videolist

import app.list.MediaAdapter as ScreenshotAdapter
import analytics.holder.AnalyticsLogger as AnalyticsManager
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BaseFragment
import app.base.TextViewTouchListener
import com.obrinex.videorecorder.screenrecorder.lite.R
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity
import com.obrinex.videorecorder.screenrecorder.lite.screen.preview_screenshot.PreviewScreenshotActivity
import app.binding.FragmentScreenshotBinding
import events.RequestPermissionEvent
import events.ScreenShotEvent
import app.main.util.MainActivityKt as MainActivityExt
import app.main.util.ImageListKt as ScreenshotListHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics as ErrorReporter
import app.media.models.ScreenShotModel as ScreenshotModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import preview.DeleteVideoEvent
import billing2.DateUtils as TimeFormatter
import androidx.viewbinding.ViewBindings

class ScreenshotFragment : BaseFragment<FragmentScreenshotBinding>(),
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set in onAttach by casting the host activity, so attaching this fragment to any other
     * activity throws ClassCastException; most UI calls go through it with ?.let and do nothing
     * while it is null.
     */
    @JvmField var mainActivity: MainActivity? = null

    @JvmField var adapter: ScreenshotAdapter? = null

    /**
     * Backs the adapter directly and mixes date headers (created with ScreenshotModel(0) and given
     * only a name) with screenshots, so indexes here are adapter positions and every add or remove
     * needs the matching notify call.
     */
    @JvmField val screenshots = ArrayList<ScreenshotModel>()

    /**
     * Only used to turn a screenshot's date into header text in addScreenshot.
     */
    private val storageHelper by lazy { TimeFormatter() }

    /**
     * Created on first read; the no-argument Handler binds to the looper of the thread that first
     * reads handler.value. It carries only the delayed refresh, whose callbacks onRefresh and
     * onStop clear.
     */
    @JvmField val handler: Lazy<Handler> = lazy { Handler() }

    /**
     * Set to true by loadScreenshots and never reset in this class; isLoaded reports it.
     */
    var isLoadingStarted = false
    /** The screenshot page shares at once: it never defers a share. */
    @JvmField var shouldDeferShare = false
    @JvmField var pendingShare = false
    var isPermissionPending = false
    var isAllSelected = false
    private var hasPermission = false
    /**
     * Set to true by the first loadScreenshots call, after which a RequestPermissionEvent no
     * longer triggers a check.
     */
    private var isPermissionPrompted = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mainActivity = requireActivity() as MainActivity
    }


    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentScreenshotBinding {
        val view = inflater.inflate(R.layout.fragment_screenshot, container, false)
        // Tracks the view that is looked up, so a missing one can be named in the error
        var missingId = R.id.animationView_loading
        // Several views, such as animationView_loading, progressLoading, txt_content and
        // txt_content2, are only checked for presence and are not passed to the binding.
        if ((ViewBindings.findChildViewById<View>(view, R.id.animationView_loading) as AppCompatTextView?) != null) {
            missingId = R.id.btn_allow
            val btnAllow = ViewBindings.findChildViewById<View>(view, R.id.btn_allow) as AppCompatTextView?
            if (btnAllow != null) {
                missingId = R.id.content
                if ((ViewBindings.findChildViewById<View>(view, R.id.content) as ConstraintLayout?) != null) {
                    missingId = R.id.cycle
                    val cycle = ViewBindings.findChildViewById<View>(view, R.id.cycle)
                    if (cycle != null) {
                        missingId = R.id.cycle2
                        val cycle2 = ViewBindings.findChildViewById<View>(view, R.id.cycle2)
                        if (cycle2 != null) {
                            missingId = R.id.ic_lock_file
                            if ((ViewBindings.findChildViewById<View>(view, R.id.ic_lock_file) as AppCompatImageView?) != null) {
                                missingId = R.id.layout_allow_permission
                                val layoutAllowPermission =
                                    ViewBindings.findChildViewById<View>(view, R.id.layout_allow_permission) as ConstraintLayout?
                                if (layoutAllowPermission != null) {
                                    missingId = R.id.layout_empty
                                    val layoutEmpty =
                                        ViewBindings.findChildViewById<View>(view, R.id.layout_empty) as LinearLayoutCompat?
                                    if (layoutEmpty != null) {
                                        missingId = R.id.layout_loading
                                        val layoutLoading =
                                            ViewBindings.findChildViewById<View>(view, R.id.layout_loading) as ConstraintLayout?
                                        if (layoutLoading != null) {
                                            missingId = R.id.progressLoading
                                            if ((ViewBindings.findChildViewById<View>(view, R.id.progressLoading) as ProgressBar?) != null) {
                                                missingId = R.id.rcl
                                                val rcl = ViewBindings.findChildViewById<View>(view, R.id.rcl) as RecyclerView?
                                                if (rcl != null) {
                                                    missingId = R.id.swipe_refresh_layout
                                                    val swipeRefreshLayout =
                                                        ViewBindings.findChildViewById<View>(view, R.id.swipe_refresh_layout) as SwipeRefreshLayout?
                                                    if (swipeRefreshLayout != null) {
                                                        missingId = R.id.txt_content
                                                        if ((ViewBindings.findChildViewById<View>(view, R.id.txt_content) as TextView?) != null) {
                                                            missingId = R.id.txt_content2
                                                            if ((ViewBindings.findChildViewById<View>(view, R.id.txt_content2) as TextView?) != null) {
                                                                // The root is cast to ConstraintLayout, so a layout
                                                                // with another root type fails here with
                                                                // ClassCastException rather than with the
                                                                // missing-view error.
                                                                return FragmentScreenshotBinding(
                                                                    cycle,
                                                                    cycle2,
                                                                    btnAllow,
                                                                    layoutEmpty,
                                                                    view as ConstraintLayout,
                                                                    layoutAllowPermission,
                                                                    layoutLoading,
                                                                    rcl,
                                                                    swipeRefreshLayout,
                                                                )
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
        // Reached only when a lookup returned null; for example, if layout_empty is absent the
        // chain stops there, missingId holds its id, and the message gives its full resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {

    }

    override fun setupListeners() {
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        binding.btnAllow.setOnTouchListener(
            TextViewTouchListener(
                this,
                binding.btnAllow
            ) {
                // Marks storage as asked on the activity, then takes the path that can show the
                // system permission prompt; checkPermission on its own never prompts.
                mainActivity?.hasAskedStorage = true
                checkPermissionAndLoad()
            })
        // Click callbacks are attached only if the adapter already exists when this runs;
        // setupObservers is where it is created.
        adapter?.let {
            it.onItemClick = { position ->
                if (!isDoubleClick()) {
                    if (it.isSelectMode) {
                        AnalyticsManager.getInstance().logEvent("MainScrSelect_Screenshot_Clicked")
                        // In select mode a tap toggles the item and redraws only that row.
                        screenshots[position].isSelected = !screenshots[position].isSelected
                        it.notifyItemChanged(position)

                        val hasAnySelected = screenshots.any { it.isSelected }
                        mainActivity?.let { activity ->
                            if (screenshots[position].isSelected) {
                                MainActivityExt.setPanelAlpha(activity, 1f)
                            } else {
                                // Full opacity stays while any item is still selected; the panel
                                // fades to 0.3 only when this tap cleared the last selection. For
                                // example, with three selected and one deselected, hasAnySelected
                                // is true and alpha stays 1f.
                                MainActivityExt.setPanelAlpha(activity, if (hasAnySelected) 1f else 0.3f)
                            }
                        }

                        // all() also covers header entries, so the select-all state is true only
                        // when every entry in the list, headers included, is selected.
                        val allSelected = screenshots.all { it.isSelected }
                        mainActivity?.let { activity ->
                            activity.isAllSelected = allSelected
                            MainActivityExt.updateSelectAllIcon(activity, allSelected)
                        }

                        mainActivity?.let { activity ->
                            val selectedCount = screenshots.filter { it.isSelected && it.path.isNotEmpty() }.size
                            MainActivityExt.setSelectedCountText(activity, selectedCount)
                        }
                    } else {
                        // Outside select mode the tap opens the preview screen, passing the
                        // screenshot's path and uri as extras.
                        val screenShotModel = screenshots[position]
                        AnalyticsManager.getInstance().logEvent("ScreenShootScr_ViewSS_Clicked")
                        val intent =
                            Intent(context, PreviewScreenshotActivity::class.java)
                        intent.putExtra(
                            "EXTRA_PATH_SCREENSHOT",
                            screenShotModel.path
                        )
                        intent.putExtra(
                            "URI_IMAGE",
                            screenShotModel.uri
                        )
                        startActivity(intent)
                    }
                }
            }
        }

        adapter?.let {
            // A long press enters select mode once, showing the selection layout only on that
            // first entry, then selects the pressed item; notifyDataSetChanged redraws every row
            // so all of them switch to their select-mode look.
            it.onItemLongClick = { position ->
                if (!it.isSelectMode) {
                    mainActivity?.let { activity ->
                        MainActivityExt.showSelectedLayout(activity)
                    }
                    it.isSelectMode = true
                }
                screenshots[position].isSelected = true
                it.notifyDataSetChanged()

                mainActivity?.let { activity ->
                    MainActivityExt.setPanelAlpha(activity, 1f)
                    // Counted the same way as in the click handler, ignoring headers.
                    MainActivityExt.setSelectedCountText(activity, screenshots.count { it.isSelected && it.path.isNotEmpty() })
                }
            }
        }
    }

    //Init UI and Data
    override fun setupObservers() {
        mainActivity?.let { mainActivity ->
            binding.swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(
                    mainActivity,
                    R.color.color_FF6310
                )
            )
        }
        mainActivity?.let {
            // The adapter is built once, around the same screenshots list, on the first call made
            // while mainActivity is set; later calls leave the RecyclerView setup as it is.
            if (adapter == null) {
                adapter = ScreenshotAdapter(it, screenshots)
                binding.rcl.adapter = adapter
                binding.rcl.setHasFixedSize(true)
                (binding.rcl.layoutManager as GridLayoutManager).apply {
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            // Date headers have an empty path and fill the whole row
                            return if (screenshots[position].path.isEmpty()) 4 else 1
                        }
                    }
                }
                val itemAnimator = binding.rcl.itemAnimator
                if (itemAnimator is SimpleItemAnimator) {
                    // Turning change animations off lets notifyItemChanged from a selection toggle
                    // update the row without the default change animation.
                    itemAnimator.supportsChangeAnimations = false
                }
            }
        }
    }

    override fun onRefresh() {
        // Drops any pending refresh, so repeated pulls within a second run the check only once.
        handler.value.removeCallbacksAndMessages(null)
        // After 1000 ms the spinner stops and checkPermission runs, which reloads the list when
        // permission is present or shows the permission layout when it is not.
        handler.value.postDelayed({
            binding.swipeRefreshLayout.isRefreshing = false
            checkPermission()
        }, 1000)
    }

    override fun setupData() {
        mainActivity?.let {activity ->
            activity.storeValue.let {
                // Observed with the fragment itself as owner; each emitted model is appended at
                // the end (isAdded false), with a header before it when no header for its date
                // exists yet.
                it?.screenshotLiveData?.observe(this) {
                    addScreenshot(it, false)
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Clears the delayed refresh, so it cannot touch the binding after the fragment stops.
        handler.value.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        mainActivity?.let { activity ->
            activity.storeValue.let {
                // Pairs with the observe call in setupData, which runs again with a new view.
                it?.screenshotLiveData?.removeObservers(this)
            }
        }
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Sticky and on the main thread, so a DeleteVideoEvent posted while the fragment was not
     * registered is delivered at the next register in onViewCreated.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun eventListenerDeleteVideoFromPreview(event: DeleteVideoEvent) {
        // Iterates over a copy so that removing from screenshots inside the loop does not throw
        // ConcurrentModificationException; each entry with a matching path is removed and its
        // index reported to the adapter.
        screenshots.toList().forEachIndexed { index, future ->
            if (future.path == event.path) {
                screenshots.remove(future)
                adapter?.notifyItemRemoved(index)
            }
        }
        ScreenshotListHelper.updateEmptyState(this)
        ScreenshotListHelper.updateSelectionState(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration is paired with unregister in onDestroyView. Sticky events already posted
        // are delivered right away.
        EventBus.getDefault().register(this)
    }

    /**
     * No threadMode is given, so EventBus calls this on the posting thread, or during register for
     * an already posted sticky event. It checks permission only until the first load has run.
     */
    @Subscribe(sticky = true)
    fun eventListenerRequestPermission(event: RequestPermissionEvent) {
        if (!isPermissionPrompted) {
            checkPermission()
        }
    }

    /**
     * With isAdded true the screenshot goes to index 1, under a header at index 0; with false it
     * is appended. A header is added only when no existing header carries the same formatted date.
     */
    fun addScreenshot(video: ScreenshotModel, isAdded: Boolean) {
        val mainActivity = mainActivity
        // Runs after the header step in every case, so the screenshot is still added when
        // formatting the date throws.
        fun onResult(hasHeader: Boolean) {
            if (isAdded) {
                this.screenshots.add(1, video)
                // When a header was just inserted at 0, positions 0 and 1 are reported together
                // as one range insert.
                if (hasHeader) adapter?.notifyItemRangeInserted(
                    0,
                    2
                ) else adapter?.notifyItemInserted(1)
            } else {
                this.screenshots.add(video)
                // Appending with a new header to a list of 5 gives 7 entries; the range starts at
                // 7 − 2 = 5 and covers the header at 5 and the screenshot at 6.
                if (hasHeader) adapter?.notifyItemRangeInserted(
                    this.screenshots.size - 2,
                    2
                ) else adapter?.notifyItemInserted(this.screenshots.size - 1)
            }
            // Any addition ends the loading and empty states and re-enables pull-to-refresh.
            hideLoadingLayout()
            binding.layoutEmpty.visibility = View.GONE
            binding.swipeRefreshLayout.isEnabled = true
            mainActivity?.let {
                MainActivityExt.onScreenshotsAvailable(it)
            }
        }

        var isNewHeader = false
        try {
            val dateText =
                storageHelper.formatDate(mainActivity, video.date)
            // Despite its name, this list holds only the header entries (empty path), and
            // containsDateHeader compares dateText against them.
            val screenshotsWithoutHeader: MutableList<ScreenshotModel> =
                screenshots.filter { it.path.isEmpty() }.toMutableList()
            val hasHeader = ScreenshotListHelper.containsDateHeader(dateText, screenshotsWithoutHeader)
            if (!hasHeader) {
                isNewHeader = true
                val header = ScreenshotModel(0)
                header.name = dateText
                if (isAdded) this.screenshots.add(0, header)
                else this.screenshots.add(header)
            }
        } catch (e: Exception) {
            // The failure is recorded and isNewHeader stays false, so onResult adds the screenshot
            // without a header.
            ErrorReporter.getInstance().recordException(e)
        } finally {
            onResult(isNewHeader)
        }
    }

    fun checkPermissionAndLoad() {
        mainActivity?.let { activity ->
            if(!requiredPermissions().hasPermissions(activity) && Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                activity.requestStoragePermission(
                    { granted ->
                        if (granted) {
                            // A grant loads the list; a denial shows the permission layout
                            // instead.
                            loadScreenshots(activity)
                        } else {
                            hasPermission = false
                            showPermissionLayout()
                        }
                    },
                    requiredPermissions().permissions[0],
                    requiredPermissions().permissions[1]
                )
            } else {
                loadScreenshots(activity)
            }
        }
    }

    fun loadScreenshots(activity: MainActivity) {
        // Clears the list and resets the selected count before the new scan, so old entries and
        // headers do not mix with the new results.
        screenshots.clear()
        adapter?.notifyDataSetChanged()
        hasPermission = true
        MainActivityExt.setSelectedCountText(activity, 0)

        binding.layoutLoading.visibility = View.VISIBLE
        binding.layoutAllowPermission.visibility = View.GONE

        isPermissionPrompted = true
        isLoadingStarted = true
        // storeValue must be non-null here or !! throws. The folder path is built as
        // DCIM/<app_name_create>/<screenshot_folder_new> from string resources. The lambda passed
        // last switches to the main thread, marks permission as missing and shows the permission
        // layout.
        activity.storeValue!!.loadScreenshots(
            activity,
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + "/" + activity.resources.getString(R.string.app_name_create) + "/" + activity.resources.getString(R.string.screenshot_folder_new),
            {
                activity.runOnUiThread {
                    hasPermission = false
                    showPermissionLayout()
                }
            },
        )

    }


    fun showPermissionLayout() {
        // Returns early when the layout is already visible, so onPermissionRequired is not called
        // twice for the same state.
        if (binding.layoutAllowPermission.visibility == View.VISIBLE) return
        mainActivity?.let { MainActivityExt.onPermissionRequired(it) }
        // Pull-to-refresh stays off until addScreenshot enables it again.
        binding.swipeRefreshLayout.isEnabled = false
        binding.layoutAllowPermission.visibility = View.VISIBLE
        binding.layoutLoading.visibility = View.GONE
    }

    private fun hideLoadingLayout() {
        if (binding.layoutLoading.visibility == View.VISIBLE) binding.layoutLoading.visibility =
            View.GONE
    }

    /**
     * Never prompts. When permission is missing below API 34 it only shows the permission layout;
     * otherwise it hands over to checkPermissionAndLoad, which repeats the check and loads.
     */
    fun checkPermission() {
        mainActivity?.let { activity ->
            if(!requiredPermissions().hasPermissions(activity) && Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                hasPermission = false
                showPermissionLayout()
            } else {
                checkPermissionAndLoad()
            }
        }
    }

    /**
     * The media scan registers the new file first, and its callback supplies the content uri.
     * runOnUiThread moves the insert to the main thread, because addScreenshot changes views and
     * the adapter.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subscribeScreenShotEvent(screenShotEvent: ScreenShotEvent) {
        mainActivity?.let { activity ->
            MediaScannerConnection.scanFile(activity, arrayOf(screenShotEvent.path), null) { _, uri ->
                // A freshly taken screenshot is shown at the top of the list
                activity.runOnUiThread {
                    val screenshot = ScreenshotModel(0)
                    screenshot.path = screenShotEvent.path
                    screenshot.uri = uri
                    // The current time sets the date, so the screenshot falls under the header for
                    // today's formatted date.
                    screenshot.date = System.currentTimeMillis()
                    addScreenshot(screenshot, true)
                }
            }
        }
    }

    /**
     * Returns the same list instance, headers included.
     */
    val items: ArrayList<ScreenshotModel>
        get() = screenshots

    /** True once a load has started. */
    val isLoaded: Boolean
        get() = isLoadingStarted

    /**
     * Same as checkPermission: it shows the permission layout or loads, and never prompts.
     */
    fun loadData() {
        checkPermission()
    }

    /** Selection needs at least one screenshot to select. */
    fun canEnterSelection(): Boolean = screenshots.isNotEmpty()

    companion object {
        const val NO_POSITION = 0
    }
}
