/*
 * Base activity for screens built on a ViewBinding. onCreate runs initBeforeCreate before the
 * platform's onCreate. It then builds and shows the binding, installs a Koin fragment factory over
 * the activity's scope, starts a home-key watcher, and calls setupUi, observeData, bindEvents and
 * setupServices in that order. Connectivity broadcasts lead to onNetworkConnected and a background
 * remote-config fetch, and a local "exit all" broadcast is also received; onDestroy unregisters
 * both of these receivers. Permission requests share one pending callback with
 * onRequestPermissionsResult, while onResume and onPause mirror the foreground state into a field,
 * the application and a preference.
 */
package app.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBinding
import com.obrinex.videorecorder.screenrecorder.lite.R
import com.obrinex.videorecorder.screenrecorder.lite.RecorderLiteApplication
import com.obrinex.videorecorder.screenrecorder.lite.broadcast.ChangeInterNetBroadcast
import com.obrinex.videorecorder.screenrecorder.lite.broadcast.ExitAllActivityReceiver
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.dialog.require_permission_overlay.TransPermissionActivity
import com.obrinex.videorecorder.screenrecorder.lite.utils.HomeWatcher
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.ads.JobLoadAds
import app.di.AppModules
import app.events.HideFloatingEvent
import app.viewmodel.AppViewModel
import billing2.PermissionManager
import billing2.PrefsUtils
import billing2.BillingManager
import billing2.MediaFilesKt
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.core.view.WindowInsetsControllerCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.fragment.android.KoinFragmentFactory
import org.koin.androidx.scope.LifecycleScopeDelegate
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.scope.Scope

/**
 * B is the binding type that createBinding returns. Subclasses supply initBeforeCreate, setupUi,
 * bindEvents, createBinding, setupServices and observeData, and each is called once from onCreate.
 */
abstract class BaseActivity<B : ViewBinding> : AppCompatActivity(), AndroidScopeComponent,
    ChangeInterNetBroadcast.NetworkChangeListener {
    /**
     * False after onResume and true after onPause; JvmField lets Java read it as a plain field.
     */
    @JvmField var inBackground = false
    /**
     * Elapsed-realtime milliseconds of the last click accepted by isDoubleClick; 0 until the first
     * one.
     */
    private var lastClickTime = 0L
    /**
     * Runs before super.onCreate, when binding is not yet assigned, so it must not touch binding
     * or views.
     */
    abstract fun initBeforeCreate()
    private val remoteConfig: FirebaseRemoteConfig by lazy {
        FirebaseRemoteConfig.getInstance()
    }
    /**
     * Callback of the latest requestPermissions call; a second call made before the result arrives
     * replaces it, so only the last caller is told.
     */
    private var onPermissionsGranted: ((Boolean) -> Unit)? = null
    val billing: PermissionManager by lazy { PermissionManager() }
    private var recorderLiteApplication: RecorderLiteApplication? = null
    abstract fun setupUi()
    abstract fun bindEvents()
    abstract fun createBinding(): B

    @SuppressLint("ClickableViewAccessibility")
    fun View.setTouchAnimation(onClick: () -> Unit) {
        this.setOnTouchListener(TouchFeedbackListener(this@BaseActivity, this, onClick))
    }

    /**
     * Plays the press animation on down and the release animation once per gesture, and runs
     * onClick only when the finger lifts without having been cancelled or moved off the view.
     */
    class TouchFeedbackListener(
        private val baseActivity: BaseActivity<*>,
        private val view: View,
        private val onClick: () -> Unit
    ) : View.OnTouchListener {

        /**
         * Set to true once a cancel, outside touch or move off the view has already played the
         * release animation; cleared on every ACTION_DOWN so each gesture starts fresh.
         */
        private var actionDown = false

        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            // The view given at construction is used for animation and bounds, not the v passed
            // in.
            val view = this.view
            when (event?.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    actionDown = false
                    baseActivity.animTouch(view)
                }

                MotionEvent.ACTION_UP -> {
                    if (!actionDown) {
                        baseActivity.animDisTouch(view)
                        // An up within 500 ms of the last accepted click still animates but does
                        // not run onClick.
                        if (!baseActivity.isDoubleClick()) {
                            // onClick runs 100 ms after the release, posted through a Handler on
                            // the touch thread's looper, after the release animation has started.
                            postDelayed2(100) {
                                onClick()
                            }
                        }
                    }
                }

                MotionEvent.ACTION_CANCEL -> {
                    if (!actionDown) {
                        actionDown = true
                        baseActivity.animDisTouch(view)
                    }
                }

                MotionEvent.ACTION_OUTSIDE -> {
                    if (!actionDown) {
                        actionDown = true
                        baseActivity.animDisTouch(view)
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    // Coordinates are relative to the view, so x = -3, or x greater than width,
                    // ends the press: the release animation plays and the later ACTION_UP will not
                    // click.
                    if (((event!!.x < 0 || event.x > view.width || event.y < 0 || event.y > view.height) && !actionDown)) {
                        actionDown = true
                        baseActivity.animDisTouch(view)
                    }
                }

            }
            // Returning true for every action, including down, keeps the rest of the gesture
            // coming to this listener.
            return true
        }
    }

    /**
     * Assigned in onCreate before setupUi; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: B

    val store: JobLoadAds by lazy { JobLoadAds() }
    val adManager: MediaFilesKt by lazy { MediaFilesKt() }

    /** The same helper as adManager, under the name the share listeners use. */
    val mediaFiles: MediaFilesKt
        get() = adManager

    /** The players ask it whether the app was bought. */
    val billingHelper: BillingManager
        get() = BillingManager.Companion.getInstance()

    /** Set by screens that follow connectivity; receives true while connected. */
    @JvmField
    var networkCallback: ((Boolean) -> Unit)? = null

    private val viewModel by lazy {
        ViewModelProvider(this)[AppViewModel::class.java]
    }

    /**
     * Resolved through Koin on first access; the exit-all receiver is registered and unregistered
     * on this same instance.
     */
    val eventBus: LocalBroadcastManager by inject()

    private var networkReceiver: ChangeInterNetBroadcast? = null
    private var exitAllActivityReceiver: ExitAllActivityReceiver? = null

    /**
     * Receives the grant result of resultLauncher; while null, the result is dropped.
     * onSecondLauncherResult plays the same role for secondResultLauncher.
     */
    var onLauncherResult: ((Boolean) -> Unit)? = null
    var onSecondLauncherResult: ((Boolean) -> Unit)? = null

    /**
     * Uses this object's Koin if it is a KoinComponent, otherwise the global Koin, and starts Koin
     * with AppModules when none is running. If any of that throws, it falls back to getKoin().
     */
    override val scope: Scope by runCatching {
        LifecycleScopeDelegate<Any>(
            this,
            if (this is KoinComponent) (this as KoinComponent).getKoin() else GlobalContext.getOrNull()
                ?: startKoin {
                    androidContext(applicationContext)
                    modules(AppModules.modules)
                }.koin
        )
    }.getOrElse { LifecycleScopeDelegate<Any>(this, getKoin()) }

    /**
     * registerForActivityResult has to be called before the activity is STARTED, which is why both
     * launchers are property initializers.
     */
    val resultLauncher = registerForActivityResult(RequestPermission()) {
        onLauncherResult?.invoke(it)
    }

    val secondResultLauncher = registerForActivityResult(RequestPermission()) {
        onSecondLauncherResult?.invoke(it)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        initBeforeCreate()
        super.onCreate(savedInstanceState)
        // A null application gives null; any other type than RecorderLiteApplication makes the
        // cast throw.
        recorderLiteApplication =
            if (application == null) null else application as RecorderLiteApplication
        binding = createBinding()
        setContentView(binding.root)
        supportFragmentManager.fragmentFactory = KoinFragmentFactory(scope)
        val homeWatcher = HomeWatcher(this)
        homeWatcher.listener = HomeWatchListener(this as BaseActivity<ViewBinding>)
        homeWatcher.receiver = homeWatcher.InnerReceiver()
        registerReceiver(
            homeWatcher.receiver!!,
            homeWatcher.intentFilter
        )
        // The four hooks run after the binding is set as content, so each can use binding's views.
        setupUi()
        observeData()
        bindEvents()
        setupServices()

        // The activity is its own listener, so every delivered broadcast calls onNetworkChanged.
        networkReceiver = ChangeInterNetBroadcast(this, this)
        val filter = IntentFilter().apply {
            addAction("android.net.conn.CONNECTIVITY_CHANGE")
            addAction("android.net.wifi.WIFI_STATE_CHANGED")
        }

        // On Android 13 and later a receiver must declare whether it is exported; a not-exported
        // receiver still gets system broadcasts like these.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(networkReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            @Suppress("UnspecifiedRegisterReceiverFlag")
            registerReceiver(networkReceiver, filter)
        }

        exitAllActivityReceiver = ExitAllActivityReceiver(this)
        // Delivered only through LocalBroadcastManager, so only senders inside this process reach
        // it.
        val filterExit = IntentFilter("LISTENER_EXIT_ALL_ACTIVITY")
        eventBus.registerReceiver(exitAllActivityReceiver!!, filterExit)
    }

    /**
     * onNetworkConnected runs only while connected, but the remote-config fetch starts on every
     * change, disconnects included.
     */
    override fun onNetworkChanged() {
        if (PermissionManager.isNetworkConnected(this)) onNetworkConnected()
        getValueFromRemoteConfig()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
    }

    abstract fun setupServices()
    abstract fun observeData()


    /**
     * False once finish() has been called or the activity is destroyed; callbacks that arrive late
     * can check it before touching views.
     */
    fun isActivityAlive(): Boolean {
        return !isFinishing && !isDestroyed
    }

    open fun animDisTouch(v: View) {
        v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_distouch_view))
    }

    open fun animDisTouchToolMain(v: View) {
        v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_distouch_view_tool_main))
    }


    open fun animTouch(v: View) {
        v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_touch_view))
    }

    open fun animTouchToolMain(v: View) {
        v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_touch_view_btn_tool_main))
    }


    /**
     * billing.hasRequiredPermissions decides whether to ask. When it is true, onResult gets true
     * at once without a dialog; otherwise perm is requested under code 1012, which is stored in
     * billing.requestCode so onRequestPermissionsResult can match it.
     */
    fun requestPermissions(onResult: (Boolean) -> Unit, vararg perm: String) {
        onPermissionsGranted = onResult
        if (!billing.hasRequiredPermissions(this)) {
            billing.requestCode = 1012
            ActivityCompat.requestPermissions(this, perm, 1012)
        } else onResult.invoke(true)
    }

    /**
     * Both receivers are unregistered before super.onDestroy, on the same managers they were
     * registered with.
     */
    override fun onDestroy() {
        networkReceiver?.let { unregisterReceiver(it) }
        exitAllActivityReceiver?.let { eventBus.unregisterReceiver(it) }
        super.onDestroy()

    }


    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only results carrying billing.requestCode reach onPermissionsGranted; results for other
        // codes are left to super.
        if (requestCode == billing.requestCode) {
            // The outcome comes from billing.arePermissionsGranted over the returned permission
            // names, not from grantResults.
            if (billing.arePermissionsGranted(this, *permissions)) {
                onPermissionsGranted?.invoke(true)
            } else {
                onPermissionsGranted?.invoke(false)
            }
        }

    }

    override fun onResume() {
        super.onResume()
        inBackground = false
        recorderLiteApplication?.onActivityResumed(this)
        // The non-null assertion throws if PrefsUtils has not yet set sharedPreferences; apply
        // writes the flag in the background.
        PrefsUtils.sharedPreferences!!.edit()
            .putBoolean("PREFS_APP_IN_FOREGROUND", true)
            .apply()
    }

    override fun onPause() {
        super.onPause()
        inBackground = true
        recorderLiteApplication?.onActivityPaused(this)
        PrefsUtils.sharedPreferences!!.edit()
            .putBoolean("PREFS_APP_IN_FOREGROUND", false)
            .apply()
    }

    /**
     * Lays content under the status and navigation bars, hides navigation with sticky immersive
     * mode and makes the status bar transparent.
     */
    fun setFullscreen(activity: FragmentActivity) {
        val window = activity.window

        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

        window.apply {
            val params = attributes
            // Masking with the inverse clears only the translucent-status bit; statusBarColor
            // takes effect only when that bit is off.
            params.flags = params.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
            attributes = params
            // FLAG_FULLSCREEN is set on this activity's window, which is the same window as
            // activity's only when activity is this.
            this@BaseActivity.window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            statusBarColor = Color.TRANSPARENT
        }
    }

    /**
     * Null or empty messages show nothing. Launching on Main makes it callable from any thread,
     * and lifecycleScope cancels a pending toast once the activity is destroyed.
     */
    fun showToast(message: String?) {
        lifecycleScope.launch(Dispatchers.Main) {
            if (TextUtils.isEmpty(message))
                return@launch
            Toast.makeText(
                this@BaseActivity, message, Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * isInverse false asks for dark status-bar icons (light appearance); true asks for light
     * icons. All three SDK branches build the same controller.
     */
    fun setLightStatusBar(activity: FragmentActivity, isInverse: Boolean) {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        val window = activity.window
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        val decorView = window.decorView
        val controller = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ->
                WindowInsetsControllerCompat(window, decorView)

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ->
                WindowInsetsControllerCompat(window, decorView)

            else ->
                WindowInsetsControllerCompat(window, decorView)
        }
        controller.isAppearanceLightStatusBars = !isInverse
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * Throws ClassCastException if the application is not a RecorderLiteApplication.
     */
    fun isAppReady(): Boolean {
        return (application as RecorderLiteApplication).isReady
    }

    /**
     * Shared by every view of this activity. With the last accepted click at 10 000 ms, a click at
     * 10 300 returns true and leaves lastClickTime unchanged, and one at 10 600 returns false and
     * stores 10 600.
     */
    fun isDoubleClick(): Boolean {
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
            return true
        }
        lastClickTime = SystemClock.elapsedRealtime()
        return false
    }

    /**
     * The same PermissionManager as billing, under the names the screens use.
     */
    val permissionManager: PermissionManager get() = billing
    val permissionHelper: PermissionManager get() = billing
    fun permissionManager(): PermissionManager = billing
    fun permissionUtil(): PermissionManager = billing

    /**
     * The storage helper (free and total space) the main screen reads.
     */
    fun storageUtil(): MediaFilesKt = adManager

    /**
     * Same instance as eventBus.
     */
    fun localBroadcastManager(): LocalBroadcastManager = eventBus

    /**
     * setTouchAnimation for Java callers: the press feedback, then onClick.
     */
    fun bindClick(view: View, onClick: () -> Unit) {
        view.setTouchAnimation(onClick)
    }

    /**
     * The binding property already produces a JVM getter named getBinding, so this function needs
     * another JVM name.
     */
    @JvmName("bindingOf")
    fun getBinding(): B = binding

    /**
     * The Firebase Remote Config instance, created on first use; the fetch coroutine and the
     * completion callback read it.
     */
    @JvmField
    val remoteConfigLazy: Lazy<FirebaseRemoteConfig> = lazy { FirebaseRemoteConfig.getInstance() }
    /**
     * Holds the very same Lazy object, so both fields share one instance and one initialization.
     */
    @JvmField
    val mFirebaseRemoteConfig: Lazy<FirebaseRemoteConfig> = remoteConfigLazy

    /**
     * Called on a network change while a connection exists.
     */
    open fun onNetworkConnected() {}

    /**
     * For screens that observe data sources of their own; nothing by default.
     */
    open fun setupObservers() {}

    /**
     * Called a second after the overlay settings were opened on Android 11 and later, where they
     * list every app: the hint screen telling the user to find this app and turn it on opens on
     * top of them.
     */
    fun returnFromOverlaySettings() {
        startActivity(Intent(this, TransPermissionActivity::class.java))
    }

    /**
     * Fetches and activates the remote config in the background; the values are stored in the
     * preferences when the fetch succeeds (see RemoteConfigFetchCoroutine).
     */
    fun fetchRemoteData() {
        getValueFromRemoteConfig()
    }

    fun getValueFromRemoteConfig() {
        // Runs RemoteConfigFetchCoroutine on the IO dispatcher inside lifecycleScope, so the fetch
        // is cancelled when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO, block = RemoteConfigFetchCoroutine(this as BaseActivity<ViewBinding>, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Fetches and activates the remote config and reports whether it loaded. The flag is not
     * read here.
     */
    fun syncRemoteConfig(onLoaded: (Boolean) -> Unit, force: Boolean) {
        // The listener is scoped to this activity and is removed when it stops, so onLoaded may
        // never be called; on failure it gets false.
        remoteConfigLazy.value.fetchAndActivate().addOnCompleteListener(this) { task ->
            onLoaded(task.isSuccessful)
        }
    }

    /**
     * Asks for the storage permissions; the result goes to onResult (see requestPermissions). The
     * flag is not read here.
     */
    fun requestPermission(onResult: (Boolean) -> Unit, flag: Boolean) {
        // The requested set is billing.storagePermissions, whatever the caller needs.
        requestPermissions(onResult, *billing.storagePermissions)
    }

    fun requestPermissionsWithCallback(onResult: (Boolean) -> Unit, vararg perm: String) {
        requestPermissions(onResult, *perm)
    }

    fun requestStoragePermission(onResult: (Boolean) -> Unit, vararg perm: String) {
        requestPermissions(onResult, *perm)
    }

    /**
     * Results of the two permission launchers, under the names the main screen sets them by.
     */
    var pendingAudioResultCallback: ((Boolean) -> Unit)?
        get() = onLauncherResult
        set(value) { onLauncherResult = value }
    var pendingPageRefreshCallback: ((Boolean) -> Unit)?
        get() = onSecondLauncherResult
        set(value) { onSecondLauncherResult = value }

    /**
     * Same feedback as TouchFeedbackListener.
     */
    class PressTouchListener(baseActivity: BaseActivity<*>, view: View, onClick: () -> Unit) :
        View.OnTouchListener by TouchFeedbackListener(baseActivity, view, onClick)

    /**
     * Every preference helper here dereferences PrefsUtils.sharedPreferences with !!, so it throws
     * until that has been set.
     */
    companion object {
        @JvmStatic
        fun shouldShowFloatingMenu(): Boolean {
            // True only when the floating-menu switch is on and the hide flag is off; both default
            // to false, so missing keys give false.
            return (PrefsUtils.sharedPreferences!!.getBoolean(
                "PREFS_SHOW_SW_FLOATING_MNU",
                false
            ) && !PrefsUtils.sharedPreferences!!.getBoolean("PREFS_HIDE_FLOATING", false))
        }

        @JvmStatic
        fun shouldShowPaywall(): Boolean {
            // Missing key counts as 0. A stored count of 4 returns true; 5 or more returns false.
            return PrefsUtils.sharedPreferences!!.getInt(
                "PREFS_COUNT_TIME_SHOW_PAYWALL",
                0
            ) < 5
        }

        @JvmStatic
        fun postEvent() {
            // Posts a new HideFloatingEvent to the default EventBus, delivered to whatever
            // subscribers are registered for it.
            HideFloatingEvent().apply {
                EventBus.getDefault().post(this)
            }
        }

        @JvmStatic
        fun applyStatusBar(activity: Activity, color: Int) {
            val window = activity.window

            // Bỏ cờ translucent
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            val decorView = window.decorView
            val controller = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ->
                    WindowInsetsControllerCompat(window, decorView)

                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ->
                    WindowInsetsControllerCompat(window, decorView)

                else ->
                    WindowInsetsControllerCompat(window, decorView)
            }
            controller.isAppearanceLightStatusBars = true

            // Cho phép vẽ màu nền StatusBar
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            // Đổi màu nền StatusBar
            window.statusBarColor =
                ResourcesCompat.getColor(activity.resources, color, null)
        }

        @JvmStatic
        fun ensureBillingReady() : Boolean {
            // Creates the BillingManager singleton if absent, then returns the stored purchase
            // flag, the same value isPremium reads.
            if (BillingManager.instance == null) {
                BillingManager.instance = BillingManager()
            }
            return if(PrefsUtils.sharedPreferences!!.getBoolean("PREFS_PURCHASED", false)) {
                true
            } else {
                false
            }
        }

        @JvmStatic
        fun runDelayed(delay: Long, runnable: () -> Unit) = postDelayed2(delay, runnable)

        @JvmStatic
        fun setStatusBarColor(activity: Activity, color: Int) = applyStatusBar(activity, color)

        /**
         * True once a purchase has been stored (PREFS_PURCHASED).
         */
        @JvmStatic
        fun isPremium(): Boolean =
            PrefsUtils.sharedPreferences!!.getBoolean("PREFS_PURCHASED", false)

        @JvmStatic
        fun refreshAdsState() {
            // Only makes sure the BillingManager singleton exists; the purchase flag it returns is
            // discarded.
            ensureBillingReady()
        }

        @JvmStatic
        fun postDelayed2(delay: Long, runnable: () -> Unit) {
            // The no-argument Handler binds to the calling thread's Looper, so calling this from a
            // thread without one throws.
            Handler().postDelayed({
                runnable.invoke()
            }, delay)
        }
    }

    /**
     * Makes sure the BillingManager singleton exists, then hands displayListener, the application
     * and returnCode, wrapped in a PurchaseCheckCallback, to its checkPurchases.
     */
    fun checkPurchase(returnCode: (Boolean) -> Unit, displayListener: Boolean) {
        if (BillingManager.instance == null) {
            BillingManager.instance = BillingManager()
        }
        BillingManager.instance!!.checkPurchases(
            displayListener,
            application,
            PurchaseCheckCallback(returnCode)
        )
    }

}
