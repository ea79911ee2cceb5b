/*
 * Inflates the open-app prompt layout and wraps it in an OpenAppCrossBinding, used as the lazy
 * initializer for OpenAppDialog's binding. It checks four text views in order and throws naming
 * the first one missing.
 */
package app.dialog2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrinex.videorecorder.screenrecorder.lite.R;

import app.binding.OpenAppCrossBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.viewbinding.ViewBindings;

public final class OpenAppCrossInflater extends Lambda implements Function0 {

    public final Context context;

    public OpenAppCrossInflater(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Inflated with no parent and not attached; the dialog attaches the root itself through
        // setContentView.
        View view = LayoutInflater.from(this.context)
                .inflate(R.layout.dialog_open_app_cross, null, false);
        // resourceId is updated before each lookup so a failure reports the id that was not found.
        int resourceId = R.id.txt_content;

        AppCompatTextView txtContent = (AppCompatTextView) ViewBindings.findChildViewById(view, resourceId);
        if (txtContent != null) {
            resourceId = R.id.txt_no;
            AppCompatTextView txtNo = (AppCompatTextView) ViewBindings.findChildViewById(view, resourceId);
            if (txtNo != null) {
                resourceId = R.id.txt_title;
                AppCompatTextView txtTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, resourceId);
                if (txtTitle != null) {
                    resourceId = R.id.txt_yes;
                    AppCompatTextView txtYes = (AppCompatTextView) ViewBindings.findChildViewById(view, resourceId);
                    if (txtYes != null) {
                        // Built only when all four views exist; the root is cast to
                        // ConstraintLayout.
                        return new OpenAppCrossBinding(
                                (ConstraintLayout) view,
                                txtContent,
                                txtNo,
                                txtTitle,
                                txtYes
                        );
                    }
                }
            }
        }

        // Reached when any lookup returns null; for example a missing txt_no reports that id's
        // resource name.
        String resourceName = view.getResources().getResourceName(resourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
