/*
 * Floating camera overlay tied to the recorder service. Attaching brings its lifecycle owner to
 * RESUMED, shows the close, flip and resize controls and hides them after two seconds, marks the
 * camera as showing in preferences and on the service, and broadcasts the change. Detaching
 * reverses the lifecycle, flag and broadcast steps. Flip rebinds a CameraX preview to the other
 * lens through the same owner, and dragging the resize icon changes the camera box size within
 * bounds. setLifeCycle, preview and cameraProvider must be set before any camera can bind.
 */
package com.obrinex.videorecorder.screenrecorder.lite.view;

import androidx.camera.core.impl.LensFacingCameraFilter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.service.RecorderService;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.LinkedHashSet;

import app.viewmodel.StoreHolder;

import app.core.PreferenceUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import billing2.PrefsUtils;

import androidx.camera.core.CameraFilter;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;

import app.recorder.overlay.FloatingView;

public class FloatingCameraView extends FloatingView implements View.OnTouchListener {
    @BindView(R.id.img_close) ImageView imgClose;
    @BindView(R.id.img_flip) ImageView imgFlip;
    @BindView(R.id.img_resize) ImageView imgResize;
    @BindView(R.id.preview_view) PreviewView previewView;
    @BindView(R.id.rl_camera_view) RelativeLayout llCameraView;
    public ListenableFuture previewOwner;
    public boolean isFrontCamera;
    public int cameraState;
    /**
     * Owner of the LifecycleRegistry the camera binds to. It is null until setLifeCycle is called,
     * and while null, attach and detach skip the lifecycle steps.
     */
    public StoreHolder lifecycleOwner;
    public Preview preview;
    public CameraSelector cameraSelector;
    public ProcessCameraProvider cameraProvider;
    /**
     * Layout params of the camera container, resized in place by onTouch. They start at 300 by 300
     * in onViewCreated.
     */
    public ViewGroup.LayoutParams cameraLayoutParams;
    /**
     * Set from the clock when onTouch sees action 0. Moves within 100 ms after it are ignored, and
     * toggleControls acts only within 200 ms of it.
     */
    public long lastTouchTime ;
    public float lastRawX;
    public float lastRawY;
    public int touchState;
    /**
     * Posts the delayed hide of the controls. Pending posts are cleared before each new one, so
     * only one hide is ever waiting.
     */
    public Handler hideHandler;

    public static final int DEFAULT_FLAG = 0;
    public FloatingCameraView(Context context_local, WindowManager windowManager, RecorderService recorderService) {
        super(context_local, windowManager, recorderService);
    }

    @Override
    public final void attachToWindow() {
        super.attachToWindow();
        if (lifecycleOwner != null) {
            // A fresh registry on each attach means one left DESTROYED by the last detach is not
            // reused. Marking CREATED then RESUMED lets the camera bound to this owner run.
            lifecycleOwner.store = new LifecycleRegistry(lifecycleOwner);
            lifecycleOwner.store.markState(Lifecycle.State.CREATED);
            lifecycleOwner.store.markState(Lifecycle.State.RESUMED);
        }
        imgClose.setVisibility(View.VISIBLE);
        imgFlip.setVisibility(View.VISIBLE);
        imgResize.setVisibility(View.VISIBLE);
        if (hideHandler == null) {
            hideHandler = new Handler();
        }
        hideHandler.removeCallbacksAndMessages(null);
        hideHandler.postDelayed(this::hideControls, 2000);
        imgResize.setOnTouchListener(this);
        // The preference flag and the broadcast let the rest of the app learn that the camera
        // overlay is up.
        PreferenceUtils.putBoolean(PrefsUtils.sharedPreferences, "sharedPreferences!!.edit()", "PREFS_IS_SHOWING_CAMERA", true);
        RecorderService recorderService = this.recorderService;
        Intent intent = new Intent();
        intent.setAction("LISTENER_DISPLAY_SWITCH_CAMERA");
        recorderService.getLocalBroadcast().sendBroadcast(intent);
        this.recorderService.cameraShowing = true;
    }

    @Override
    public final void hideContent() {
        super.hideContent();
        recorderService.cameraShowing = false;
    }

    @Override
    public final void onViewCreated() {
        hideHandler = new Handler();
        contentView.setId(R.id.view_floating_camera);
        // Offsets the window by minus half the screen size on each axis. On a 1080 by 2400 screen,
        // that gives x = -540 and y = -1200.
        layoutParams.y = -stateHolder.getScreenHeight() / 2;
        layoutParams.x = -stateHolder.getScreenWidth() / 2;

        cameraLayoutParams = llCameraView.getLayoutParams();
        cameraLayoutParams.width = 300;
        cameraLayoutParams.height = 300;
        llCameraView.setLayoutParams(cameraLayoutParams);
    }

    @Override
    public final void detachFromWindow() {
        super.detachFromWindow();
        if (lifecycleOwner != null) {
            // DESTROYED ends the lifecycle the camera is bound to. A null store is skipped.
            LifecycleRegistry store = lifecycleOwner.store;
            if (store != null)
                store.markState(Lifecycle.State.DESTROYED);
        }
        PreferenceUtils.putBoolean(PrefsUtils.sharedPreferences, "sharedPreferences!!.edit()", "PREFS_IS_SHOWING_CAMERA", false);
        RecorderService recorderService = this.recorderService;
        Intent intent = new Intent();
        intent.setAction("LISTENER_DISPLAY_SWITCH_CAMERA");
        recorderService.getLocalBroadcast().sendBroadcast(intent);
        this.recorderService.cameraShowing = false;
    }

    @Override
    public int getLayout() {
        return R.layout.floating_camera_view;
    }

    /**
     * Acts only within 200 ms of the last action-0 touch. Visible controls are hidden and the
     * pending hide is cancelled. Hidden controls are shown and set to hide again after two
     * seconds.
     */
    public final void toggleControls() {
        if (System.currentTimeMillis() - lastTouchTime < 200) {
            if (imgClose.getVisibility() == View.VISIBLE) {
                hideControls();
                hideHandler.removeCallbacksAndMessages(null);
            } else {
                imgClose.setVisibility(View.VISIBLE);
                imgFlip.setVisibility(View.VISIBLE);
                imgResize.setVisibility(View.VISIBLE);
                if (hideHandler == null) {
                    hideHandler = new Handler();
                }
                hideHandler.removeCallbacksAndMessages(null);
                hideHandler.postDelayed(this::hideControls, 2000);
            }
        }
    }

    public final void hideControls() {
        imgClose.setVisibility(View.GONE);
        imgFlip.setVisibility(View.GONE);
        imgResize.setVisibility(View.GONE);
    }
    /**
     * Binds the preview to the lens chosen by this filter argument. unbindAll runs first so only
     * one camera is bound to the owner at a time. Failures go to Crashlytics and are not rethrown.
     */
    public final void useBackCamera() {
        isFrontCamera = false;
        LensFacingCameraFilter cameraIdFilter = new LensFacingCameraFilter(1);
        LinkedHashSet<CameraFilter> linkedHashSet = new LinkedHashSet<>();
        linkedHashSet.add(cameraIdFilter);
        cameraSelector = new CameraSelector.Builder().addCameraFilter(cameraIdFilter).build();
        preview.setSurfaceProvider(previewView.getSurfaceProvider());
        try {
            cameraProvider.unbindAll();
            cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, preview);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Same steps as useBackCamera with the other filter argument. isFrontCamera is set before
     * binding, so it flips even if binding fails.
     */
    public final void useFrontCamera() {
        isFrontCamera = true;
        LensFacingCameraFilter cameraIdFilter = new LensFacingCameraFilter(0);
        LinkedHashSet<CameraFilter> linkedHashSet = new LinkedHashSet<>();
        linkedHashSet.add(cameraIdFilter);
        cameraSelector = new CameraSelector.Builder().addCameraFilter(cameraIdFilter).build();
        preview.setSurfaceProvider(previewView.getSurfaceProvider());
        try {
            cameraProvider.unbindAll();
            cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, preview);
        } catch (Exception e) {
            Log.e("TAG", "showFontCamera: "+ Log.getStackTraceString(e));
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick
    public void onClick(View view) {
        if (isClickTooFast()) {
            return;
        }
        switch (view.getId()) {
            // Close removes the overlay, clears the showing state, sends the return-status
            // broadcast and hides the floating menu's controls.
            case R.id.img_close:
                detachFromWindow();
                hideContent();
                RecorderService recorderService = this.recorderService;
                Intent intent = new Intent();
                intent.setAction("LISTENER_RETURN_STATUS_CAMERA");
                recorderService.getLocalBroadcast().sendBroadcast(intent);
                recorderService.getFloatingMenuShow().hideControls();
                break;
            case R.id.img_flip:
                if (isFrontCamera) {
                    useBackCamera();
                } else {
                    useFrontCamera();
                }
                break;
        }
    }
    /**
     * Always returns true, so the resize icon keeps receiving the whole gesture.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int actionMasked = motionEvent.getAction();
        // Action 0 only records the start point and time. Action 2 resizes the box. Any other
        // action is consumed and does nothing.
        if (actionMasked !=0) {
            if(actionMasked ==2 ) {
                // A move less than 100 ms after the start is skipped without updating the last
                // point, so its distance is added on the next handled move.
                if (System.currentTimeMillis() - this.lastTouchTime < 100) {
                    return true;
                }
                double cameraResizeX = motionEvent.getRawX() - lastRawX;
                double cameraResizeY = motionEvent.getRawY() - lastRawY;
                lastRawX = motionEvent.getRawX();
                lastRawY = motionEvent.getRawY();
                // Example: width 300 with a 50 px drag right gives 350. A 120 px drag left from
                // 300 gives 180, which the clamp raises to 230.
                cameraLayoutParams.width = (int)(cameraLayoutParams.width + cameraResizeX);
                cameraLayoutParams.height = (int)(cameraLayoutParams.height + cameraResizeY);
                // Both sides are kept between 230 px and two thirds of the screen width. On a
                // 1080-wide screen, that upper bound is 720 for both width and height.
                if(cameraLayoutParams.width<230)
                    cameraLayoutParams.width= 230;
                else if(cameraLayoutParams.width>(stateHolder.getScreenWidth()*2/3))
                    cameraLayoutParams.width= stateHolder.getScreenWidth()*2/3;
                if(cameraLayoutParams.height<230)
                    cameraLayoutParams.height= 230;
                if(cameraLayoutParams.height>(stateHolder.getScreenWidth()*2/3))
                    cameraLayoutParams.height= stateHolder.getScreenWidth()*2/3;
                llCameraView.requestLayout();
            }
        } else {
            lastRawX = motionEvent.getRawX();
            lastRawY = motionEvent.getRawY();
            lastTouchTime = System.currentTimeMillis();
        }
        return true;
    }

    public void setLifeCycle(StoreHolder lifeCycle){
        this.lifecycleOwner =lifeCycle;
    }
}
