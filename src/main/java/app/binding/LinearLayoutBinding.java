package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import u2.a_2;

/**
 * Wraps a single LinearLayout root; getRoot returns the stored instance, never a new view.
 */
public final class LinearLayoutBinding implements a_2 {
    @NonNull
    public final LinearLayout root;

    public LinearLayoutBinding(@NonNull LinearLayout linearLayout) {
        this.root = linearLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
