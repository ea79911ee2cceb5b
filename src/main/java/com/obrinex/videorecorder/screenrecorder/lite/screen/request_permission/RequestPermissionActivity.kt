/*
 * Gathers the permissions a screen recording or a screenshot needs, then asks the system for
 * screen capture consent. setupUi picks the path from EXTRA_IS_RECORDER. Recording checks storage
 * first, then audio only when PREFS_ENABLE_RECORD_AUDIO is set, then calls requestScreenCapture. A
 * screenshot asks only for storage and then opens ScreenShotActivity. Runtime permission answers
 * come back in onRequestPermissionsResult, which resumes the same chain. The consent answer comes
 * back in onActivityResult under code 1003, where the granted intent and result code are kept in
 * ProjectionHolder. Outcomes go out on EventBus as CountTimeEvent.
 */
package com.obrinex.videorecorder.screenrecorder.lite.screen.request_permission

import android.app.Activity
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import analytics.holder.AnalyticsLogger as AnalyticsHolder
import app.base.BaseActivity
import app.main.util.PermissionDialogDismissListener
import permission.StillDenyCallback
import com.obrinex.videorecorder.screenrecorder.lite.R
import com.obrinex.videorecorder.screenrecorder.lite.RecorderLiteApplication
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity
import com.obrinex.videorecorder.screenrecorder.lite.screen.screenshot.ScreenShotActivity
import androidx.core.app.ActivityCompat as PermissionHelper
import app.binding.TransparentActivityBinding
import app.dialog2.StartCastingDialog
import app.dialog2.StillDenyDialog
import org.greenrobot.eventbus.EventBus
import events.Android34Event
import events.CountTimeEvent
import events.FloatingEnableEvent
import app.guide.GuideBottomSheetFragment
import app.main.util.PermissionDialogDismissListener as ActivityDismissListener
import app.main.util.DialogShowLogger
import app.main.util.PermissionDialogShowListener
import messages.ScreenshotStartEvent
import app.dialog.PermissionRequestDialog
import projection.ProjectionHolder
import dataevent.LoadingEvent as DeleteSettingsEvent
import events.AnalyticsEvent
import billing2.PrefsUtils
import androidx.core.content.ContextCompat
import android.content.pm.PackageManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBinding as BaseBinding

open class RequestPermissionActivity : BaseActivity<BaseBinding>() {
    /**
     * Only set when capture consent is refused while canShowStartCastingDialog is true.
     */
    private var startCastingDialog: StartCastingDialog? = null

    /**
     * Distinct codes let onRequestPermissionsResult tell the storage answer (1) from the audio
     * answer (2); capture consent uses 1003 on the separate activity-result channel.
     */
    private val storageRequestCode = 1
    private val audioRequestCode = 2
    /**
     * Read from the intent in setupUi. False means the screenshot flow, and it also decides
     * whether a storage answer marks PREFS_RECORDED.
     */
    private var isRecorder = false

    override fun initBeforeCreate() {
    }

    override fun setupUi() {
        BaseActivity.postEvent()
        isRecorder = intent.getBooleanExtra("EXTRA_IS_RECORDER", false)
        // For a recording request while a recording already runs, nothing is asked here;
        // MainActivity is opened instead.
        if (core.ProjectionHolder.isRecording && isRecorder) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else {
            if (isRecorder) {
                // PREFS_RECORDED is set after the first storage answer in recording mode, so the
                // guide sheet can only appear before that; afterwards the checks run directly.
                if (!PrefsUtils.sharedPreferences!!.getBoolean(
                        "PREFS_RECORDED", false
                    )
                ) {
                    // The guide is skipped when audio is granted and storage is either held or not
                    // needed; otherwise the guide sheet comes first.
                    if (permissionManager().hasAudioPermission(this) && (permissionManager().hasStoragePermissions(
                            this
                        ) || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE))
                    ) {
                        checkRecordPermissions()
                    } else {
                        val fragment = GuideBottomSheetFragment(this)
                        // Allow closes the guide and goes on to the requests; a dismissed guide
                        // finishes this screen.
                        fragment.setAllowListener {
                            fragment.dismiss(); checkRecordPermissions()
                        }
                        fragment.setDismissListener {
                            finish()
                        }
                        fragment.show(
                            supportFragmentManager,
                            "Guide"
                        )
                    }
                } else {
                    checkRecordPermissions()
                }
            } else {
                // Screenshot mode needs only storage, so it goes straight to that request.
                requestStoragePermissions()
            }
        }
    }

    override fun bindEvents() {
    }

    override fun observeData() {
    }

    override fun setupServices() {
    }

    override fun createBinding(): BaseBinding {
        return TransparentActivityBinding.inflate(LayoutInflater.from(this))
    }

    override fun onNetworkChanged() {
    }

    /**
     * Returns the base class's eventBus, used only for the LISTENER_DISPLAY_SWITCH_AUDIO local
     * broadcast.
     */
    private fun broadcastManager(): LocalBroadcastManager = eventBus

    /**
     * Storage is checked before audio in both branches. A missing storage grant requests it and
     * returns, and the chain resumes in onRequestPermissionsResult. With PREFS_ENABLE_RECORD_AUDIO
     * false, the capture prompt follows storage directly and audio is never asked.
     */
    private fun checkRecordPermissions() {
        if (PrefsUtils.sharedPreferences!!.getBoolean(
                "PREFS_ENABLE_RECORD_AUDIO",
                false
            )
        ) {
            // From Android 14 on the storage permission counts as granted
            val hasStorage =
                permissionManager().hasStoragePermissions(this) || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            if (!hasStorage) {
                requestStoragePermissions()
                return
            }
            if (!permissionManager().hasAudioPermission(this)) {
                PermissionHelper.requestPermissions(
                    this,
                    permissionManager().audioPermissions,
                    audioRequestCode
                )
            } else {
                requestScreenCapture()
            }
        } else {
            val hasStorage =
                permissionManager().hasStoragePermissions(this) || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            if (!hasStorage) {
                requestStoragePermissions()
                return
            }
            requestScreenCapture()
        }
    }

    /**
     * Below API 33, a consent intent already kept in ProjectionHolder is reused: success is posted
     * and the screen finishes without prompting. On API 33 and above, or with no kept intent, the
     * system consent screen opens and its answer arrives in onActivityResult with code 1003.
     */
    private fun requestScreenCapture() {
        val projectionManager =
            (getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager?)
        val captureIntent = projectionManager?.createScreenCaptureIntent()

        if (ProjectionHolder.intent != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            postPermissionResult(true)
            finish()
        } else {
            startActivityForResult(captureIntent, 1003)
        }
    }

    private fun requestStoragePermissions() {
        PermissionHelper.requestPermissions(
            this, permissionManager().storagePermissions, storageRequestCode
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1003) {
            if (resultCode == Activity.RESULT_OK) {
                AnalyticsHolder.getInstance().firebaseAnalytics
                    ?.logEvent("Record_PermissionStart_Clicked", Bundle())

                // Keeping the intent here is what lets requestScreenCapture skip the prompt next
                // time below API 33.
                ProjectionHolder.intent = data
                ProjectionHolder.resultCode = resultCode
                postPermissionResult(true)
            } else {
                AnalyticsHolder.getInstance().firebaseAnalytics
                    ?.logEvent("Record_CancelPermission_Clicked", Bundle())
                // canShowStartCastingDialog makes refusals alternate. With it true, a refusal
                // posts failure, clears the flag and shows the retry dialog. The next refusal
                // shows a toast, sets the flag true again and finishes. So starting from true,
                // refusals go dialog, toast, dialog, and so on.
                if ((application as RecorderLiteApplication).canShowStartCastingDialog) {
                    postPermissionResult(false)
                    (application as RecorderLiteApplication).canShowStartCastingDialog = false
                    startCastingDialog = StartCastingDialog(this
                    ) {
                        AnalyticsHolder.getInstance()
                            .logEvent(AnalyticsEvent("StartNowDlg_GotItButton_Clicked", Bundle()))
                        // The dialog's button reopens the consent screen, so the next answer comes
                        // back through this method again.
                        requestScreenCapture()
                    }
                    startCastingDialog!!.setOnShowListener(PermissionDialogShowListener(1))
                    startCastingDialog?.setOnDismissListener(PermissionDialogDismissListener("", 0))
                    // Skips showing a dialog on an activity that is already finishing.
                    if (!isFinishing) {
                        startCastingDialog?.show()
                    }
                    // Returns early so the screen stays open under the dialog instead of reaching
                    // finish below.
                    return
                } else {
                    Toast.makeText(
                        this, getString(R.string.recoder_fail_try_again), Toast.LENGTH_SHORT
                    ).show()
                    (application as RecorderLiteApplication).canShowStartCastingDialog = true
                }
            }
            // Reached after a grant or after the toast, both of which end this screen.
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        PrefsUtils.sharedPreferences!!.edit()
            .putBoolean("PREFS_APP_IN_FOREGROUND", true).apply()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == storageRequestCode) {
            // Marking PREFS_RECORDED whatever the answer keeps setupUi from showing the guide
            // sheet again.
            if (isRecorder) {
                PrefsUtils.sharedPreferences!!.edit()
                    .putBoolean("PREFS_RECORDED", true).apply()
            }
            val hasStorage =
                permissionManager().hasStoragePermissions(this) || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            if (!hasStorage) {
                // Only the first storage permission is checked. If it is still denied,
                // PermissionRequestDialog is shown and FloatingEnableEvent posted. If it is
                // granted while hasStoragePermissions still fails, StillDenyDialog is shown
                // instead.
                val permission = permissionManager().storagePermissions[0]
                if (ContextCompat.checkSelfPermission(
                        this,
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    val storageDialog =
                        PermissionRequestDialog(this, R.style.AlertDialog, "STORAGE")
                    storageDialog.show()
                    storageDialog.setOnDismissListener(ActivityDismissListener(this, 2))
                    EventBus.getDefault().post(FloatingEnableEvent())
                } else {
                    val stillDenyDialog = StillDenyDialog(this, StillDenyCallback(this))
                    stillDenyDialog.setOnShowListener(DialogShowLogger(1))
                    stillDenyDialog.show()
                }
                BaseActivity.postEvent()
                // The chain stops here, and nothing further is requested until a new attempt.
                return
            }

            // Screenshot mode ends with storage: ScreenShotActivity takes over with
            // EXTRA_REQUEST_AND_TAKE_SCREEN_SHOT set, and this screen closes.
            if (!isRecorder) {
                EventBus.getDefault().post(ScreenshotStartEvent())
                val screenShotIntent = Intent(this, ScreenShotActivity::class.java)
                screenShotIntent.putExtra("EXTRA_REQUEST_AND_TAKE_SCREEN_SHOT", true)
                startActivity(screenShotIntent)
                finish()
                return
            }
            // Recording mode has three outcomes. With audio enabled and granted, or with audio
            // disabled, the delete flags are set and capture consent is asked. With audio enabled
            // but missing, audio is requested and the chain resumes in the audio branch below.
            if (PrefsUtils.sharedPreferences!!.getBoolean(
                    "PREFS_ENABLE_RECORD_AUDIO",
                    false
                ) && permissionManager().hasAudioPermission(this)
            ) {
                deletePrefs()
                requestScreenCapture()
                return
            }
            if (PrefsUtils.sharedPreferences!!.getBoolean(
                    "PREFS_ENABLE_RECORD_AUDIO",
                    false
                )
            ) {
                if (!permissionManager().hasAudioPermission(this)) {
                    PermissionHelper.requestPermissions(
                        this,
                        permissionManager().audioPermissions,
                        audioRequestCode
                    )
                    return
                }
            } else if (!PrefsUtils.sharedPreferences!!.getBoolean(
                    "PREFS_ENABLE_RECORD_AUDIO",
                    false
                )
            ) {
                deletePrefs()
                requestScreenCapture()
            }
        }
        if (requestCode == audioRequestCode) {
            // A refused audio grant turns PREFS_ENABLE_RECORD_AUDIO off, and capture consent is
            // asked either way, so recording goes on without audio instead of stopping.
            if (!permissionManager().hasAudioPermission(this)) {
                PrefsUtils.sharedPreferences!!.edit()
                    .putBoolean("PREFS_ENABLE_RECORD_AUDIO", false).apply()
            }
            deletePrefs()
            requestScreenCapture()
            // The broadcast goes out after the audio setting may have been switched off above.
            broadcastManager()
                .sendBroadcast(Intent().setAction("LISTENER_DISPLAY_SWITCH_AUDIO"))
        }
    }

    /**
     * Each flag is written with its own apply, then DeleteSettingsEvent carries both as true.
     */
    private fun deletePrefs() {
        PrefsUtils.sharedPreferences!!.edit()
            .putBoolean("PREFS_DELETE_VIDEO", true).apply()
        PrefsUtils.sharedPreferences!!.edit()
            .putBoolean("PREFS_DELETE_IMAGE", true).apply()
        EventBus.getDefault().post(DeleteSettingsEvent(true, true))
    }

    /**
     * CountTimeEvent carries whether consent was obtained. On API 34 and above, Android34Event is
     * posted just before it.
     */
    private fun postPermissionResult(succ: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            EventBus.getDefault().post(Android34Event())
        }
        EventBus.getDefault().post(CountTimeEvent(succ))
    }

    /**
     * Action of StartCastingDialog's button.
     */
    fun interface StartCastingCallback : StartCastingDialog.StartCastingListener

    companion object {
        const val requestCode = 0
    }
}
