/*
 * Inflates the activity_transparent layout and wraps its ConstraintLayout root, which getRoot
 * returns; there are no children to look up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrinex.videorecorder.screenrecorder.lite.R;

import androidx.viewbinding.ViewBinding;

public final class TransparentActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    public TransparentActivityBinding(@NonNull ConstraintLayout constraintLayout) {
        this.root = constraintLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static TransparentActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A null parent leaves the root's layout_ attributes unapplied and the view unattached.
        View inflate = layoutInflater.inflate(R.layout.activity_transparent, null, false);
        if (inflate != null) {
            // A root of another class throws ClassCastException here.
            return new TransparentActivityBinding((ConstraintLayout) inflate);
        }
        throw new NullPointerException("rootView");
    }
}
