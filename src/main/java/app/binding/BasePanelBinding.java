/*
 * Abstract data-binding base holding a root LinearLayout and an AppCompatTextView;
 * StartRecordingPanelBinding fills both from its mapped view slots 0 and 5.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class BasePanelBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final AppCompatTextView txtAllow;

    public BasePanelBinding(View view, LinearLayout linearLayout, AppCompatTextView appCompatTextView) {
        // No binding component and zero observed local fields.
        super(null, view, 0);
        this.container = linearLayout;
        this.txtAllow = appCompatTextView;
    }
}
