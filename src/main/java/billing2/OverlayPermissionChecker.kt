/*
 * Decides whether the app may draw overlays, returning false for a null context. If
 * Settings.canDrawOverlays says no, the system alert window app-op decides. Only when checking the
 * app-op throws does it try adding and removing a zero-size overlay view, and it succeeds only if
 * both calls work.
 */
package billing2

import android.app.AppOpsManager
import android.content.Context
import android.graphics.PixelFormat
import android.os.Binder
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import com.google.firebase.crashlytics.FirebaseCrashlytics

class OverlayPermissionChecker {
    fun hasOverlayPermission(context: Context?): Boolean {
        if (context == null) {
            return false
        }

        if (!Settings.canDrawOverlays(context)) {
            val mgr = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            try {
                val mode =
                    mgr.checkOp("android:system_alert_window", Binder.getCallingUid(), context.getPackageName())
                // Any mode other than MODE_ALLOWED, such as ignored, errored or default, gives
                // false. An allowed mode falls through to true.
                if (mode != AppOpsManager.MODE_ALLOWED) {
                    return false
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                // Fall back to adding and removing a test overlay view
                try {
                    val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val view = View(context)
                    // The window type follows the API level: TYPE_APPLICATION_OVERLAY from Android
                    // O, TYPE_SYSTEM_ALERT before it. The flags keep the test view from taking
                    // focus or touches while attached.
                    val params = LayoutParams(
                        0,
                        0,  // Set dimensions to 0 for an invisible overlay
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) LayoutParams.TYPE_APPLICATION_OVERLAY else LayoutParams.TYPE_SYSTEM_ALERT,
                        LayoutParams.FLAG_NOT_FOCUSABLE or LayoutParams.FLAG_NOT_TOUCHABLE,
                        PixelFormat.TRANSPARENT
                    )
                    view.layoutParams = params
                    wm.addView(view, params)
                    // Removing the view right after adding it keeps the test view off screen. If
                    // either call throws, the overlay is treated as not allowed.
                    wm.removeView(view)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    return false
                }
            }
        }
        return true
    }
}
