/*
 * Base for overlay views drawn above other apps through WindowManager. The constructor builds
 * window parameters and inflates the subclass's layout from getLayout, then calls onViewCreated.
 * attachToWindow and detachFromWindow add and remove the view, guarded by the attached flag, while
 * showContent and hideContent toggle the inflated content and record it in visible.
 */
package app.recorder.overlay;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import billing2.ScreenUtils;

import com.obrinex.videorecorder.screenrecorder.lite.service.RecorderService;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public abstract class FloatingView extends LinearLayout {

    public static final int NONE = 0;

    public long lastClickTime = 0;

    public final WindowManager windowManager;

    public boolean visible;

    public boolean attached;

    public final Context context;

    public View contentView;

    public final ScreenUtils stateHolder;

    public WindowManager.LayoutParams layoutParams;

    public abstract int getLayout();

    public abstract void onViewCreated();

    public RecorderService recorderService;

    public FloatingView(Context context, WindowManager windowManager, RecorderService recorderService) {
        super(context);

        this.context = context;
        this.windowManager = windowManager;
        stateHolder = new ScreenUtils();
        this.recorderService = recorderService;
        // initLayout runs before onViewCreated so the content view already exists; both run inside
        // a subclass's super constructor call, before that subclass's field initializers.
        initLayout();
        onViewCreated();
    }

    /**
     * Rejected taps do not move lastClickTime: after an accepted tap at 1000 ms, a tap at 1300 ms
     * returns true, and one at 1600 ms returns false and becomes the new reference.
     */
    public boolean isClickTooFast() {
        long processTime = SystemClock.elapsedRealtime() - lastClickTime;
        if (processTime < 500) {
            return true;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        return false;
    }

    public void initLayout() {
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // API 26 and later require TYPE_APPLICATION_OVERLAY for such windows; older versions use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= 26) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // The overlay never takes key input focus, so key events keep going to the window
        // underneath.
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        contentView = inflate(context, getLayout(), this);
        ButterKnife.bind(contentView);
    }

    public void attachToWindow() {
        if (!attached) {
            windowManager.addView(this, layoutParams);
            attached = true;
            visible = true;
        }
    }

    public void detachFromWindow() {
        if (!attached) {
            return;
        }
        try {
            // The flag is cleared before removal, so even if both removal attempts throw, the view
            // counts as detached and the exception is only logged and reported.
            attached = false;
            try {
                windowManager.removeView(this);
            } catch (Exception e) {
                // Fall back to immediate removal when the regular removal fails.
                windowManager.removeViewImmediate(this);
            }
        } catch (Exception e) {
            Log.e("TAG", "arrangeScreenshotList: " + Log.getStackTraceString(e));
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void hideContent() {
        visible = false;
        contentView.setVisibility(GONE);
    }

    public void showContent() {
        visible = true;
        contentView.setVisibility(VISIBLE);
    }

    @Override
    public WindowManager.LayoutParams getLayoutParams() {
        return layoutParams;
    }
}
