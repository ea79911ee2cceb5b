/*
 * Hosts the main recorder screen. It shows a two-page ViewPager2 of recorded videos and
 * screenshots, the record button, the audio, camera and floating-menu toggles, a storage gauge and
 * an ad banner. setupUi writes first-launch defaults, starts and binds RecorderService, and
 * registers with EventBus and the local broadcast manager. bindEvents wires the controls, and
 * observeData builds the pager. Settings live in preferences under PREFS_* keys. Pending flags set
 * before the user leaves the screen (requestDrawPending, pendingFlag, pendingPageRefresh,
 * pendingAudioResult) are consumed and cleared in onResume, and onDestroy undoes the registrations
 * made in setupUi.
 */
package com.obrinex.videorecorder.screenrecorder.lite.screen.main

import app.list.VideoPagerAdapter as MainPagerAdapter
import ui.ads.AdCallback as AdsCallback
import ui.ads.AdBannerController as BannerAds
import events.AnalyticsEvent
import android.Manifest
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.res.Configuration
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.util.DisplayMetrics
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseActivity
import app.base.ToolTouchListener as ScaleTouchListener
import app.listeners.ActionClickListener as ActivityClickAction
import app.listeners.ScreenClickListener as ActivityClickHandler
import com.obrinex.videorecorder.screenrecorder.lite.R
import com.obrinex.videorecorder.screenrecorder.lite.broadcast.MainActionReceiver
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.dialog.DialogRequiredOverlay
import com.obrinex.videorecorder.screenrecorder.lite.screen.request_permission.RequestCameraActivity
import com.obrinex.videorecorder.screenrecorder.lite.screen.setting.SettingActivity
import com.obrinex.videorecorder.screenrecorder.lite.service.RecorderService
import com.google.android.navigation.widget.XtremeDialog
import com.obrinex.videorecorder.screenrecorder.lite.databinding.ActivityMainBinding
import dataevent.LoadingEvent
import dialog.CameraFragment
import app.dialog.PermissionRequestDialog as OpenSettingDialog
import ext.OverlayDismissAction
import ext.OverlayRequestAction
import ext.TutorialAnimationListener
import ext.closeTutorial
import ext.disableSelectButton
import ext.enableSelectButton
import ext.exitSelectionMode
import ext.hideSelectedLayout
import ext.prepareOverlayRequest
import ext.refreshFloatingState
import ext.setFloatingIcon
import ext.showAudioPermissionRationale
import ext.showCameraPermissionRationale
import ext.showOpenSettingDialog
import ext.updateAudioState
import ext.updateCameraState
import ext.updateRecordUi
import app.videolist.VideoListFragment as HomeFragment
import app.videolist.ScreenshotFragment
import kotlin.math.roundToInt
import listener.AudioResultRunnable
import app.main.util.PermissionDialogDismissListener
import app.main.util.PermissionTypeShowListener
import listener.DoNotAskCheckedListener
import listener.MainClickListener
import listener.OpenSettingCallback
import listener.PageRefreshRunnable
import listener.RemoteConfigCallback
import listener.RequestDrawHiddenCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.activity.result.contract.ActivityResultContracts
import app.dialog.DeleteFilesDialog
import app.video.loader.ScreenshotViewModel
import app.video.loader.VideoViewModel
import billing2.DialogHelper
import billing2.ImageLoader
import billing2.PermissionManager
import billing2.ViewAnimUtils
import app.videolist.VideoListFragment
import app.dialog2.PermissionDenyDialog as AdsDialog
import app.dialog2.MicPermissionDialog as AudioPermissionDialog
import app.dialog2.PermissionDenyAltDialog as CameraHelperDialog
import app.dialog2.ActionClickListener2 as ViewClickAction
import app.dialog2.ActionClickListener as ViewClickHandler
import serviceevent.NightModeChangedEvent
import serviceevent.RecordingStateEvent
import serviceevent.ShowCameraEvent
import support.NavItemSelectedListener
import timer.IntervalTimer as RecordTimer
import toast.ToastHelper
import analytics.holder.AnalyticsLogger as AnalyticsManager
import uievent.LoadViewFragmentEvent
import uievent.ShowStatusQuickAudioEvent
import billing2.PrefsUtils as PrefsUtil
import billing2.ViewAnimUtils as SlideAnimator
import billing2.DateUtils.TimeFormatter as TimeUtil
import app.view.DelayedClickListener as SingleClickListener

class MainActivity : BaseActivity<ActivityMainBinding>() {
    @JvmField var cameraDialogHelper: CameraHelperDialog? = null
    @JvmField var adHelper: AdsDialog? = null
    var pagerAdapter: MainPagerAdapter? = null
    @JvmField var permissionDialog: OpenSettingDialog? = null
    /**
     * Consumed once in onResume: cleared, audio recording turned on if the permission is now held,
     * and the audio toggle redrawn either way.
     */
    @JvmField var pendingAudioResult: Boolean = false
    /**
     * Consumed once in onResume, which reloads only the page currently shown in the pager.
     */
    @JvmField var pendingPageRefresh: Boolean = false
    /**
     * A refused storage request opens the settings dialog only when this is true and
     * PREFS_SHOW_OPEN_SETTING_STORAGE is already set; otherwise the refusal just sets that
     * preference.
     */
    @JvmField var hasAskedStorage: Boolean = false
    var hasShownRate: Boolean = false
    var crossBannerShown: Boolean = false
    var hasShownInter: Boolean = false
    @JvmField var outputUri: Uri? = null
    @JvmField var pendingRequestCode: Int? = null
    @JvmField var pendingTag: String? = null
    /**
     * Set to true after the allow button launches the system overlay screen; onResume clears it
     * and checks whether the permission was granted. Opening the panel or choosing the
     * notification bar clears it without that check.
     */
    @JvmField var requestDrawPending: Boolean = false
    /**
     * When set, onResume clears it and reloads both pages, not only the one on screen.
     */
    @JvmField var pendingFlag: Boolean = false
    @JvmField var tutorialShowing: Boolean = false
    /**
     * Elapsed-time ticker created by startCountdown; onDestroy cancels it.
     */
    @JvmField var countDownTimer: RecordTimer? = null
    /**
     * Registered with the local broadcast manager in setupUi, where the null check stops a second
     * registration, and unregistered in onDestroy.
     */
    @JvmField var actionReceiver: MainActionReceiver? = null
    @JvmField var actionFilter: IntentFilter? = null
    /**
     * Kept in step by serviceConnection. recorderService stays null until the bind completes, so
     * each use of it here goes through a null-safe call.
     */
    var serviceBound: Boolean = false
    var recorderService: RecorderService? = null
    /**
     * True when remote config could not be fetched for lack of network. onNetworkConnected retries
     * and keeps it true until a fetch reports success.
     */
    var isNetworkPending: Boolean = false
    /**
     * Koin beans, resolved on first access.
     */
    private val toastHelper: ToastHelper by inject()
    private val requiredOverlayDialog: DialogRequiredOverlay by inject()
    val cameraFragment: CameraFragment by inject()
    /**
     * Created once, on first access. The pager, the page callback and the event handlers all use
     * these same two instances, so isLoaded, items and the adapter's select mode are shared state.
     */
    val homeFragment: HomeFragment by lazy { HomeFragment() }
    val screenshotFragment: ScreenshotFragment by lazy { ScreenshotFragment() }
    /**
     * Only the first overlay grant that onResume sees during this activity's life is logged as the
     * 1st-allowed event.
     */
    var firstFloatingRequest: Boolean = true
    /**
     * Slides the overlay-permission panel in over layoutMain and back out again.
     */
    private val requestDrawAnimator: SlideAnimator by lazy { SlideAnimator() }
    /**
     * Filled in setupUi: key 0 maps to 90 degrees, 1 to 0, 2 to 270 and 3 to 180.
     */
    val orientationMap: SparseIntArray = SparseIntArray()

    /**
     * Helpers the list helpers, dialogs and receivers reach through this screen: Koin beans of the
     * MainActivity scope and the two page ViewModels, each created on first use.
     */
    @JvmField val requestDrawHelper: Lazy<ViewAnimUtils> = lazy(MainActivityBillingFactory)
    @JvmField val storageHelper: Lazy<ImageLoader> = lazy(MainActivityPurchaseResolver(this))
    /**
     * The same Lazy object as storageHelper, so both names yield one ImageLoader.
     */
    @JvmField val imageLoaderLazy: Lazy<ImageLoader> = storageHelper
    @JvmField val dialogHelper: Lazy<DialogHelper> = lazy(MainActivityBillingResolver(this))
    @JvmField val deleteFilesDialog: Lazy<DeleteFilesDialog> = lazy(MainActivityPermissionResolver(this))
    @JvmField val videoViewModel: Lazy<VideoViewModel> = viewModel()
    /**
     * The same Lazy object as videoViewModel, so both names give one ViewModel.
     */
    @JvmField val videoViewModelHolder: Lazy<VideoViewModel> = videoViewModel
    @JvmField val cameraHelper: Lazy<ScreenshotViewModel> = viewModel()
    /**
     * Reading this creates the ScreenshotViewModel on first use through Koin's viewModel delegate.
     */
    val storeValue: ScreenshotViewModel? get() = cameraHelper.value

    /**
     * Selection state of the two pages: pendingFloatingRequest is the select-all toggle (true when
     * everything is selected); isAllSelected is what the screenshot page last reported;
     * pendingRefresh is the state the record button was last refreshed with.
     */
    @JvmField var pendingFloatingRequest: Boolean = false
    @JvmField var isAllSelected: Boolean = false
    @JvmField var pendingRefresh: Boolean = false
    /**
     * Set when the user tapped "allow" on the storage prompt of the video page.
     */
    @JvmField var isAllowClicked: Boolean = false

    /**
     * Launches the system's consents: the write consent that a refused rename asks for, and the
     * delete request of the selected videos or screenshots (API 30+). A rename is not retried: its
     * loading ends, and after a grant the shown page reloads so it can be renamed again. After an
     * allowed delete the selection ends, as after a delete below API 30, and the page reloads
     * without the deleted items.
     */
    @JvmField val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        dialogHelper.value.setLoading(this, false)
        if (result.resultCode == RESULT_OK) {
            hideSelectedLayout()
            clearSelectionState()
        }
        runOnUiThread(PageRefreshRunnable(0, this, result.resultCode == RESULT_OK))
    }

    /**
     * Taps closer than 500 ms to the last accepted one are ignored (see isDoubleClick).
     */
    fun isClickBlocked(): Boolean = isDoubleClick()

    /**
     * Kotlin already generates a JVM getter named getHomeFragment for the homeFragment property,
     * so this function needs a different JVM name to avoid a signature clash; the same holds for
     * the screenshot one.
     */
    @JvmName("homeFragmentOf")
    fun getHomeFragment(): HomeFragment = homeFragment

    @JvmName("screenshotFragmentOf")
    fun getScreenshotFragment(): ScreenshotFragment = screenshotFragment

    /**
     * Shows (true) or hides the overlay-permission panel at once, without its slide.
     */
    fun showRequestDrawLayout(show: Boolean) {
        getBinding().layoutRequestDraw.layoutRequestPermissionDraw.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun setupServices() {
    }

    // Connect to Service
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // The cast throws ClassCastException if the binder is not a
            // RecorderService.LocalBinder.
            val binder = service as RecorderService.LocalBinder
            recorderService = binder.service
            serviceBound = true
        }

        // Android calls this when the service's process goes away, not on unbindService. Resetting
        // the fields makes the later null-safe calls skip the service.
        override fun onServiceDisconnected(name: ComponentName) {
            recorderService = null
            serviceBound = false
        }
    }

    override fun initBeforeCreate() {
    }

    override fun setupUi() {
        // Set first so code checking MainActivity.isRunning sees this instance as live; onDestroy
        // clears it.
        isRunning = true
        // Registering delivers any stored sticky LoadViewFragmentEvent, ShowStatusQuickAudioEvent
        // or LoadingEvent at once, before the pager has pages. The isAdded checks in those
        // handlers keep them off pages that are not attached yet.
        EventBus.getDefault().register(this)
        intent.getBooleanExtra("EXTRA_SHOW_REQUEST_DRAW", false)

        // The floating icon shows "on" only when the user enabled the floating menu and the
        // overlay permission is still held. A revoked permission shows it off without changing the
        // saved preference.
        if (PrefsUtil.sharedPreferences!!.getBoolean("PREFS_SHOW_SW_FLOATING_MNU", false) &&
            permissionUtil().canDrawOverlays(this)
        ) {
            getBinding().icFloating.setImageResource(R.drawable.ic_floating_on)
            setFloatingIcon(true)
        } else {
            getBinding().icFloating.setImageResource(R.drawable.ic_floating_off)
            setFloatingIcon(false)
        }

        // Init value set orientation
        orientationMap.append(0, 90)
        orientationMap.append(1, 0)
        orientationMap.append(2, 270)
        orientationMap.append(3, 180)

        // BroadcastReceiver
        if (actionReceiver == null) {
            // MainActionReceiver hears only the actions added below, so a new broadcast action has
            // to be added to this filter too.
            actionReceiver = MainActionReceiver(this)
            actionFilter = IntentFilter()
            actionFilter?.addAction("LISTENER_DISPLAY_TIME")
            actionFilter?.addAction("LISTENER_GOTO_SETTING")
            actionFilter?.addAction("LISTENER_DISPLAY_TIME_PAUSE")
            actionFilter?.addAction("LISTENER_DISPLAY_TIME_RESUME")
            actionFilter?.addAction("LISTENER_SHOW_TIME_PAUSE")
            actionFilter?.addAction("LISTENER_RETURN_STATUS_FL_MNU")
            actionFilter?.addAction("LISTENER_DISPLAY_SWITCH_AUDIO")
            actionFilter?.addAction("LISTENER_DISPLAY_SWITCH_SETTING")
            actionFilter?.addAction("LISTENER_DISPLAY_SWITCH_CAMERA")
            actionFilter?.addAction("LISTENER_CHANGE_VIEW_FAB")
            actionFilter?.addAction("LISTENER_ENABLE_FLOATING_MAIN")

            // Đăng ký BroadcastReceiver voi ngữ cảnh hiện tại
            localBroadcastManager().registerReceiver(actionReceiver!!, actionFilter!!)
        }

        // first open app
        if (!PrefsUtil.getBoolean("PREFS_FIRST_OPENED")) {
            // Firebase Analytics
            if (AnalyticsManager.instance == null) {
                // Creates the shared logger if nothing has yet. firebaseAnalytics may be null, and
                // the safe call then drops the event; the same pattern repeats throughout this
                // class.
                AnalyticsManager.instance = AnalyticsManager()
            }
            val analytics = AnalyticsManager.instance!!
            analytics.firebaseAnalytics?.logEvent("setupOnlyFirstOpen", Bundle())

            // default size status bar
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            // PrefsUtil.putInt takes the value first and the key second. getIdentifier returns 0
            // when the platform has no status_bar_height dimension, and 0 is then stored as the
            // height.
            PrefsUtil.putInt(
                if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0,
                "PREFS_STATUS_BAR_HEIGHT"
            )

            // The flag is written before the tutorial starts, so the tutorial is offered only
            // while the raw preference is still false.
            if (!PrefsUtil.sharedPreferences!!.getBoolean("PREFS_FIRST_OPENED", false)) {
                PrefsUtil.sharedPreferences!!.edit().putBoolean("PREFS_FIRST_OPENED", true).apply()

                // show tutorial
                tutorialShowing = true
                // Fades the dim background in over 200 ms and shows the tutorial card on top;
                // tutorialShowing records that it is up, and closeTutorial removes it.
                getBinding().bgOverlayTutorial.visibility = View.VISIBLE
                getBinding().bgOverlayTutorial.alpha = 0f
                getBinding().bgOverlayTutorial.animate().setDuration(200L).alpha(1f)
                getBinding().layoutTutorial.visibility = View.VISIBLE

                // start animation bouncing
                val layoutTutorial = getBinding().layoutTutorial
                val animation = AnimationUtils.loadAnimation(this, R.anim.shake_animation)
                layoutTutorial.startAnimation(animation)
                animation.setAnimationListener(TutorialAnimationListener(this, layoutTutorial, animation))

                // set up statusbar black color
                BaseActivity.setStatusBarColor(this, R.color.black)
            } else {
                // If the flag was already set, the tutorial views are closed so they do not cover
                // the screen.
                closeTutorial()
            }

            // screen size
            val metrics = DisplayMetrics()
            // metrics gives the usable window size, while getRealSize gives the full display
            // including system bars. The max sizes use the full size and the PREFS_*_SCREEN values
            // use the usable one.
            windowManager.defaultDisplay.getMetrics(metrics)
            val realSize = Point()
            windowManager.defaultDisplay.getRealSize(realSize)
            val maxWidth: Int = PrefsUtil.sharedPreferences!!.getInt("MAX_SP_WIDTH", 0)
            val maxHeight: Int = PrefsUtil.sharedPreferences!!.getInt("MAX_SP_HEIGHT", 0)

            // Init value if 0
            PrefsUtil.putInt(if (maxWidth <= 0) realSize.x else maxWidth, "MAX_SP_WIDTH")
            // A stored positive value is kept. With 0 stored and a 1080 by 2400 display,
            // MAX_SP_WIDTH becomes 1080 and MAX_SP_HEIGHT becomes 2400.
            PrefsUtil.putInt(if (maxHeight <= 0) realSize.y else maxHeight, "MAX_SP_HEIGHT")
            PrefsUtil.putInt(metrics.heightPixels, "PREFS_HEIGHT_SCREEN")
            PrefsUtil.putInt(metrics.widthPixels, "PREFS_WIDTH_SCREEN")
            // Default recording settings are written only inside this first-launch block, so
            // values the user changes later are never overwritten here.
            PrefsUtil.putInt(3, "PREFS_COUNT_DOWN_TIME_RECORD")
            PrefsUtil.putBoolean("PREFS_ENABLE_RECORD_AUDIO", true)
            PrefsUtil.putInt(1, "PREFS_AUDIO_SOURCE")
            PrefsUtil.putInt(2, "PREFS_VIDEO_ENCODER")
            PrefsUtil.putInt(30, "PREFS_VIDEO_FRAME_RATE")
            PrefsUtil.putBoolean("PREFS_AUTO_FRAME_RATE", true)
            PrefsUtil.editor().putFloat("PREFS_VIDEO_BITRATE", 11.2f).apply()
            PrefsUtil.putInt(1, "PREFS_OUTPUT_FORMAT")
            PrefsUtil.putInt(
                orientationMap.get(windowManager.defaultDisplay.rotation + 90),
                "PREFS_VIDEO_ORIENTATION_HINT"
            )
            PrefsUtil.putInt(720, "PREFS_VIDEO_QUALITY_NEW")
            PrefsUtil.putBoolean("PREFS_FIRST_OPENED", true)
        }

        // Create Service
        val intent = Intent(this, RecorderService::class.java)

        // Firebase Analytics
        if (AnalyticsManager.instance == null) {
            AnalyticsManager.instance = AnalyticsManager()
        }
        val analytics = AnalyticsManager.instance!!
        analytics.firebaseAnalytics?.logEvent("NoticeBar_Show", Bundle())

        // Check service running
        val systemService = getSystemService(Context.ACTIVITY_SERVICE)
        // Any running service whose class name equals RecorderService's counts. If none is found,
        // PREFS_IS_SHOWING_CAMERA is reset so toggleCamera starts from "off", and the service is
        // started.
        var serviceRunning = false
        if (systemService is ActivityManager) {
            val runningServices = systemService.getRunningServices(Int.MAX_VALUE)
            if (runningServices != null && runningServices.isNotEmpty()) {
                serviceRunning = runningServices.any {
                    it.service.className == RecorderService::class.java.name
                }
            }
        }
        if (!serviceRunning) {
            PrefsUtil.sharedPreferences!!.edit().putBoolean("PREFS_IS_SHOWING_CAMERA", false).apply()
            // A started service keeps running after this activity unbinds, because its life no
            // longer depends on the bind alone.
            startService(intent)
        }

        // Bind Service
        if (!serviceBound) {
            // BIND_AUTO_CREATE creates the service if it is not running. recorderService becomes
            // usable only once onServiceConnected runs.
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        }

        // Night mode of the system against the app setting
        val nightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        if (PrefsUtil.sharedPreferences!!.getBoolean("PREFS_FIRST_OPENED", false)) {
            // Posts NightModeChangedEvent when the system mode and PREFS_NIGHT_MODE disagree: a
            // dark system with the setting off posts, and so does a light system with it on. An
            // undefined system mode posts nothing.
            if (nightMode == Configuration.UI_MODE_NIGHT_NO) {
                if (PrefsUtil.sharedPreferences!!.getBoolean("PREFS_NIGHT_MODE", false)) {
                    EventBus.getDefault().post(NightModeChangedEvent())
                }
            } else if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
                if (!PrefsUtil.sharedPreferences!!.getBoolean("PREFS_NIGHT_MODE", false)) {
                    EventBus.getDefault().post(NightModeChangedEvent())
                }
            }
        }

        // quick setting
        if (getIntent().getBooleanExtra("EXTRA_GOTO_SETTING", false)) {
            // Opened with EXTRA_GOTO_SETTING, the settings screen is stacked on top of this one
            // right away.
            startActivity(Intent(this, SettingActivity::class.java), null)
        }
        // A recording already running when the screen opens gets the stop icon and the time label,
        // and RecordingStateEvent is posted to EventBus subscribers.
        if (isAppReady()) {
            getBinding().txtTime.visibility = View.VISIBLE
            getBinding().fab.setImageResource(R.drawable.bg_stop_main)
            EventBus.getDefault().post(RecordingStateEvent())
        }

        // load ads
        loadAds()
    }

    override fun bindEvents() {
        val bgOverlayTutorial = getBinding().bgOverlayTutorial
        // Tapping either the dim background or the card closes the tutorial; each tap goes through
        // SingleClickListener.
        bgOverlayTutorial.setOnClickListener(SingleClickListener(bgOverlayTutorial) { closeTutorial() })
        val layoutTutorial = getBinding().layoutTutorial
        layoutTutorial.setOnClickListener(SingleClickListener(layoutTutorial) { closeTutorial() })
        // These callbacks may be called off the main thread, so they post their work with
        // runOnUiThread before any view is touched.
        pendingAudioResultCallback = { granted: Boolean ->
            runOnUiThread(AudioResultRunnable(0, this, granted))
        }
        pendingPageRefreshCallback = { refresh: Boolean ->
            runOnUiThread(PageRefreshRunnable(0, this, refresh))
        }
        getBinding().fab.setOnClickListener(MainClickListener(this, 0))
        getBinding().bottomNavigationView.setOnItemSelectedListener(NavItemSelectedListener(this, 5))
        getBinding().viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Switching pages always ends a running selection first. A page that has not
                // loaded yet loads now; a loaded page instead syncs the select button and
                // pull-to-refresh with whether its list is empty.
                when (position) {
                    0 -> {
                        if (getBinding().layoutSelected.root.visibility == View.VISIBLE) {
                            hideSelectedLayout()
                            clearSelectionState()
                        }
                        if (homeFragment.isAdded()) {
                            if (!homeFragment.isLoaded) {
                                homeFragment.loadData()
                            } else {
                                // An empty list disables both the select button and
                                // pull-to-refresh; a non-empty list enables both.
                                if (homeFragment.items.isEmpty()) {
                                    homeFragment.mainActivity?.disableSelectButton()
                                    homeFragment.getBinding().swipeRefreshLayout.isEnabled = false
                                } else {
                                    homeFragment.mainActivity?.enableSelectButton()
                                    homeFragment.getBinding().swipeRefreshLayout.isEnabled = true
                                }
                            }
                        }
                        // Keeps the bottom navigation in step when the page changes by a swipe
                        // rather than a navigation tap.
                        getBinding().bottomNavigationView.menu.findItem(R.id.home).isChecked = true
                    }

                    1 -> {
                        // Event Firebase Analytics
                        if (AnalyticsManager.instance == null) {
                            AnalyticsManager.instance = AnalyticsManager()
                        }
                        val analytics = AnalyticsManager.instance!!
                        analytics.firebaseAnalytics?.logEvent("ScreenShootScr_Show", Bundle())

                        if (getBinding().layoutSelected.root.visibility == View.VISIBLE) {
                            hideSelectedLayout()
                            clearSelectionState()
                        }
                        if (screenshotFragment.isAdded()) {
                            if (!screenshotFragment.isLoaded) {
                                screenshotFragment.loadData()
                            } else {
                                if (screenshotFragment.items.isEmpty()) {
                                    screenshotFragment.mainActivity?.disableSelectButton()
                                    screenshotFragment.getBinding().swipeRefreshLayout.isEnabled = false
                                } else {
                                    screenshotFragment.mainActivity?.enableSelectButton()
                                    screenshotFragment.getBinding().swipeRefreshLayout.isEnabled = true
                                }
                            }
                        }
                        getBinding().bottomNavigationView.menu.findItem(R.id.screenshot).isChecked = true
                    }
                }
            }
        })

        // event get Storage
        val progressBar = getBinding().progressBar
        progressBar.setOnTouchListener(ScaleTouchListener(this, progressBar) {
            if (AnalyticsManager.instance == null) {
                AnalyticsManager.instance = AnalyticsManager()
            }
            val analytics = AnalyticsManager.instance!!
            analytics.firebaseAnalytics?.logEvent("MainScr_StorageButton_Clicked", Bundle())
            // The toast shows used space (total minus free) against total, then the free space,
            // each passed through formatSize with "GB" appended.
            val freeSpace: Float = storageUtil().getFreeSpace()
            val totalSpace: Float = storageUtil().getTotalSpace()
            toastHelper.showStorageToast(
                this,
                getString(R.string.storage) + ": ",
                getString(R.string.available) + ": ",
                storageUtil().formatSize(totalSpace - freeSpace) + "/" + storageUtil().formatSize(totalSpace) + "GB",
                storageUtil().formatSize(freeSpace) + "GB"
            )
        })
        val icCamera = getBinding().icCamera
        // Both toggles pass true as tracking, which reaches updateAudioState and
        // updateCameraState. The resume and permission-result paths pass false.
        icCamera.setOnTouchListener(ScaleTouchListener(this, icCamera) { toggleCamera(true) })
        val icAudio = getBinding().icAudio
        icAudio.setOnTouchListener(ScaleTouchListener(this, icAudio) { toggleAudio(true) })
        val icFloating = getBinding().icFloating
        icFloating.setOnTouchListener(ScaleTouchListener(this, icFloating) {
            // While a recording runs, the floating-menu setting is frozen and the tap only shows a
            // toast.
            if (isAppReady()) {
                if (AnalyticsManager.instance == null) {
                    AnalyticsManager.instance = AnalyticsManager()
                }
                val analytics = AnalyticsManager.instance!!
                analytics.firebaseAnalytics?.logEvent("Setting_NotChange_Show", Bundle())
                Toast.makeText(this, R.string.setting_not_change, Toast.LENGTH_LONG).show()
            } else {
                // enable is the flipped preference, that is, the state the user is asking for.
                val enable = !PrefsUtil.sharedPreferences!!.getBoolean("PREFS_SHOW_SW_FLOATING_MNU", false)
                if (permissionUtil().canDrawOverlays(this)) {
                    if (!isAppReady()) {
                        // With the overlay permission held, the preference flips at once and the
                        // icon follows it.
                        PrefsUtil.sharedPreferences!!.edit().putBoolean("PREFS_SHOW_SW_FLOATING_MNU", enable).apply()
                        setFloatingIcon(enable)
                    } else {
                        if (AnalyticsManager.instance == null) {
                            AnalyticsManager.instance = AnalyticsManager()
                        }
                        val analytics = AnalyticsManager.instance!!
                        analytics.firebaseAnalytics?.logEvent("Setting_NotChange_Show", Bundle())
                        Toast.makeText(
                            this,
                            resources.getString(R.string.setting_not_change),
                            Toast.LENGTH_LONG
                        ).show()
                        PrefsUtil.sharedPreferences!!.edit().putBoolean("PREFS_SHOW_SW_FLOATING_MNU", !enable).apply()
                    }
                } else {
                    // Without the overlay permission nothing is saved yet. The explanation panel
                    // slides in over layoutMain, and the navigation and record button are hidden
                    // while it shows.
                    requestDrawPending = false
                    getBinding().layoutRequestDraw.animationView.playAnimation()
                    if (AnalyticsManager.instance == null) {
                        AnalyticsManager.instance = AnalyticsManager()
                    }
                    val analytics = AnalyticsManager.instance!!
                    analytics.firebaseAnalytics?.logEvent("PermissionScr_Show", Bundle())
                    getBinding().layoutRequestDraw.animationView.playAnimation()
                    getBinding().bottomNavigationView.visibility = View.GONE
                    getBinding().fab.visibility = View.GONE
                    requestDrawAnimator.showLayout(
                        true,
                        getBinding().layoutRequestDraw.layoutRequestPermissionDraw,
                        getBinding().layoutMain
                    )
                }
                // Runs after every tap made while not recording, whichever branch ran above.
                refreshFloatingState(true)
            }
        })
        val btnSetting = getBinding().btnSetting
        btnSetting.setOnTouchListener(BaseActivity.PressTouchListener(this, btnSetting) {
            if (AnalyticsManager.instance == null) {
                AnalyticsManager.instance = AnalyticsManager()
            }
            val analytics = AnalyticsManager.instance!!
            analytics.firebaseAnalytics?.logEvent("MainScr_SettingButton_Clicked", Bundle())
            startActivity(Intent(this, SettingActivity::class.java), null)
        })
        val btnAllowPermission = getBinding().layoutRequestDraw.btnAllowPermission
        btnAllowPermission.setOnTouchListener(BaseActivity.PressTouchListener(this, btnAllowPermission) {
            if (AnalyticsManager.instance == null) {
                AnalyticsManager.instance = AnalyticsManager()
            }
            val analytics = AnalyticsManager.instance!!
            analytics.firebaseAnalytics?.logEvent("PermissionScr_AllowButton_Clicked", Bundle())
            // The floating preference is saved as on in advance. requestDrawPending makes onResume
            // check the grant on return and turn the preference back off if the permission is
            // still missing.
            prepareOverlayRequest()
            permissionUtil().requestOverlayPermission(this)
            requestDrawPending = true
            PrefsUtil.sharedPreferences!!.edit().putBoolean("PREFS_SHOW_SW_FLOATING_MNU", true).apply()
        })
        val btnUseNotify = getBinding().layoutRequestDraw.btnUseNotify
        btnUseNotify.setOnTouchListener(BaseActivity.PressTouchListener(this, btnUseNotify) {
            if (AnalyticsManager.instance == null) {
                AnalyticsManager.instance = AnalyticsManager()
            }
            val analytics = AnalyticsManager.instance!!
            analytics.firebaseAnalytics?.logEvent("PermissionScr_UseNoticeBar_Clicked", Bundle())
            requestDrawPending = false
            // The do-not-ask choice is saved only when the notification-bar option is picked. The
            // floating menu is then turned off and the panel slides away.
            val checked = getBinding().layoutRequestDraw.cbDoNotAskAgain.isChecked
            PrefsUtil.sharedPreferences!!.edit().putBoolean("PREFS_DO_NOT_ASK_AGAIN", checked).apply()
            PrefsUtil.sharedPreferences!!.edit().putBoolean("PREFS_SHOW_SW_FLOATING_MNU", false).apply()
            hideRequestDrawLayout(true)
        })
        getBinding().layoutRequestDraw.cbDoNotAskAgain.setOnCheckedChangeListener(DoNotAskCheckedListener())
        getBinding().layoutSelected.icClose.setOnClickListener(ActivityClickHandler(this, 4))
        getBinding().layoutSelected.icSelect.setOnClickListener(ActivityClickAction(this, 3))
        getBinding().layoutSelected.icDelete.setOnClickListener(MainClickListener(this, 1))
        getBinding().icSelect.setOnClickListener(ViewClickHandler(this, 2))
        getBinding().layoutSelected.icShare.setOnClickListener(ViewClickAction(this, 2))
    }

    override fun observeData() {
        // Without network the remote-config fetch is deferred, and isNetworkPending makes
        // onNetworkConnected retry it.
        if (permissionUtil().isNetworkAvailable(this)) {
            syncRemoteConfig(RemoteConfigCallback(this), false)
        } else {
            isNetworkPending = true
        }

        // Firebase Analytics
        if (AnalyticsManager.instance == null) {
            AnalyticsManager.instance = AnalyticsManager()
        }
        val analytics = AnalyticsManager.instance!!
        analytics.firebaseAnalytics?.logEvent("MainScr_Show", Bundle())

        // The pages call back into this activity through mainActivity (for example
        // enableSelectButton). Those calls are null-safe, so they have no effect until this is
        // set.
        homeFragment.mainActivity = this
        screenshotFragment.mainActivity = this

        BaseActivity.setStatusBarColor(this, R.color.white)

        // progress storage bar
        updateStorageProgress()

        // Init ViewPager2
        val adapter = MainPagerAdapter(this)
        // Page order fixes positions used throughout: 0 is the video list and 1 is the
        // screenshots, matching onPageSelected and the currentItem checks.
        adapter.fragments.add(adapter.FragmentHolder(homeFragment))
        adapter.fragments.add(adapter.FragmentHolder(screenshotFragment))
        pagerAdapter = adapter
        getBinding().viewPager.adapter = pagerAdapter
        // A limit of 2 keeps both pages alive, so switching pages does not recreate them and their
        // loaded state survives.
        getBinding().viewPager.offscreenPageLimit = 2
        // ViewPager2's first child is its internal RecyclerView. Change animations are turned off
        // on it, and overscroll glow is disabled.
        val recyclerView = getBinding().viewPager.getChildAt(0) as RecyclerView
        val itemAnimator = recyclerView.itemAnimator
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
    }

    override fun setupObservers() {
    }

    @Subscribe(sticky = true)
    fun eventListenerLoadViewFragment(event: LoadViewFragmentEvent) {
        // Reloads only the page on screen; a page not yet attached is skipped.
        if (getBinding().viewPager.currentItem == 0) {
            if (homeFragment.isAdded()) {
                homeFragment.loadData()
            }
        } else if (screenshotFragment.isAdded()) {
            screenshotFragment.loadData()
        }
    }

    @Subscribe(sticky = true)
    fun eventListenerShowStatusQuickAudio(event: ShowStatusQuickAudioEvent) {
        // Whenever this sticky event arrives, the audio toggle is redrawn with tracking off.
        updateAudioState(false)
    }

    override fun createBinding(): ActivityMainBinding =
        ActivityMainBinding.inflate(LayoutInflater.from(this))

    override fun onNetworkConnected() {
        if (isNetworkPending) {
            // isNetworkPending clears only when the callback reports a successful load, so a
            // failed fetch is tried again on the next connect.
            syncRemoteConfig({ loaded: Boolean ->
                isNetworkPending = !loaded
            }, false)
        }
        // The cross banner stands in after a banner error or while offline, so a regained
        // connection tries the real banner again.
        if (crossBannerShown) {
            loadAds()
        }
    }

    /**
     * Turns audio recording on or off, asking for the permission when it is missing.
     */
    fun toggleAudio(tracking: Boolean) {
        // Audio cannot be changed while a recording runs (isAppReady); the user only sees
        // setting_not_change.
        if (isAppReady()) {
            // Firebase Analytics
            if (AnalyticsManager.instance == null) {
                AnalyticsManager.instance = AnalyticsManager()
            }
            val analytics = AnalyticsManager.instance!!
            analytics.firebaseAnalytics?.logEvent("Setting_NotChange_Show", Bundle())
            Toast.makeText(this, R.string.setting_not_change, Toast.LENGTH_LONG).show()
        } else if (PrefsUtil.getBoolean("PREFS_ENABLE_RECORD_AUDIO") && !permissionUtil().hasAudioPermission(this)) {
            PrefsUtil.putBoolean("PREFS_ENABLE_RECORD_AUDIO", false)
            updateAudioState(tracking)
        } else if (permissionUtil().hasAudioPermission(this)) {
            // With the permission held, each tap flips the saved setting.
            PrefsUtil.putBoolean(
                "PREFS_ENABLE_RECORD_AUDIO",
                !PrefsUtil.sharedPreferences!!.getBoolean("PREFS_ENABLE_RECORD_AUDIO", false)
            )
            updateAudioState(tracking)
        } else {
            // Reached with the setting off and no permission. The setting stays off and the app's
            // own dialog asks first; only "allow" leads to the system permission request.
            PrefsUtil.putBoolean("PREFS_ENABLE_RECORD_AUDIO", false)
            updateAudioState(tracking)
            if (!permissionUtil().hasAudioPermission(this)) {
                AudioPermissionDialog(this) { allow: Boolean ->
                    if (allow) {
                        PermissionManager.requestAudioPermission(this)
                    }
                }.show()
            }
        }
    }

    /**
     * Turns the camera bubble on or off, asking for the overlay or camera permission when needed.
     */
    fun toggleCamera(tracking: Boolean) {
        // isShowCamera is the requested state, the opposite of what the preference says is showing
        // now.
        val isShowCamera: Boolean =
            !PrefsUtil.sharedPreferences!!.getBoolean("PREFS_IS_SHOWING_CAMERA", false)
        if (permissionUtil().canDrawOverlays(this)) {
            // With both permissions, the preference and a ShowCameraEvent carry the new state to
            // EventBus subscribers.
            if (PermissionManager.hasCameraPermission(this)) {
                if (isShowCamera) {
                    PrefsUtil.sharedPreferences!!.edit().putBoolean("PREFS_IS_SHOWING_CAMERA", true).apply()
                    EventBus.getDefault().post(ShowCameraEvent(true))
                } else {
                    PrefsUtil.sharedPreferences!!.edit().putBoolean("PREFS_IS_SHOWING_CAMERA", false).apply()
                    EventBus.getDefault().post(ShowCameraEvent(false))
                }
            } else if (isShowCamera) {
                // Turning on without the camera permission keeps the preference off and opens
                // RequestCameraActivity. Turning off without it changes nothing.
                PrefsUtil.sharedPreferences!!.edit().putBoolean("PREFS_IS_SHOWING_CAMERA", false).apply()
                startActivity(Intent(this, RequestCameraActivity::class.java))
                updateCameraState(false)
            }
        } else {
            // Without the overlay permission, neither the preference nor the bubble changes. The
            // injected dialog is a single instance, so its actions are set again on every call.
            requiredOverlayDialog.onAllowClick = OverlayRequestAction(this)
            requiredOverlayDialog.onCancelClick = OverlayDismissAction.INSTANCE
            requiredOverlayDialog.show()
        }

        // Always runs last, so the toggle reflects whichever branch ran.
        updateCameraState(tracking)
    }

    /**
     * hien thi layout request draw
     * @param isRequire khong bat buoc cap quyen
     * */
    fun hideRequestDrawLayout(isRequire: Boolean) {
        // Slides the panel out from over layoutMain and passes isRequire to
        // RequestDrawHiddenCallback.
        requestDrawAnimator.hideLayout(
            getBinding().layoutRequestDraw.layoutRequestPermissionDraw,
            getBinding().layoutMain,
            RequestDrawHiddenCallback(this, isRequire)
        )
    }

    /**
     * Only an attached page in select mode is touched, and its adapter flag is cleared before
     * exitSelectionMode. A second call does nothing because select mode is already off.
     */
    fun clearSelectionState() {
        if (homeFragment.isAdded()) {
            if (homeFragment.adapter?.isSelectMode == true) {
                homeFragment.adapter?.isSelectMode = false
                homeFragment.exitSelectionMode()
            }
        }
        if (screenshotFragment.isAdded()) {
            if (screenshotFragment.adapter?.isSelectMode == true) {
                screenshotFragment.adapter?.isSelectMode = false
                screenshotFragment.exitSelectionMode()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles request code 16 as the overlay grant for the camera bubble. With both
        // permissions the service shows the camera view; otherwise the camera toggle is redrawn as
        // off.
        if (requestCode == 16) {
            if (permissionUtil().canDrawOverlays(this)) {
                if (PermissionManager.hasCameraPermission(this)) {
                    recorderService?.showCameraView()
                } else {
                    startActivity(Intent(this, RequestCameraActivity::class.java))
                    updateCameraState(false)
                }
            } else {
                updateCameraState(false)
            }
        }
    }

    override fun onBackPressed() {
        // The analytics event records whether the permission panel was on screen when Back was
        // pressed.
        if (getBinding().layoutRequestDraw.root.visibility == View.VISIBLE) {
            // Firebase Analytics
            if (AnalyticsManager.instance == null) {
                AnalyticsManager.instance = AnalyticsManager()
            }
            val analytics = AnalyticsManager.instance!!
            analytics.logEvent(AnalyticsEvent("PermissionScr_BackSysButton_Clicked", Bundle()))
        } else {
            // Firebase Analytics
            if (AnalyticsManager.instance == null) {
                AnalyticsManager.instance = AnalyticsManager()
            }
            val analytics = AnalyticsManager.instance!!
            analytics.logEvent(AnalyticsEvent("MainScr_BackSysButton_Clicked", Bundle()))
        }
        // Back first closes the overlay panel and turns the floating menu off, then ends a
        // selection, and only when neither is showing does it leave the screen.
        if (getBinding().layoutRequestDraw.layoutRequestPermissionDraw.visibility == View.VISIBLE) {
            PrefsUtil.sharedPreferences!!.edit().putBoolean("PREFS_SHOW_SW_FLOATING_MNU", false).apply()
            hideRequestDrawLayout(true)
            return
        }
        if (getBinding().layoutSelected.root.visibility == View.VISIBLE) {
            hideSelectedLayout()
            clearSelectionState()
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Unregistered first so no event reaches this activity while it is torn down.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        if (actionReceiver != null) {
            localBroadcastManager().unregisterReceiver(actionReceiver!!)
        }
        // setupUi always binds; the started service keeps running after this unbind.
        unbindService(serviceConnection)
        // Stops the elapsed-time ticker so its ticks no longer write to this activity's views.
        countDownTimer?.cancel()
        PrefsUtil.sharedPreferences!!.edit().putBoolean("PREFS_DESTROY_MAIN", true).apply()
        isRunning = false
    }

    /**
     * Sticky and delivered on the main thread: the latest LoadingEvent also arrives on the next
     * registration, and this handler touches views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(loadingEvent: LoadingEvent) {
        // Any selection is dropped first, since the lists are about to change under it.
        hideSelectedLayout()
        clearSelectionState()

        val reloadVideo: Boolean = loadingEvent.reloadVideo
        val reloadImage: Boolean = loadingEvent.reloadImage

        // With both flags set, both pages load and both deferred delete flags are cleared.
        if (reloadImage && reloadVideo) {
            if (screenshotFragment.isAdded()) {
                screenshotFragment.loadData()
            }
            if (homeFragment.isAdded()) {
                homeFragment.loadData()
            }
            PrefsUtil.sharedPreferences!!.edit().putBoolean("PREFS_DELETE_IMAGE", false).apply()
            PrefsUtil.sharedPreferences!!.edit().putBoolean("PREFS_DELETE_VIDEO", false).apply()
        } else {
            // Otherwise each page is handled on its own. Example: reloadVideo true, reloadImage
            // false, PREFS_DELETE_IMAGE true: the screenshots reload, the videos go through
            // refreshData, and both delete flags end cleared.
            if (reloadImage || PrefsUtil.sharedPreferences!!.getBoolean("PREFS_DELETE_IMAGE", false)) {
                if (screenshotFragment.isAdded()) {
                    screenshotFragment.loadData()
                }
                PrefsUtil.sharedPreferences!!.edit().putBoolean("PREFS_DELETE_IMAGE", false).apply()
            }
            // Returns before the video part when neither the event nor PREFS_DELETE_VIDEO asks for
            // it; PREFS_DELETE_VIDEO then keeps its value.
            if (!reloadVideo && !PrefsUtil.sharedPreferences!!.getBoolean("PREFS_DELETE_VIDEO", false)) {
                return
            }
            if (homeFragment.isAdded()) {
                // This path uses refreshData on the video page, not the loadData used when both
                // flags are set.
                homeFragment.refreshData()
            }
            PrefsUtil.sharedPreferences!!.edit().putBoolean("PREFS_DELETE_VIDEO", false).apply()
        }
    }

    override fun onPause() {
        // isPaused lives in the companion and is shared by all instances. It is set before
        // super.onPause, and onResume sets it back to false.
        isPaused = true
        super.onPause()
        // Mirrors the resumed state in preferences; onResume writes true.
        PrefsUtil.sharedPreferences!!.edit().putBoolean("PREFS_ACTIVITY_ON_RESUME_MAIN", false).apply()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            // Storage (1012). After a refusal, a false rationale means the system will not show
            // the prompt again. The first such result only sets PREFS_SHOW_OPEN_SETTING_STORAGE; a
            // later one, with hasAskedStorage true, opens the settings dialog. A refusal that
            // still allows a rationale clears the preference.
            1012 -> {
                if (!permissionUtil().hasStoragePermission(this)) {
                    // Firebase Analytics
                    if (AnalyticsManager.instance == null) {
                        AnalyticsManager.instance = AnalyticsManager()
                    }
                    val analytics = AnalyticsManager.instance!!
                    analytics.firebaseAnalytics?.logEvent("StoragePermission_DontAllow", Bundle())
                    // Only the first entry of storagePermissions is checked for the rationale.
                    val permission = permissionUtil().storagePermissions[0]
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        if (PrefsUtil.sharedPreferences!!.getBoolean("PREFS_SHOW_OPEN_SETTING_STORAGE", false) &&
                            hasAskedStorage
                        ) {
                            showOpenSettingDialog("STORAGE")
                        } else {
                            PrefsUtil.sharedPreferences!!.edit()
                                .putBoolean("PREFS_SHOW_OPEN_SETTING_STORAGE", true).apply()
                        }
                    } else {
                        PrefsUtil.sharedPreferences!!.edit()
                            .putBoolean("PREFS_SHOW_OPEN_SETTING_STORAGE", false).apply()
                    }
                } else {
                    // Firebase Analytics
                    if (AnalyticsManager.instance == null) {
                        AnalyticsManager.instance = AnalyticsManager()
                    }
                    val analytics = AnalyticsManager.instance!!
                    analytics.firebaseAnalytics?.logEvent("StoragePermission_Allowed", Bundle())
                }
            }

            // Camera (999) uses the same two-step scheme, but it shows the rationale whenever the
            // settings dialog is not shown. A grant needs no handling here.
            999 -> {
                if (!permissionUtil().hasPermissions(this, arrayOf(Manifest.permission.CAMERA))) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                        if (PrefsUtil.sharedPreferences!!.getBoolean("PREFS_SHOW_OPEN_SETTING_CAMERA", false)) {
                            showOpenSettingDialog("CAMERA")
                        } else {
                            showCameraPermissionRationale()
                            PrefsUtil.sharedPreferences!!.edit()
                                .putBoolean("PREFS_SHOW_OPEN_SETTING_CAMERA", true).apply()
                        }
                    } else {
                        showCameraPermissionRationale()
                        PrefsUtil.sharedPreferences!!.edit()
                            .putBoolean("PREFS_SHOW_OPEN_SETTING_CAMERA", false).apply()
                    }
                }
            }

            // Audio (998). A grant turns audio recording on. A refusal the system will not ask
            // again opens the settings dialog only the second time. A refusal that can still be
            // asked again shows the rationale and turns audio recording off.
            998 -> {
                if (permissionUtil().hasAudioPermission(this)) {
                    PrefsUtil.sharedPreferences!!.edit().putBoolean("PREFS_ENABLE_RECORD_AUDIO", true).apply()
                    updateAudioState(false)
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.RECORD_AUDIO
                    )
                ) {
                    if (PrefsUtil.sharedPreferences!!.getBoolean("PREFS_SHOW_OPEN_SETTING_AUDIO", false)) {
                        // OpenSettingCallback receives the dialog's result, and both listeners are
                        // given the "AUDIO" type.
                        val dialog = OpenSettingDialog(this, R.style.StyleDialog, "AUDIO")
                        dialog.onPermissionResult = OpenSettingCallback(this)
                        dialog.setOnDismissListener(PermissionDialogDismissListener("AUDIO", 0))
                        dialog.setOnShowListener(PermissionTypeShowListener("AUDIO"))
                        dialog.show()
                    } else {
                        showAudioPermissionRationale()
                        PrefsUtil.sharedPreferences!!.edit()
                            .putBoolean("PREFS_SHOW_OPEN_SETTING_AUDIO", true).apply()
                    }
                } else {
                    showAudioPermissionRationale()
                    PrefsUtil.sharedPreferences!!.edit()
                        .putBoolean("PREFS_SHOW_OPEN_SETTING_AUDIO", false).apply()
                    PrefsUtil.sharedPreferences!!.edit()
                        .putBoolean("PREFS_ENABLE_RECORD_AUDIO", false).apply()
                }
            }
        }
    }

    override fun onResume() {
        XtremeDialog.sD(this)
        super.onResume()

        // Event Firebase Analytics
        if (AnalyticsManager.instance == null) {
            AnalyticsManager.instance = AnalyticsManager()
        }
        val analytics = AnalyticsManager.instance!!
        analytics.firebaseAnalytics?.logEvent("MainScr_View", Bundle())

        // While the overlay panel is up, PermissionScr_View is logged on every resume in addition
        // to MainScr_View.
        if (getBinding().layoutRequestDraw.root.visibility == View.VISIBLE) {
            // Event Firebase Analytics
            if (AnalyticsManager.instance == null) {
                AnalyticsManager.instance = AnalyticsManager()
            }
            val permissionAnalytics = AnalyticsManager.instance!!
            permissionAnalytics.firebaseAnalytics?.logEvent("PermissionScr_View", Bundle())
        }

        // progress storage bar
        updateStorageProgress()

        isPaused = false

        // The camera toggle is redrawn on every resume, with tracking off.
        updateCameraState(false)

        // show request draw
        if (requestDrawPending) {
            // Cleared before the check, so a later resume does not repeat it.
            requestDrawPending = false
            if (permissionUtil().canDrawOverlays(this)) {
                if (firstFloatingRequest) {
                    // firebase
                    if (AnalyticsManager.instance == null) {
                        AnalyticsManager.instance = AnalyticsManager()
                    }
                    val floatingAnalytics = AnalyticsManager.instance!!
                    floatingAnalytics.firebaseAnalytics?.logEvent("PermissionScr_FloatingBT1_1st_Allowed", Bundle())
                    firstFloatingRequest = false
                } else {
                    firstFloatingRequest = false
                }
                // On a grant, the floating preference is confirmed on, a floating view already
                // showing is re-enabled and refreshed, and showFloatingMenu is called in any case.
                PrefsUtil.sharedPreferences!!.edit().putBoolean("PREFS_SHOW_SW_FLOATING_MNU", true).apply()
                val service = recorderService
                if (service != null && service.isFloatingShowing()) {
                    service.getFloatingView().isEnabled = true
                }
                val service1 = recorderService
                if (service1 != null && service1.isFloatingShowing()) {
                    service1.refreshFloatingMenu()
                }
                recorderService?.showFloatingMenu()
            } else {
                // Still denied: the preference the allow button saved as on is turned back off.
                PrefsUtil.sharedPreferences!!.edit().putBoolean("PREFS_SHOW_SW_FLOATING_MNU", false).apply()
            }
            // In both outcomes viewWhiteFull is hidden and the panel slides away.
            getBinding().viewWhiteFull.visibility = View.GONE
            hideRequestDrawLayout(true)
        }

        // pendingFlag reloads both attached pages. pendingPageRefresh, below, reloads only the one
        // on screen.
        if (pendingFlag) {
            pendingFlag = false
            if (screenshotFragment.isAdded()) {
                screenshotFragment.loadData()
            }
            if (homeFragment.isAdded()) {
                homeFragment.loadData()
            }
        }

        if (pendingPageRefresh) {
            pendingPageRefresh = false
            if (getBinding().viewPager.currentItem == 0) {
                if (homeFragment.isAdded()) {
                    homeFragment.loadData()
                }
            } else if (screenshotFragment.isAdded()) {
                screenshotFragment.loadData()
            }
        }

        if (pendingAudioResult) {
            pendingAudioResult = false
            if (permissionUtil().hasAudioPermission(this)) {
                PrefsUtil.sharedPreferences!!.edit().putBoolean("PREFS_ENABLE_RECORD_AUDIO", true).apply()
            }
            updateAudioState(false)
        }

        // The ad area is decided again on every resume from isPremium, so it hides as soon as
        // premium is active.
        PrefsUtil.sharedPreferences!!.edit().putBoolean("PREFS_ACTIVITY_ON_RESUME_MAIN", true).apply()
        BaseActivity.refreshAdsState()
        refreshFloatingState(false)
        getBinding().layoutAds.visibility = if (BaseActivity.isPremium()) View.GONE else View.VISIBLE
    }

    fun loadAds() {
        // Premium hides the whole ad area. Otherwise, a network connection loads the banner, and
        // without one the cross banner shows.
        if (!BaseActivity.isPremium()) {
            getBinding().layoutAds.visibility = View.VISIBLE
            if (permissionUtil().isNetworkAvailable(this)) {
                val bannerAds = BannerAds(this)
                val viewAds = getBinding().viewAds
                val callback = object : AdsCallback {
                    override fun onError(error: String) {
                        // Any load error falls back to the cross banner, which sets
                        // crossBannerShown so onNetworkConnected tries again.
                        showCrossBanner()
                    }

                    override fun onAdClicked() {}

                    override fun onAdClosed() {}

                    override fun onAdImpression() {}

                    // A loaded banner replaces the cross banner and clears the retry flag.
                    override fun onAdLoaded() {
                        getBinding().viewAds.visibility = View.VISIBLE
                        getBinding().viewCross.visibility = View.GONE
                        crossBannerShown = false
                    }

                    override fun onAdOpened() {}
                }
                bannerAds.loadBanner(viewAds, callback)
            } else {
                showCrossBanner()
            }
        } else {
            getBinding().layoutAds.visibility = View.GONE
        }
    }

    fun showCrossBanner() {
        getBinding().viewAds.visibility = View.GONE
        crossBannerShown = true
        getBinding().viewCross.visibility = View.VISIBLE
        // The banner's child views are removed, so a failed banner leaves nothing behind in
        // viewAds.
        getBinding().viewAds.removeAllViews()
    }

    fun updateStorageProgress() {
        val freeSpace: Float = storageUtil().getFreeSpace()
        val totalSpace: Float = storageUtil().getTotalSpace()
        val usedSpace = totalSpace - freeSpace
        // The progress bar takes whole numbers, so both sizes are rounded. Example: total 64.4 and
        // free 20.2 give used 44.2, max 64 and progress 44; the label is 44 / 64 * 100 = 68.75,
        // shown as "69%".
        getBinding().progressBar.max = totalSpace.roundToInt()
        getBinding().progressBar.progress = usedSpace.roundToInt()
        getBinding().txtProgress.text =
            (usedSpace.roundToInt().toFloat() / totalSpace.roundToInt() * 100).roundToInt().toString() + "%"
    }

    fun startCountdown(h: Long) {
        // Shows the same running state as setupUi uses while a recording runs.
        getBinding().txtTime.visibility = View.VISIBLE
        getBinding().fab.setImageResource(R.drawable.bg_stop_main)
        val timer = object : RecordTimer(0) {
            override fun onFinish() {}

            override fun onTick(millisUntilFinished: Long) {
                // Elapsed seconds are measured from a countdown base of 100000000 ms, and h is
                // added as an offset in the same unit. Example: 99995000 ms left gives 5 seconds,
                // and with h = 60 the label formats 65.
                val elapsedSeconds = (100000000 - millisUntilFinished) / 1000
                getBinding().txtTime.text = TimeUtil.formatTime(elapsedSeconds + h)
            }
        }
        countDownTimer = timer
        timer.start()
        updateRecordUi(false)
    }

    /** The shared paused state, for Java callers holding an instance. */
    fun isPaused(): Boolean = MainActivity.isPaused

    companion object {
        /**
         * Starts true because no instance has resumed yet.
         */
        @JvmField
        var isPaused: Boolean = true

        /**
         * True while a MainActivity exists (between onCreate and onDestroy).
         */
        @JvmField
        var isRunning: Boolean = false
    }
}
