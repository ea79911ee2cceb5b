/*
 * Turns the first frame delivered by a screen-capture ImageReader into a JPEG in the screenshot
 * folder, then tears the capture down. Pixels from the first image plane are copied into a bitmap
 * widened by the row padding and cropped to the image's crop rectangle. The result is written
 * under the activity's screenshotName and handed to the media scanner. Afterwards the image and
 * reader are closed and the virtual display released, so one frame is saved per capture. The
 * result is reported through EventBus and a local broadcast whose action depends on the activity's
 * fromBrush flag.
 */
package app.capture;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;

import com.obrinex.videorecorder.screenrecorder.lite.screen.screenshot.ScreenShotActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.greenrobot.eventbus.EventBus;

import events.ScreenShotEvent;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import billing2.MediaFilesKt;
import billing2.StoragePaths;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenshotImageListener implements ImageReader.OnImageAvailableListener {
    public final ScreenShotActivity activity;

    public ScreenshotImageListener(ScreenShotActivity sSTransparentActivity) {
        this.activity = sSTransparentActivity;
    }

    @Override
    public final void onImageAvailable(ImageReader imageReader) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(imageReader, "reader");
        Image acquireLatestImage = imageReader.acquireLatestImage();
        // A null image or an image without planes leads to no write, broadcast or cleanup here.
        if (acquireLatestImage != null) {
            Image.Plane[] planes = acquireLatestImage.getPlanes();
            Intrinsics.checkNotNullExpressionValue(planes, "image.planes");
            if (!(planes.length == 0)) {
                Image.Plane plane = acquireLatestImage.getPlanes()[0];
                int rowStride = plane.getRowStride();
                int pixelStride = plane.getPixelStride();
                // row padding expressed in pixels
                int width = (rowStride - (acquireLatestImage.getWidth() * pixelStride)) / plane.getPixelStride();
                // The bitmap is made wide enough for whole padded rows, so copyPixelsFromBuffer
                // reads the buffer row for row; the crop below drops the padding columns.
                Bitmap createBitmap = Bitmap.createBitmap(width + acquireLatestImage.getWidth(), acquireLatestImage.getHeight(),
                        Bitmap.Config.ARGB_8888);
                Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(bitmapWidth\u2026 Bitmap.Config.ARGB_8888)");
                createBitmap.copyPixelsFromBuffer(plane.getBuffer());
                Rect cropRect = acquireLatestImage.getCropRect();
                Bitmap createBitmap2 = Bitmap.createBitmap(createBitmap, cropRect.left, cropRect.top, cropRect.width(),
                        cropRect.height());
                Intrinsics.checkNotNullExpressionValue(createBitmap2, "createBitmap(\n          \u2026ct.height()\n            )");
                // Scaling to the crop's own size leaves the dimensions unchanged.
                Bitmap createScaledBitmap = Bitmap.createScaledBitmap(createBitmap2, cropRect.width(),
                        cropRect.height(), false);
                Intrinsics.checkNotNullExpressionValue(createScaledBitmap, "createScaledBitmap(bitma\u2026cropRect.height(), false)");
                File file = new File(StoragePaths.getScreenshotFolderPath(activity));
                file.mkdirs();
                File file2 = new File(file, activity.screenshotName);
                // An existing file of the same name is deleted, so the new capture replaces it.
                if (file2.exists()) {
                    file2.delete();
                }
                boolean saved = false;
                try (FileOutputStream fileOutputStream = new FileOutputStream(file2)) {
                    createScaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    String absolutePath = file2.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
                    // saved becomes true only after compression, closing and the scan call all
                    // succeed; any exception leaves it false and is recorded.
                    MediaFilesKt.scanFile(absolutePath, activity, null);
                    saved = true;
                } catch(Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                // Cleanup runs whether or not the write succeeded. The reader must still be set on
                // the activity, or the null check throws.
                acquireLatestImage.close();
                ImageReader imageReader2 = activity.imageReader;
                Intrinsics.checkNotNull(imageReader2);
                imageReader2.close();
                VirtualDisplay virtualDisplay = activity.virtualDisplay;
                if (virtualDisplay != null) {
                    virtualDisplay.release();
                }
                if (!saved) {
                    // Nothing was written: no screenshot is announced, and the floating views come
                    // back as after a refused capture.
                    if (!activity.fromBrush) {
                        activity.getBroadcastManager().sendBroadcast(new Intent("LISTENER_TAKE_SCREEN_SHOT"));
                    }
                    return;
                }
                ((StoragePaths) activity.storagePaths.getValue()).getClass();
                String screenshotFolderPath = StoragePaths.getScreenshotFolderPath(activity);
                // The event carries the full path, built from the same folder and name the file
                // was written to.
                EventBus.getDefault().post(new ScreenShotEvent(screenshotFolderPath + "/" + activity.screenshotName));
                // Captures not started from the brush send LISTENER_TAKE_SCREEN_SHOT with the
                // name. Brush captures use the _FROM_BRUSH action instead, and on failure they
                // send nothing at all.
                if (!activity.fromBrush) {
                    Intent intent = new Intent();
                    intent.putExtra("EXTRA_PREVIEW_NAME", activity.screenshotName);
                    intent.setAction("LISTENER_TAKE_SCREEN_SHOT");
                    activity.getBroadcastManager().sendBroadcast(intent);
                    return;
                }
                Intent intent2 = new Intent();
                intent2.putExtra("EXTRA_PREVIEW_NAME", activity.screenshotName);
                intent2.setAction("LISTENER_TAKE_SCREEN_SHOT_FROM_BRUSH");
                activity.getBroadcastManager().sendBroadcast(intent2);
            }
        }
    }
}
