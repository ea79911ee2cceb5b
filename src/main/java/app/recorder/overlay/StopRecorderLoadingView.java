/*
 * Overlay loading view that removes itself 3.5 seconds after being attached. attachToWindow posts
 * a delayed detach on a Handler, and detachFromWindow first clears every pending callback, so an
 * early detach also cancels the timed one. applyLayoutParams sizes the window from screenWidth,
 * screenHeight and portrait, which need to be set before it is called.
 */
package app.recorder.overlay;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.WindowManager;


import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.service.RecorderService;

public final class StopRecorderLoadingView extends FloatingView {

    public StopRecorderLoadingView(Context context, WindowManager windowManager, RecorderService recorderService) {
        super(context, windowManager, recorderService);
    }

    @Override
    public final void onViewCreated() {

    }

    @Override
    public final void attachToWindow() {
        super.attachToWindow();
        if (handler == null) {
            // Created on first attach and bound to the calling thread's Looper.
            handler = new Handler();
        }
        handler.postDelayed(this::detachFromWindow, 3500);
    }

    @Override
    public final void detachFromWindow() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.detachFromWindow();
    }

    @Override
    public int getLayout() {
        return R.layout.layout_loading_stop_recorder;
    }

    public Handler handler;
    public int screenHeight;

    public int screenWidth;

    public boolean portrait;

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    public final void applyLayoutParams() {
        layoutParams = new WindowManager.LayoutParams();
        if (portrait) {
            // Portrait example: width 1080 and height 2340 give 1404 by 2398, since 2340 * 1025 /
            // 1000 uses integer division.
            layoutParams.width = (int) (screenWidth * 1.3);
            layoutParams.height = screenHeight * 1025 / 1000;
        } else {
            // Landscape example: screenHeight 2340 gives 2340 * 106 / 100 = 2480 in integers, and
            // 2480 * 1.3 = 3224; screenWidth 1080 gives a height of 1134.
            layoutParams.width = (int) (screenHeight * 106 / 100 * 1.3);
            layoutParams.height = screenWidth * 1050 / 1000;
        }
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        if (Build.VERSION.SDK_INT >= 26) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // Replaces the flags set in initLayout; FLAG_LAYOUT_NO_LIMITS lets the window extend past
        // the screen edges, which these sizes can exceed.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        contentView.setLayoutParams(layoutParams);
    }
}
