/*
 * Binds an already inflated view by looking up its two buttons, not-ask-again checkbox, two cycle
 * views and tutorial animation, plus several views it only checks for. The lookups run in a fixed
 * order and the first null result stops the chain with a NullPointerException naming that id. The
 * view passed in is cast to LinearLayoutCompat and serves both as getRoot's result and as
 * contentLayout.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.videorecorder.screenrecorder.lite.R;

import c1.n_2;
import u2.a_2;

public final class PermissionGuideBinding implements a_2 {
    @NonNull
    public final AppCompatTextView allowButton;
    /**
     * bind sets this to the same object as layoutParent.
     */
    @NonNull
    public final LinearLayoutCompat contentLayout;
    @NonNull
    public final CheckBox notAskAgainBox;
    @NonNull
    public final AppCompatTextView useNotifyButton;
    /**
     * Holds the view passed to bind, not the RelativeLayout with id layout_parent.
     */
    @NonNull
    public final LinearLayoutCompat layoutParent;
    @NonNull
    public final LottieAnimationView tutorialAnimation;
    @NonNull
    public final View cycleView;
    @NonNull
    public final View cycleView2;

    /**
     * Argument order: root, allow button, use-notify button, checkbox, cycle, cycle2, content
     * layout, animation; the two AppCompatTextView and the two View parameters can be swapped
     * without a compile error.
     */
    public PermissionGuideBinding(@NonNull LinearLayoutCompat linearLayoutCompat, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull CheckBox checkBox, @NonNull View view, @NonNull View view2, @NonNull LinearLayoutCompat linearLayoutCompat2, @NonNull LottieAnimationView lottieAnimationView) {
        this.layoutParent = linearLayoutCompat;
        this.allowButton = appCompatTextView;
        this.useNotifyButton = appCompatTextView2;
        this.notAskAgainBox = checkBox;
        this.cycleView = view;
        this.cycleView2 = view2;
        this.contentLayout = linearLayoutCompat2;
        this.tutorialAnimation = lottieAnimationView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return layoutParent;
    }

    @NonNull
    public static PermissionGuideBinding bind(@NonNull View view) {
        // i is set just before each lookup so the message names the id whose lookup came back
        // null.
        int i = R.id.btn_allow_permission;
        // Each result is cast to the expected widget class; a view of another class under that id
        // throws ClassCastException instead of falling through.
        AppCompatTextView appCompatTextView = (AppCompatTextView) n_2.n(R.id.btn_allow_permission, view);
        if (appCompatTextView != null) {
            i = R.id.btn_use_notify;
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) n_2.n(R.id.btn_use_notify, view);
            if (appCompatTextView2 != null) {
                i = R.id.ckb_not_ask_again;
                CheckBox checkBox = (CheckBox) n_2.n(R.id.ckb_not_ask_again, view);
                if (checkBox != null) {
                    i = R.id.content;
                    // Required but not kept: content, layout_parent, layout_top, txt_content,
                    // txt_content2 and txt_title are only null-checked.
                    if (((ConstraintLayout) n_2.n(R.id.content, view)) != null) {
                        i = R.id.cycle;
                        View cycle = n_2.n(R.id.cycle, view);
                        if (cycle != null) {
                            i = R.id.cycle2;
                            View cycle2 = n_2.n(R.id.cycle2, view);
                            if (cycle2 != null) {
                                i = R.id.layout_parent;
                                if (((RelativeLayout) n_2.n(R.id.layout_parent, view)) != null) {
                                    // The cast runs after the layout_parent check; a root that is
                                    // not a LinearLayoutCompat throws ClassCastException, not the
                                    // NullPointerException below.
                                    LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) view;
                                    i = R.id.layout_top;
                                    if (((RelativeLayout) n_2.n(R.id.layout_top, view)) != null) {
                                        i = R.id.lottie_tutorial;
                                        LottieAnimationView lottieAnimationView = (LottieAnimationView) n_2.n(R.id.lottie_tutorial, view);
                                        if (lottieAnimationView != null) {
                                            i = R.id.txt_content;
                                            if (((AppCompatTextView) n_2.n(R.id.txt_content, view)) != null) {
                                                i = R.id.txt_content2;
                                                if (((TextView) n_2.n(R.id.txt_content2, view)) != null) {
                                                    i = R.id.txt_title;
                                                    if (((TextView) n_2.n(R.id.txt_title, view)) != null) {
                                                        // The root appears twice: as layoutParent and as
                                                        // contentLayout.
                                                        return new PermissionGuideBinding(linearLayoutCompat, appCompatTextView, appCompatTextView2, checkBox, cycle, cycle2, linearLayoutCompat, lottieAnimationView);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if ckb_not_ask_again is not found, i is R.id.ckb_not_ask_again and the message
        // ends with that resource's full name.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
