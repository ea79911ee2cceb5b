/*
 * View binding holding a LinearLayout root and two TextViews passed in by the caller; getRoot
 * returns the layout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class LinearTextPairBinding implements ViewBinding {
    @NonNull
    public final TextView textFirst;
    @NonNull
    public final TextView textSecond;
    @NonNull
    public final LinearLayout root;

    /**
     * The first TextView becomes textFirst and the second textSecond; both share a type, so a swap
     * still compiles.
     */
    public LinearTextPairBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2) {
        this.root = linearLayout;
        this.textFirst = textView;
        this.textSecond = textView2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
