/*
 * Saves one screen capture as a JPEG. When the ImageReader has a frame, it turns the first plane
 * into a cropped Bitmap, writes it under the controller's fileName in the screenshot folder and
 * has it scanned. It then closes the reader, points the virtual display back at the MediaRecorder
 * surface and notifies the service with a BrushScreenshotEvent. The controller's imageReader,
 * virtualDisplay, mediaRecorder and fileName must all be set.
 */
package app.service.overlay;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaRecorder;

import com.obrinex.videorecorder.screenrecorder.lite.service.RecorderService;

import billing2.MediaFilesKt;
import billing2.StoragePaths;

import event.BrushScreenshotEvent;

import java.io.File;
import java.io.FileOutputStream;

public final class ScreenshotListener implements ImageReader.OnImageAvailableListener {

    public final ScreenRecordController controller;

    public ScreenshotListener(ScreenRecordController screenRecordController) {
        this.controller = screenRecordController;
    }

    @Override
    public final void onImageAvailable(ImageReader imageReader) {
        Image acquireLatestImage = imageReader.acquireLatestImage();
        // With no frame ready, or a frame with no planes, nothing happens and the reader stays
        // open.
        if (acquireLatestImage != null && acquireLatestImage.getPlanes().length != 0) {
            Image.Plane plane = acquireLatestImage.getPlanes()[0];
            int rowStride = plane.getRowStride();
            int pixelStride = plane.getPixelStride();
            // Bytes at the end of each row beyond the image width
            int rowPadding = rowStride - (acquireLatestImage.getWidth() * pixelStride);
            int width = acquireLatestImage.getWidth();
            // The bitmap is widened to cover the row padding, so copyPixelsFromBuffer can take
            // whole rows. Example: rowStride 4352, width 1080 and pixelStride 4 give padding 4352
            // - 4320 = 32 bytes, which is 8 pixels, so the bitmap is 1088 wide.
            int bitmapWidth = rowPadding / plane.getPixelStride() + width;
            int height = acquireLatestImage.getHeight();
            Bitmap.Config config = Bitmap.Config.ARGB_8888;
            Bitmap createBitmap = Bitmap.createBitmap(bitmapWidth, height, config);
            createBitmap.copyPixelsFromBuffer(plane.getBuffer());
            Rect cropRect = acquireLatestImage.getCropRect();
            // Cropping to the image's crop rect drops the padding columns added above.
            Bitmap createBitmap2 = Bitmap.createBitmap(createBitmap, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());
            Bitmap createScaledBitmap = Bitmap.createScaledBitmap(createBitmap2, cropRect.width(), cropRect.height(), false);
            RecorderService recorderService = controller.service;
            String screenshotFolderPath = StoragePaths.getScreenshotFolderPath(recorderService);
            File file = new File(screenshotFolderPath);

            file.mkdirs();
            String fileName = controller.fileName;
            File file2 = new File(file, fileName);
            // A file with the same name is deleted, so the new screenshot replaces it.
            if (file2.exists()) {
                file2.delete();
            }

            try (FileOutputStream fileOutputStream = new FileOutputStream(file2)) {
                createScaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                String absolutePath = file2.getAbsolutePath();
                // Runs only if the JPEG was written without an exception; a write failure is sent
                // to Crashlytics and the remaining steps still run.
                MediaFilesKt.scanFile(absolutePath, recorderService, null);
            } catch (Exception e) {
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
            }

            createScaledBitmap.recycle();
            createBitmap.recycle();
            ImageReader imageReader2 = controller.imageReader;
            // checkNotNull throws on a null field, so the steps below need a fully set-up
            // recording session.
            kotlin.jvm.internal.Intrinsics.checkNotNull(imageReader2);
            imageReader2.close();

            VirtualDisplay virtualDisplay = controller.virtualDisplay;
            kotlin.jvm.internal.Intrinsics.checkNotNull(virtualDisplay);
            MediaRecorder mediaRecorder = controller.mediaRecorder;
            kotlin.jvm.internal.Intrinsics.checkNotNull(mediaRecorder);
            // Sends display output back to the recorder after the single screenshot frame.
            virtualDisplay.setSurface(mediaRecorder.getSurface());
            acquireLatestImage.close();

            String screenshotName = controller.fileName;
            kotlin.jvm.internal.Intrinsics.checkNotNull(screenshotName);
            boolean fromBrush = controller.fromBrush;
            // The service is notified even if saving the file failed.
            recorderService.onTakeScreenShotFromBrush(new BrushScreenshotEvent(screenshotName, fromBrush));
        }
    }
}
