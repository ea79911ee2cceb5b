/*
 * Groups the permission screen's views, including a Lottie animation view, into final fields set
 * once by the constructor. getRoot returns root as the view this binding stands for. The class
 * only holds the views; it never starts, stops or changes any of them.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding for activity_trans_permission; TransPermissionActivity.createBinding looks the views up
 * and passes them in this order.
 */
public final class TransPermissionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final LottieAnimationView animation;
    @NonNull
    public final AppCompatButton button;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final View view;

    /**
     * The last parameter is a plain View, so any of the other views would also compile in that
     * slot. Only the caller passing arguments in the declared order keeps each field on its
     * intended view.
     */
    public TransPermissionBinding(@NonNull ConstraintLayout root, @NonNull LottieAnimationView animation,
                                  @NonNull AppCompatButton button, @NonNull AppCompatTextView title,
                                  @NonNull View view) {
        this.root = root;
        this.animation = animation;
        this.button = button;
        this.title = title;
        this.view = view;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
