/*
 * Runs the launch screen and decides where the app goes next. setupUi writes first-open and
 * per-launch preferences and, once per install, logs the device's maximum recording resolution.
 * observeData asks for permission, resets the paywall counter on a new day, loads an interstitial
 * when ensureBillingReady is false, and schedules checkPaywall. checkPaywall opens BillActivity
 * for result 321 or calls openNextScreen; onActivityResult then either moves on or shows the
 * interstitial through store. openNextScreen opens a video viewer for an incoming uri or
 * MainActivity, and the ad close and fail callbacks lead there too.
 */
package com.obrinex.videorecorder.screenrecorder.lite.screen.start

import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.SystemClock
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import com.obrinex.videorecorder.screenrecorder.lite.RecorderLiteApplication
import com.obrinex.videorecorder.screenrecorder.lite.screen.billing.BillActivity
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity
import com.obrinex.videorecorder.screenrecorder.lite.screen.view_video.ViewVideoVideoLandscapeActivity
import com.obrinex.videorecorder.screenrecorder.lite.screen.view_video.ViewVideoVideoPortraitActivity
import ads.interstitial.InterstitialAdManager
import analytics.holder.AnalyticsLogger
import app.base.BaseActivity
import billing2.PermissionManager
import billing2.PrefsUtils
import billing2.RecorderConfig
import billing2.UriUtils
import billing2.ViewAnimUtils
import com.obrinex.videorecorder.screenrecorder.lite.databinding.ActivitySplashBinding
import app.ads.JobLoadAds
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject
import com.google.firebase.crashlytics.FirebaseCrashlytics

class StartActivity : BaseActivity<ActivitySplashBinding>(), InterstitialAdManager.InterstitialListener {
    /**
     * Set in observeData when ensureBillingReady is false and there is no network, so no
     * interstitial was requested.
     */
    var interstitialPending = false
    /**
     * Set by the callback passed to requestPermission in observeData.
     */
    var permissionGranted = false
    override fun initBeforeCreate() {}

    /**
     * Injected through Koin; only its isPortraitVideo is used, to pick the viewer in
     * openNextScreen.
     */
    private val fileResolver: ViewAnimUtils by inject()
    /**
     * Lazy, so the manager is built on first use in observeData or onActivityResult.
     */
    val interstitialManager by lazy {
        InterstitialAdManager(this)
    }
    private val splashTimer by lazy {
        JobLoadAds()
    }

    override fun setupUi() {
        // Remote data is fetched only when a network is available.
        if (PermissionManager.isNetworkConnected(this)) {
            fetchRemoteData()
        }

        SystemClock.elapsedRealtime()
        if (AnalyticsLogger.instance == null) AnalyticsLogger.instance = AnalyticsLogger()
        AnalyticsLogger.instance!!.logEventSplashScreenShow()

        // Reset on every launch, unlike the paywall counter, which resets once per day in
        // observeData.
        PrefsUtils.putInt2(0, "PREFS_COUNT_TIME_SHOW_INTER_MAIN")

        // PREFS_FIRST_OPEN guards the defaults, so audio recording is switched on only at the
        // first launch and later user choices are kept.
        if (!PrefsUtils.getBoolean("PREFS_FIRST_OPEN")) {
            PrefsUtils.putBoolean2("PREFS_ENABLE_RECORD_AUDIO", true)
            PrefsUtils.putBoolean2("PREFS_FIRST_OPEN", true)
        }

        PrefsUtils.putBoolean2(
            "PREFS_GET_DATA_FROM_REMOTE", false
        )

        PrefsUtils.putBoolean2("PREFS_REMOVE_ALL_VIEW", true)

        PrefsUtils.getInt("PREFS_VIDEO_VIEW_NUMBER", 0)

        // PREFS_CHECK_QUALITY is set first, so the resolution check and its event run once per
        // install.
        if (!PrefsUtils.getBoolean("PREFS_CHECK_QUALITY")) {
            PrefsUtils.putBoolean2("PREFS_CHECK_QUALITY", true)

            if (AnalyticsLogger.instance == null) AnalyticsLogger.instance = AnalyticsLogger()
            val logger = AnalyticsLogger.instance!!

            val config = RecorderConfig(this@StartActivity)
            // If getMaxQuality throws, maxResolution stays 0 and that 0 is both logged and stored
            // in PREFS_RESO_MAX.
            var maxResolution = 0
            try {
                maxResolution = config.getMaxQuality().resolution
            } catch (e: Exception) {
                Log.e("TAG", "arrangeScreenshotList: " + Log.getStackTraceString(e))
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            logger.logEventResoMax(maxResolution.toString())
            PrefsUtils.putInt("PREFS_RESO_MAX", maxResolution)
        }
    }

    override fun bindEvents() {}


    private fun checkPaywall() {
        // Stops splashTimer so this check does not run a second time from the timer.
        splashTimer.stopped = false
        splashTimer.cancelJob()

        when {
            // When ensureBillingReady is true the paywall is skipped and the next screen opens at
            // once.
            ensureBillingReady() -> {
                openNextScreen()
                return
            }

            shouldShowPaywall() -> {
                // Each paywall shown bumps the daily count, for example 2 becomes 3; observeData
                // resets it to 0 on a new day.
                val currentPaywallTime = PrefsUtils.getInt("PREFS_COUNT_TIME_SHOW_PAYWALL", 0)
                PrefsUtils.putInt("PREFS_COUNT_TIME_SHOW_PAYWALL", currentPaywallTime + 1)
                val intent = Intent(this, BillActivity::class.java)
                intent.putExtra("EXTRA_FROM_START", true)
                // Request code 321 is the one onActivityResult reacts to.
                startActivityForResult(intent, 321, null)
                return
            }

            else -> {
                openNextScreen()
                return
            }
        }
    }

    override fun observeData() {
        requestPermission({ permissionGranted = true }, true)
        // The stored value is a day of the year. On the first run it is -1, so today is stored and
        // the day does not count as new; if stored is 45 and today is 46, 46 is stored and
        // isNewDay is true.
        val currentDay =
            PrefsUtils.getLong("PREFS_TIME_OPEN_IN_DAY", -1L)
        val calendar = Calendar.getInstance()
        val today = calendar[Calendar.DAY_OF_YEAR].toLong()
        val isNewDay = if (currentDay == -1L) {
            PrefsUtils.putLong("PREFS_TIME_OPEN_IN_DAY", today)
            false
        } else {
            if (today == currentDay) false else {
                PrefsUtils.putLong("PREFS_TIME_OPEN_IN_DAY", today)
                true
            }
        }

        // The paywall counter starts over every day
        if (isNewDay) PrefsUtils.putInt("PREFS_COUNT_TIME_SHOW_PAYWALL", 0)

        setLightStatusBar(this, false)

        // Posting to the layout shows the progress bar on a later pass of the view's message
        // queue.
        binding.layoutSplash.post { binding.prLoading.visibility = View.VISIBLE }

        // With overlay permission granted and the floating menu not yet shown, a flag is set to
        // show the floating-menu switch.
        if (permissionManager.hasOverlayPermission(this) && !(application as RecorderLiteApplication).floatingMenuShown) {
            PrefsUtils.putBoolean("PREFS_SHOW_SW_FLOATING_MNU", true)
        }

        // An interstitial is only loaded when ensureBillingReady is false; offline, only
        // interstitialPending is set.
        if (!ensureBillingReady()) {
            if (PermissionManager.isNetworkConnected(this)) {
                interstitialManager.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
            } else {
                interstitialPending = true
            }
        }

        // With a paywall due, checkPaywall waits on splashTimer; otherwise it runs after a fixed
        // 1000 ms.
        if (shouldShowPaywall()) {
            splashTimer.start { checkPaywall() }
        } else {
            postDelayed2(1000L) { checkPaywall() }
        }
    }

    override fun setupServices() {}

    override fun onAdShown() {}
    override fun onAdClicked() {}
    /**
     * Closing the ad and a failed ad both leave the splash the same way.
     */
    override fun onAdClosed() {
        openNextScreen()
    }

    override fun onAdFailed() {
        openNextScreen()
    }

    override fun createBinding(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(
            LayoutInflater.from(this), null, false
        )
    }

    fun openNextScreen() {
        var intent: Intent
        // Cancelling store stops a pending handleInterstitialAd from running after navigation.
        store.stopped = false
        store.cancelJob()
        store.stopped = false
        store.cancelJob()
        // Nothing is started when isActivityAlive returns false.
        if (!isActivityAlive()) return
        val uri = getIntent().data
        var urlVideo: String? = null
        // A uri on the launching intent means the app was opened with a video, so a viewer opens
        // instead of MainActivity.
        if (uri != null) {
            // Resolve a file path from the incoming uri
            if (DocumentsContract.isDocumentUri(this, uri)) {
                val authority = uri.authority
                // A document id such as primary:Movies/a.mp4 becomes the external storage
                // directory plus /Movies/a.mp4; any volume other than primary gives a null path.
                if ("com.android.externalstorage.documents" == authority) {
                    val docId = DocumentsContract.getDocumentId(uri)
                    val splitDocId =
                        docId.split(":").toTypedArray()
                    val type = splitDocId[0]
                    urlVideo = if ("primary".equals(type, ignoreCase = true)) {
                        Environment.getExternalStorageDirectory()
                            .toString() + "/" + splitDocId[1]
                    } else {
                        null
                    }
                } else if ("com.android.providers.downloads.documents" == authority) {
                    val docId = DocumentsContract.getDocumentId(uri)
                    // A numeric id is appended to the public downloads uri and its data column
                    // queried; a non-numeric id throws NumberFormatException, so the path is built
                    // from the Downloads folder and the file name.
                    val contentUri: Uri? = try {
                        ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"),
                            java.lang.Long.valueOf(docId)
                        )
                    } catch (e: NumberFormatException) {
                        null
                    }
                    urlVideo = if (contentUri != null) {
                        UriUtils.getDataColumn(
                            this,
                            contentUri,
                            null,
                            null
                        )
                    } else {
                        (Environment.getExternalStorageDirectory()
                            .toString() + "/" + Environment.DIRECTORY_DOWNLOADS + "/"
                                + UriUtils.getFileName(
                            this,
                            uri
                        ))
                    }
                } else if ("com.android.providers.media.documents" == authority) {
                    val docId = DocumentsContract.getDocumentId(uri)
                    val split =
                        docId.split(":").toTypedArray()
                    val type = split[0]
                    // An id such as video:42 queries the video table with _id=42; a type other
                    // than image, video or audio leaves contentUri null.
                    val contentUri: Uri? = when (type) {
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> null
                    }
                    val selection = "_id=?"
                    val selectionArgs = arrayOf(split[1])
                    urlVideo = UriUtils.getDataColumn(
                        this,
                        contentUri,
                        selection,
                        selectionArgs
                    )
                }
            } else if ("content".equals(uri.scheme, ignoreCase = true)) {
                val authority = uri.authority
                urlVideo =
                    if ("com.google.android.apps.photos.content" == authority) {
                        uri.lastPathSegment
                    } else {
                        UriUtils.getDataColumn(this, uri, null, null)
                    }
            } else if ("file".equals(uri.scheme, ignoreCase = true)) {
                urlVideo = uri.path
            }
            val name = UriUtils.getFileName(this, uri)
            // The path decides between the portrait and the landscape viewer.
            if (fileResolver.isPortraitVideo(urlVideo)) {
                intent = Intent(this, ViewVideoVideoPortraitActivity::class.java)
            } else {
                intent = Intent(this, ViewVideoVideoLandscapeActivity::class.java)
            }
            intent.putExtra("EXTRA_PREVIEW_NAME", name)
            intent.putExtra("EXTRA_URL_VIDEO", urlVideo)
            intent.putExtra("EXTRA_IS_OUTSIDE", true)
            // The original uri is passed along with the resolved path, which may be null.
            intent.putExtra("EXTRA_URI_FILE", uri)
            startActivity(intent)
            finish()
            return
        }
        // With no incoming uri, MainActivity opens with NEW_TASK and CLEAR_TOP, and finish removes
        // the splash from the back stack.
        intent = Intent(this, MainActivity::class.java)
        intent.putExtra("EXTRA_SHOW_REQUEST_DRAW", true)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent, null)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the paywall result is handled; if ensureBillingReady is false, txt is shown and
        // store runs handleInterstitialAd.
        if (requestCode == 321) {
            if (ensureBillingReady()) {
                openNextScreen()
            } else {
                binding.txt.visibility = View.VISIBLE
                store.start { handleInterstitialAd(interstitialManager) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // inBackground is false while the screen is in front, which handleInterstitialAd requires
        // before showing an ad.
        inBackground = false
    }

    override fun onStop() {
        super.onStop()
        inBackground = true
    }

    private fun handleInterstitialAd(
        adManager: InterstitialAdManager?
    ) {
        // While in the background nothing happens here, and store is not cancelled.
        if (inBackground.not()) {
            store.stopped = true

            adManager?.let {
                val lastAdsTime = PrefsUtils.getLong(
                    "PREFS_TIME_SHOW_ADS", 0L
                )
                val currentTime = System.currentTimeMillis()
                // Elapsed seconds since the last ad; for example, an ad shown 20,000 ms ago gives
                // 20, which is above the default 15, so the ad may show.
                val min = TimeUnit.MILLISECONDS
                    .toSeconds(currentTime - lastAdsTime)
                var coolTime = 15
                try {
                    // The cool-down comes from preferences with 15 as the default; if reading it
                    // throws, 15 is kept.
                    coolTime = PrefsUtils.getInt(
                        "cool_of_time_inter", 15
                    )
                } catch (e: Exception) {
                }
                // Only show again once the cool-down has passed
                val consider = if (min > coolTime) {
                    true
                } else false
                if (consider) {
                    val currentActivity =
                        it.activity
                    // The ad is shown and its time stored only when the manager still has an
                    // activity.
                    if (currentActivity != null) {
                        it.interstitialAd?.show(currentActivity)
                        PrefsUtils.putLong(
                            "PREFS_TIME_SHOW_ADS",
                            System.currentTimeMillis()
                        )
                    }
                }
                // With no ad to show (none was filled, or the cool-down has not passed) no ad
                // callback will come, so the splash goes on by itself.
                if (!consider || it.interstitialAd == null) openNextScreen()
            }

            store.cancelJob()
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
