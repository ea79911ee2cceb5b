package com.obrinex.videorecorder.screenrecorder.lite

import android.app.Activity
import android.app.Application
import app.di.AppModules
import com.android.installreferrer.api.InstallReferrerClient
import com.obrinex.videorecorder.screenrecorder.lite.ads.paywall.PaywallOpenManager
import com.obrinex.videorecorder.screenrecorder.lite.startup.WorkManagerInitializer
import core.ProjectionHolder
import install.referrer.InstallReferrerHandler
import install.referrer.InstallReferrerListener
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin

/**
 * The process-wide state the screens and the recorder service share, and the start of Koin,
 * the paywall-on-open manager and the install-referrer read.
 */
class RecorderLiteApplication : Application() {
    /**
     * Whether a recording runs (the recorder keeps it in ProjectionHolder.isRecording): the main
     * screen then shows the running state, and it and the settings refuse setting changes.
     */
    val isReady: Boolean get() = ProjectionHolder.isRecording
    var floatingMenuShown = false
    /**
     * RequestPermissionActivity shows the start-casting dialog only while this is true, and sets
     * it back after the dialog.
     */
    var canShowStartCastingDialog = true
    var isClosing = false
    /**
     * The activity most recently resumed; cleared when that activity pauses.
     */
    var currentActivity: Activity? = null
    /**
     * Opens the paywall when the app comes back to the foreground; the settings screen marks it
     * before it leaves for the overlay settings.
     */
    lateinit var paywallOpenManager: PaywallOpenManager

    override fun onCreate() {
        super.onCreate()
        // One Koin per process; a Koin left from an earlier Application (tests) is stopped first.
        GlobalContext.stopKoin()
        startKoin {
            androidContext(this@RecorderLiteApplication)
            modules(AppModules.modules)
        }
        // The startup provider runs this initializer on a device; Robolectric creates no providers
        // (and AppInitializer keeps its results for the whole JVM), so the process init is run here
        // for every Application. Running it twice changes nothing.
        WorkManagerInitializer().create(this)
        paywallOpenManager = PaywallOpenManager(this)
        val referrerHandler = InstallReferrerHandler(this)
        val client = InstallReferrerClient.newBuilder(this).build()
        referrerHandler.client = client
        client.startConnection(InstallReferrerListener(client, referrerHandler))
    }

    fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    fun onActivityPaused(activity: Activity) {
        if (currentActivity === activity) currentActivity = null
    }
}
