/*
 * Holds the views of the show-touches screen in final fields, set once by the constructor and
 * never reassigned, so callers reach each view directly instead of looking it up. getRoot gives
 * the ViewBinding interface the top ConstraintLayout. No view is created, inflated or checked
 * here; whoever calls the constructor supplies all eighteen.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding of activity_show_touch. tutorialPanel (cl_step1) is the developer-options tutorial that
 * the first step opens and closes, showTouchPanel (cl_step_2) the show-touches panel of the second
 * step.
 */
public class ShowTouchBinding implements ViewBinding {
    /**
     * The top of the layout and the only field the ViewBinding interface itself reads, through
     * getRoot.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ConstraintLayout tutorialPanel;
    @NonNull
    public final ConstraintLayout showTouchPanel;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final AppCompatImageView imgOpenClose;
    @NonNull
    public final AppCompatImageView imgOpenCloseShowTouch;
    @NonNull
    public final LottieAnimationView lavShowTouch;
    @NonNull
    public final LottieAnimationView lavStep1;
    @NonNull
    public final LottieAnimationView lavStep2;
    @NonNull
    public final LinearLayout llStep1;
    @NonNull
    public final LinearLayout llStep2;
    @NonNull
    public final TextView txtEnableShowTouch;
    @NonNull
    public final TextView txtNotify;
    @NonNull
    public final TextView txtOpenDev;
    @NonNull
    public final TextView txtOpenShowTouch;
    @NonNull
    public final TextView txtPathDetail;
    @NonNull
    public final TextView txtTop;
    @NonNull
    public final TextView txtTutorialOpenDev;

    public ShowTouchBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout clStep1, @NonNull ConstraintLayout clStep2,
                      @NonNull ImageView imgBack, @NonNull AppCompatImageView imgOpenClose,
                      @NonNull AppCompatImageView imgOpenCloseShowTouch, @NonNull LottieAnimationView lavShowTouch,
                      @NonNull LottieAnimationView lavStep1, @NonNull LottieAnimationView lavStep2,
                      @NonNull LinearLayout llStep1, @NonNull LinearLayout llStep2, @NonNull TextView txtEnableShowTouch,
                      @NonNull TextView txtNotify, @NonNull TextView txtOpenDev, @NonNull TextView txtOpenShowTouch,
                      @NonNull TextView txtPathDetail, @NonNull TextView txtTop, @NonNull TextView txtTutorialOpenDev) {
        this.root = root;
        // The two panel parameters are stored under names that differ from the parameter names, so
        // callers must use tutorialPanel and showTouchPanel.
        this.tutorialPanel = clStep1;
        this.showTouchPanel = clStep2;
        this.imgBack = imgBack;
        this.imgOpenClose = imgOpenClose;
        this.imgOpenCloseShowTouch = imgOpenCloseShowTouch;
        this.lavShowTouch = lavShowTouch;
        this.lavStep1 = lavStep1;
        this.lavStep2 = lavStep2;
        this.llStep1 = llStep1;
        this.llStep2 = llStep2;
        this.txtEnableShowTouch = txtEnableShowTouch;
        this.txtNotify = txtNotify;
        this.txtOpenDev = txtOpenDev;
        this.txtOpenShowTouch = txtOpenShowTouch;
        this.txtPathDetail = txtPathDetail;
        this.txtTop = txtTop;
        this.txtTutorialOpenDev = txtTutorialOpenDev;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the stored root, so a caller that attaches the binding gets the whole layout.
        return root;
    }
}
