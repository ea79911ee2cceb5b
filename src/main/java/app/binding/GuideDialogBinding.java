/*
 * Inflates the dialog_guide_permission_audio layout, requires its allow and deny text views, and
 * exposes the root ConstraintLayout plus each button under two field names. Lookups run in order
 * and stop at the first absent view, whose id names the thrown exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrinex.videorecorder.screenrecorder.lite.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class GuideDialogBinding implements ViewBinding {
    @NonNull
    public final View allowView;
    @NonNull
    public final TextView denyText;
    /**
     * inflate always passes 0.
     */
    public final int rootType;
    public final ConstraintLayout layout;
    // The two buttons again, under the names PermissionDenyDialog reads them by.
    @NonNull
    public final View txtAllow;
    @NonNull
    public final TextView txtDeny;

    public GuideDialogBinding(ConstraintLayout layout, View allowView, TextView denyText, int rootType) {
        this.rootType = rootType;
        this.layout = layout;
        this.allowView = allowView;
        this.denyText = denyText;
        this.txtAllow = allowView;
        this.txtDeny = denyText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Only a default branch exists, so every rootType value returns layout.
        switch (this.rootType) {
            default:
                return this.layout;
        }
    }

    public ConstraintLayout getLayout() {
        return layout;
    }

    @NonNull
    public static GuideDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A null parent means the root's own layout_ attributes are not applied and the view stays
        // detached.
        View inflate = layoutInflater.inflate(R.layout.dialog_guide_permission_audio, null, false);
        // i holds the id being checked, so the exception below names the first one not found.
        int i = R.id.txt_allow;
        AppCompatTextView allowText = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.txt_allow);
        if (allowText != null) {
            i = R.id.txt_deny;
            AppCompatTextView denyText = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.txt_deny);
            if (denyText != null) {
                // The same two views go into both the allowView/denyText and txtAllow/txtDeny
                // pairs.
                return new GuideDialogBinding((ConstraintLayout) inflate, allowText, denyText, 0);
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
