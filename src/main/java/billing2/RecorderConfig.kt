/*
 * Works out a recording width from the real display size and the device's high-quality camcorder
 * profile, and reads the saved orientation preference. scaledVideoSize picks a width and a height
 * from the two sizes but returns only the width, wrapped in ScaledSize. getMaxQuality returns that
 * same value. The companion also scans the codec list for the first encoder that handles
 * video/avc, logging any failure.
 */
package billing2

import android.content.Context
import android.content.res.Configuration
import android.media.CamcorderProfile
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaRecorder
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import com.google.firebase.crashlytics.FirebaseCrashlytics

class RecorderConfig(val context: Context) {

    /**
     * Wraps a single pixel size; resolution reads it back unchanged.
     */
    class ScaledSize(val value: Int) {
        val resolution: Int get() = value
    }

    private val recorders: MutableMap<String?, MediaRecorder?> = HashMap<String?, MediaRecorder?>()
    private val encoders: MutableMap<String?, MediaCodec?> = HashMap<String?, MediaCodec?>()

    val scaledVideoSize: ScaledSize
        get() {
            val metrics = DisplayMetrics()
            val windowsManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // getRealMetrics gives the full display size, including areas such as system bars.
            windowsManager.defaultDisplay.getRealMetrics(metrics)

            val screenWidth = metrics.widthPixels
            val screenHeight = metrics.heightPixels

            val orientation = context.resources.configuration.orientation
            val landscape = (orientation == Configuration.ORIENTATION_LANDSCAPE)

            var videoWidth: Int = -1
            var videoHeight: Int = -1

            val profile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH)

            if (profile != null) {
                videoWidth = profile.videoFrameWidth
                videoHeight = profile.videoFrameHeight
            }

            // ratio 100 scales by 100/100, so the screen values stay the same. The integer math
            // multiplies before it divides.
            val ratio = 100
            val screenWidthVal: Int = (screenWidth * ratio / 100)
            val screenHeightVal: Int = (screenHeight * ratio / 100)

            var resultWidth: Int
            var resultHeight: Int

            // A missing profile leaves both values at -1, and the screen size is used as is.
            if (videoWidth != -1 || videoHeight != -1) {
                // In portrait, the profile's width and height swap places to line up with the
                // screen's axes.
                resultWidth = if (landscape) videoWidth else videoHeight
                resultHeight = if (landscape) videoHeight else videoWidth

                if (resultWidth >= screenWidthVal && resultHeight >= screenHeightVal) {
                    resultWidth = screenWidthVal
                    resultHeight = screenHeightVal
                } else if (landscape) {
                    // Example: a landscape 2340x1080 screen with a 1920x1080 profile fails the
                    // check above because 1920 < 2340. Width becomes 2340*1080/1080 = 2340 and
                    // height 1080, giving ScaledSize(2340).
                    resultWidth = (screenWidthVal * resultHeight / screenHeightVal)
                    resultHeight = screenHeightVal
                } else {
                    // Example: a portrait 1080x2340 screen with the same profile gives width 1080
                    // and height 1920. Since 1920 < 2340, height becomes 2340*1080/1080 = 2340,
                    // and width 1080 is returned.
                    resultHeight = (screenHeightVal * resultWidth / screenWidthVal)
                }
            } else {
                resultWidth = screenWidthVal
                resultHeight = screenHeightVal
            }

            return ScaledSize(resultWidth)
        }

    /**
     * The largest size the screen records at: scaledVideoSize, read as its resolution.
     */
    fun getMaxQuality(): ScaledSize = scaledVideoSize

    companion object {
        fun checkAvcEncoder() {
            try {
                var mediaCodecInfo: MediaCodecInfo? = null
                // The labeled break stops both loops at the first encoder whose supported types
                // include video/avc, compared ignoring case.
                codecs@ for (i in 0..<MediaCodecList.getCodecCount()) {
                    val codecInfo = MediaCodecList.getCodecInfoAt(i)
                    if (codecInfo.isEncoder) {
                        for (type in codecInfo.getSupportedTypes()) {
                            if (type.equals("video/avc", true)) {
                                mediaCodecInfo = codecInfo
                                break@codecs
                            }
                        }
                    }
                }

                // When no such encoder exists, mediaCodecInfo stays null and !! throws. The catch
                // below logs and records it, so the call returns normally.
                for (supportedType in mediaCodecInfo!!.getSupportedTypes()) {
                    supportedType.contains("video")
                }
            } catch (e: Exception) {
                Log.e("TAG", "arrangeScreenshotList: " + Log.getStackTraceString(e))
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        fun resolveOrientation(lastOrient: Boolean): Boolean {
            // Precondition: PrefsUtils.sharedPreferences must be set, or !! throws.
            val ORIENTATION =
                PrefsUtils.sharedPreferences!!.getString("PREFS_ORIENTATION", "")
            // Matching is case-sensitive: exactly LAND_SCAPE gives false and exactly PORTRAIT
            // gives true. Any other value, including the empty default or a null from getString,
            // falls back to lastOrient.
            if (ORIENTATION.equals("LAND_SCAPE", false)) {
                return false
            }
            if (ORIENTATION.equals("PORTRAIT", false)) {
                return true
            }
            return lastOrient
        }
    }
}
