package com.obrinex.videorecorder.screenrecorder.lite;

import android.graphics.Color;
import android.media.ImageReader;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaRecorder;

/**
 * Device parts Robolectric runs without output, played here for the recorder's tests (they are
 * Robolectric shadows, so they live with the tests; the projection token is stubs/device):
 * the hardware encoder behind MediaRecorder writes its output file, and the display hands the
 * frame it shows to an ImageReader on a virtual display (one colour, RGBA).
 */
public final class DeviceStandIns {
    private DeviceStandIns() {}

    /** The colour of the screen the virtual display mirrors. */
    public static final int SCREEN_COLOUR = Color.rgb(0x20, 0x60, 0xA0);

    /** The hardware video encoder: MediaRecorder's output file is written from start to stop. */
    @Implements(MediaRecorder.class)
    public static class Encoder extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void start() {
            super.start();
            write(false);
        }

        @Implementation
        @Override
        protected void stop() {
            super.stop();
            write(true);
            // The file's header carries the frame size, as the media scanner and players read it.
            if (getOutputPath() == null) return;
            ShadowMediaMetadataRetriever.addMetadata(getOutputPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(getVideoWidth()));
            ShadowMediaMetadataRetriever.addMetadata(getOutputPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(getVideoHeight()));
        }

        /** The encoder holds its output between pause and resume. */
        public boolean paused;

        @Implementation
        protected void pause() {
            paused = true;
        }

        @Implementation
        protected void resume() {
            paused = false;
        }

        private void write(boolean append) {
            if (getOutputPath() == null) return;
            try (FileOutputStream out = new FileOutputStream(new File(getOutputPath()), append)) {
                out.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
                out.write(new byte[1024]); // the frames
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The screen's frame as a virtual display delivers it to an ImageReader. */
    @Implements(className = "android.media.ImageReader$SurfaceImage")
    public static class ScreenFrame extends ShadowImageReader.ShadowSurfaceImage {
        @RealObject Object image;

        @Implementation
        protected Object nativeCreatePlanes(int numPlanes, int format, long usage) throws Exception {
            android.media.Image real = (android.media.Image) image;
            int width = real.getWidth();
            int height = real.getHeight();
            ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
            for (int i = 0; i < width * height; i++) {
                pixels.put((byte) Color.red(SCREEN_COLOUR)).put((byte) Color.green(SCREEN_COLOUR))
                        .put((byte) Color.blue(SCREEN_COLOUR)).put((byte) 0xFF);
            }
            pixels.rewind();
            Class<?> planeType = Class.forName("android.media.ImageReader$SurfaceImage$SurfacePlane");
            Constructor<?> ctor = planeType.getDeclaredConstructor(image.getClass(), int.class, int.class, ByteBuffer.class);
            ctor.setAccessible(true);
            Object planes = Array.newInstance(planeType, 1);
            Array.set(planes, 0, ctor.newInstance(image, width * 4, 4, pixels));
            return planes;
        }
    }

    /** The display composes one frame into the reader's surface (a virtual display mirroring the screen). */
    public static void showFrame(ImageReader reader) {
        android.view.Surface surface = reader.getSurface();
        surface.unlockCanvasAndPost(surface.lockCanvas(null));
    }
}
