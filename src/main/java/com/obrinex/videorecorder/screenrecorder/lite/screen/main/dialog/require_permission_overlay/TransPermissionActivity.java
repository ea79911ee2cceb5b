/*
 * Shows a permission guide screen. createBinding inflates the layout and checks that each required
 * child exists, bindEvents puts a click listener on the button, and observeData fills the title
 * with HTML-formatted text and plays a scroll animation. A task is posted on the animation view to
 * run two seconds later, and both finish and onDestroy turn off the transition animation.
 */
package com.obrinex.videorecorder.screenrecorder.lite.screen.main.dialog.require_permission_overlay;

import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.BaseActivity;

import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.videorecorder.screenrecorder.lite.R;

import app.binding.TransPermissionBinding;

import kotlin.text.StringsKt;

import app.listeners.ActionClickListener;

import app.core.TaskRunnable;

import androidx.viewbinding.ViewBinding;

public final class TransPermissionActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;


    @Override
    public final void initBeforeCreate() {
    }

    @Override
    public final void setupUi() {
    }

    @Override
    public final void bindEvents() {
        var binding = (TransPermissionBinding) this.getBinding();

        // One listener class serves several screens; this activity and action code 6 choose what
        // it does here.
        var listener = new ActionClickListener(this, 6);

        binding.button.setOnClickListener(listener);
    }

    @Override
    public final void observeData() {
        var binding = (TransPermissionBinding) this.getBinding();

        // The app name is wrapped in <b> so it renders bold, and <br/> starts the last string on a
        // new line.
        var text = this.getString(R.string.find) + " <b>" + this.getString(R.string.app_name) + "</b><br/>" + this.getString(R.string.and_turn_it_on);

        // Raw newlines inside the strings are turned into <br> first, because Html.fromHtml treats
        // a newline as ordinary whitespace.
        Spanned htmlText = Html.fromHtml(StringsKt.replace(text, "\n", "<br>", false));
        binding.title.setText(htmlText);

        ((TransPermissionBinding) this.getBinding()).animation.setAnimation(R.raw.anim_scroll_app_permission);

        ((TransPermissionBinding) this.getBinding()).animation.playAnimation();

        // The binding is fetched again here; it is the same binding used above, and the delayed
        // task is posted on its animation view.
        var delayedBinding = (TransPermissionBinding) this.getBinding();
        var runnable = new TaskRunnable(this, 7);
        // The delay is 2000 ms. Posting through the view runs the task on the main thread once
        // that time has passed.
        delayedBinding.animation.postDelayed(runnable, 2000L);
    }

    @Override
    public final void setupServices() {
        ((TransPermissionBinding) this.getBinding()).root.invalidate();
    }

    @Override
    public final ViewBinding createBinding() {

        View root = LayoutInflater.from(this).inflate(R.layout.activity_trans_permission, null, false);

        // i holds the ID being checked, so the error below names the first missing child. Lookups
        // go in order: anim_permission, btn, content, title, view.
        int i = R.id.anim_permission;
        LottieAnimationView animation = (LottieAnimationView) ViewBindings.findChildViewById(root, R.id.anim_permission);

        if (animation != null) {

            i = R.id.btn;
            AppCompatButton btn = (AppCompatButton) ViewBindings.findChildViewById(root, R.id.btn);

            if (btn != null) {

                i = R.id.content;
                ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.content);
                // content must exist for the binding to be built, even though it is not passed
                // into TransPermissionBinding.
                if (content != null) {

                    i = R.id.title;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.title);
                    if (appCompatTextView != null) {

                        i = R.id.view;
                        View viewView = ViewBindings.findChildViewById(root, R.id.view);
                        if (viewView != null) {
                            return new TransPermissionBinding((ConstraintLayout) root, animation, btn, appCompatTextView, viewView);

                        }

                    }

                }

            }

        }

        // Reached only when a required child is missing; the message carries that view's resource
        // name.
        String name = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public final void onNetworkChanged() {
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition(0, 0) right after finishing removes the exit animation, so the
        // screen closes instantly.
        this.overridePendingTransition(0, 0);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Applies the same no-animation override on destruction.
        this.overridePendingTransition(0, 0);
    }


}
