/*
 * AppCompat dialog base that lets subclasses attach an animated press-and-release touch handler to
 * a view and debounce taps through one shared timestamp.
 */
package app.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseDialog extends androidx.appcompat.app.AppCompatDialog {
    public long lastClickTime;

    public BaseDialog(Context context, int i) {
        super(context, i);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public final void setAnimatedTouchListener(View view, Function0<Unit> endAction) {
        view.setOnTouchListener(new DialogTouchListener(this, view, endAction));
    }

    /**
     * Returns true when less than 500 ms have passed since the last accepted tap, and records the
     * time only when a tap is accepted. Taps at 1000, 1300 and 1600 ms give false, true, false.
     */
    public final boolean isFastClick() {
        if (SystemClock.elapsedRealtime() - this.lastClickTime < 500) {
            return true;
        }
        this.lastClickTime = SystemClock.elapsedRealtime();
        return false;
    }
}
