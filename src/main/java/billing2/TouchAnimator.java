/*
 * Attaches TouchAnimListener to a text view, keeping the context that the listener uses to load
 * its animations.
 */
package billing2;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class TouchAnimator {
    public final Context context;

    public TouchAnimator(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public final void setTouchAnimation(AppCompatTextView view, Function0 endAmin) {
        // Replaces any touch listener already set on the view.
        view.setOnTouchListener(new TouchAnimListener(this, view, endAmin));
    }
}
