/*
 * Abstract data-binding base that keeps only the root LinearLayout, which StatusBinding passes in
 * from mapped slot 0.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseStatusBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    public BaseStatusBinding(View view, LinearLayout linearLayout) {
        // Zero local fields, so none are observed.
        super(null, view, 0);
        this.container = linearLayout;
    }
}
