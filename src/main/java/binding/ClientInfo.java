/*
 * Adds no fields and no behaviour: each view it receives goes straight to the ShowTouchBinding
 * constructor, so an instance is read exactly like that binding.
 */
package binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The show-touches binding under the name ShowTouchActivity builds and reads it by.
 */
public final class ClientInfo extends ShowTouchBinding {
    /**
     * The parameters follow the superclass order, and clStep1 and clStep2 must stay first, since
     * the superclass stores them as tutorialPanel and showTouchPanel by position.
     */
    public ClientInfo(@NonNull ConstraintLayout root, @NonNull ConstraintLayout clStep1, @NonNull ConstraintLayout clStep2,
                      @NonNull ImageView imgBack, @NonNull AppCompatImageView imgOpenClose,
                      @NonNull AppCompatImageView imgOpenCloseShowTouch, @NonNull LottieAnimationView lavShowTouch,
                      @NonNull LottieAnimationView lavStep1, @NonNull LottieAnimationView lavStep2,
                      @NonNull LinearLayout llStep1, @NonNull LinearLayout llStep2, @NonNull TextView txtEnableShowTouch,
                      @NonNull TextView txtNotify, @NonNull TextView txtOpenDev, @NonNull TextView txtOpenShowTouch,
                      @NonNull TextView txtPathDetail, @NonNull TextView txtTop, @NonNull TextView txtTutorialOpenDev) {
        // Forwarded in the order received; swapping two views of one type, such as two TextViews,
        // would still compile but wire the wrong view.
        super(root, clStep1, clStep2, imgBack, imgOpenClose, imgOpenCloseShowTouch, lavShowTouch, lavStep1, lavStep2,
                llStep1, llStep2, txtEnableShowTouch, txtNotify, txtOpenDev, txtOpenShowTouch, txtPathDetail, txtTop,
                txtTutorialOpenDev);
    }
}
