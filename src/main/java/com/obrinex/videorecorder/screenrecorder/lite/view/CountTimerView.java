/*
 * Floating countdown overlay. The constructor sets up its window parameters, setTime shows each
 * new value with a scale animation, and finishCount removes the overlay from the window. It passes
 * touches through and takes no focus, so it can sit above other apps while the count runs.
 */
package com.obrinex.videorecorder.screenrecorder.lite.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.service.RecorderService;

import app.recorder.overlay.FloatingView;

public class CountTimerView extends FloatingView {
    @BindView(R.id.txt_count_timer)
    TextView txtCountTimer;

    public CountTimerView(Context context_local, WindowManager windowManager, RecorderService recorderService) {
        super(context_local, windowManager, recorderService);
        // Called here so the layout parameters are in place right after construction.
        onViewCreated();
    }

    @Override
    public final void onViewCreated() {
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) contentView.getLayoutParams();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Not touchable and not focusable let taps and key input reach what lies beneath.
        // No-limits lets the overlay be placed outside the normal screen bounds.
        this.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        this.layoutParams.format = PixelFormat.TRANSPARENT;
        contentView.setLayoutParams(layoutParams);
    }

    @Override
    public int getLayout() {
        return R.layout.layout_count_timer;
    }

    /**
     * The countdown has run out: the overlay leaves the screen.
     */
    public void finishCount() {
        detachFromWindow();
    }

    public void setTime(String txt) {
        txtCountTimer.setText(txt);
        View view = txtCountTimer;
        Animation animScale = AnimationUtils.loadAnimation(context, R.anim.scale_txt);
        // Resetting and clearing first makes the animation restart from the beginning for each new
        // value, even if the previous one is still running.
        animScale.reset();
        view.clearAnimation();
        view.startAnimation(animScale);
    }
}
