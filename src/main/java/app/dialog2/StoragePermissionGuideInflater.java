/*
 * Inflates the storage-permission guide layout and wraps it in a DialogGuidePermissionBinding,
 * used as StillDenyDialog's lazy binding initializer. Both text views are required, and the first
 * one missing is named in the thrown exception.
 */
package app.dialog2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrinex.videorecorder.screenrecorder.lite.R;

import app.binding.DialogGuidePermissionBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.viewbinding.ViewBindings;

public final class StoragePermissionGuideInflater extends Lambda implements Function0 {

    public final Context context;

    public StoragePermissionGuideInflater(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final Object invoke() {
        View logBar = LayoutInflater.from(this.context)
                .inflate(R.layout.dialog_guide_permission_storage, null, false);
        // resourceId tracks the id being checked so a failure names it; txt_allow is checked
        // before txt_deny.
        int resourceId = R.id.txt_allow;
        AppCompatTextView txtAllow = (AppCompatTextView) ViewBindings.findChildViewById(logBar, resourceId);
        if (txtAllow != null) {
            resourceId = R.id.txt_deny;
            AppCompatTextView txtDeny = (AppCompatTextView) ViewBindings.findChildViewById(logBar, resourceId);
            if (txtDeny != null) {
                // The root is cast to ConstraintLayout and returned with both text views.
                return new DialogGuidePermissionBinding((ConstraintLayout) logBar, txtAllow, txtDeny);
            }
        }
        // Reached only when a lookup returned null.
        String resourceName = logBar.getResources().getResourceName(resourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
