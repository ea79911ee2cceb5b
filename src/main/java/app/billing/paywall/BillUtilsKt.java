/*
 * Helpers for the billing screen: turning a period string into a day count, and starting the
 * repeating card shake.
 */
package app.billing.paywall;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.cardview.widget.CardView;

import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.screen.billing.BillActivity;



public final class BillUtilsKt {
    // Strips the first and last character; periods without "D" are counted as weeks.
    public static final String parseDayCount(String str) {
        // Worked examples: "P3D" keeps "3", while "P2W" has no D, so "2" is parsed and multiplied
        // to "14". A middle part that is not an integer throws NumberFormatException.
        if (str.contains("D")) {
            String substring = str.length() == 0 ? "" : str.substring(1, str.length() - 1);
            return substring;
        } else if (str.length() == 0) {
            return "";
        } else {
            String substring2 = str.substring(1, str.length() - 1);
            return String.valueOf(Integer.parseInt(substring2) * 7);
        }
    }

    public static final void shakeView(BillActivity activity, CardView view) {
        // Visibility 0 is View.VISIBLE, so hidden cards are left as they are. Clearing first stops
        // any shake still running, and alpha 1 makes the card fully opaque.
        if (view.getVisibility() == 0) {
            view.clearAnimation();
            Animation loadAnimation = AnimationUtils.loadAnimation(activity, R.anim.shake_continue);
            view.startAnimation(loadAnimation);
            view.setAlpha(1.0f);
            // The listener carries this same Animation object so it can replay it after each end.
            loadAnimation.setAnimationListener(new AnimationEndListener(activity, view, loadAnimation));
        }
    }
}
