/*
 * Press feedback and delayed tap handling for tool views in a BaseActivity. A dismissing flag,
 * reset on each down, records that the gesture was cancelled or left the view. Once it is set,
 * later events in the gesture neither replay the release animation nor run the callback. An
 * accepted up posts the callback to run 100 ms later.
 */
package app.base;

import android.view.MotionEvent;
import android.view.View;

import kotlin.Unit;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ToolTouchListener implements View.OnTouchListener {
    public final BaseActivity<?> activity;
    /**
     * True once the current gesture has left the view or been cancelled; only ACTION_DOWN clears
     * it.
     */
    public boolean dismissing;
    public final Function0<Unit> endCallback;
    public final View toolView;

    public ToolTouchListener(BaseActivity<?> baseActivity, View view, Function0<Unit> function0) {
        this.activity = baseActivity;
        this.toolView = view;
        this.endCallback = function0;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The masked action is used, so secondary-pointer downs and ups do not match the cases
        // below. A null event yields null and falls through to return true.
        Integer action = motionEvent != null ? motionEvent.getActionMasked() : null;

        View toolView = this.toolView;
        BaseActivity<?> activity = this.activity;

        if (action != null && action == MotionEvent.ACTION_DOWN) {
            dismissing = false;
            activity.animTouchToolMain(toolView);
        } else if (action != null && action == MotionEvent.ACTION_UP) {
            if (!dismissing) {
                activity.animDisTouchToolMain(toolView);
                // The tap is dropped when isDoubleClick reports true, although the release
                // animation has already played.
                if (!activity.isDoubleClick()) {
                    BaseActivity.runDelayed(100L, new DelayedCallback(endCallback));
                }
            }
        } else if (action != null && (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_OUTSIDE)) {
            if (!dismissing) {
                dismissing = true;
                activity.animDisTouchToolMain(toolView);
            }
        } else if (action != null && action == MotionEvent.ACTION_MOVE) {
            float x = motionEvent.getX();
            // Coordinates are relative to the view, so with a width of 200, x = -5 or x = 201
            // counts as outside and ends the gesture.
            if (x < 0.0f || x > toolView.getWidth() || motionEvent.getY() < 0.0f || motionEvent.getY() > toolView.getHeight()) {
                if (!dismissing) {
                    dismissing = true;
                    activity.animDisTouchToolMain(toolView);
                }
            }
        }

        return true;
    }

    /**
     * Invokes the wrapped callback; posted with a delay by the touch listener.
     */
    public static final class DelayedCallback extends Lambda<Unit> implements Function0<Unit> {
        public final Function0<Unit> originalCallback;

        public DelayedCallback(Function0<Unit> callback) {
            super(0);
            this.originalCallback = callback;
        }

        @Override
        public Unit invoke() {
            originalCallback.invoke();
            return Unit.INSTANCE;
        }
    }
}
