package billing2;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

import yc.a_2;

import zc.i_2;

public final class TouchAnimator {
    public final Context context;

    public TouchAnimator(Context context) {
        i_2.e(context, "context");
        this.context = context;
    }

    /**
     * Replaces any touch listener already set on view; endAmin runs when the finger lifts.
     */
    @SuppressLint({"ClickableViewAccessibility"})
    public final void setTouchAnimation(AppCompatTextView view, a_2 endAmin) {
        view.setOnTouchListener(new TouchAnimListener(this, view, endAmin));
    }
}
