package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout_dialog_request_permission, built by app.dialog.PermissionRequestBinder. d and
 * g are both the root; e is the content text, f the permission icon, h the line, i the title, j
 * the allow text and k the go-to-settings button.
 */
public final class PermissionRequestBinding implements ViewBinding {
    @NonNull
    public final View d;
    @NonNull
    public final AppCompatTextView e;
    @NonNull
    public final AppCompatImageView f;
    @NonNull
    public final View g;
    @NonNull
    public final View h;
    @NonNull
    public final AppCompatTextView i;
    @NonNull
    public final TextView j;
    @NonNull
    public final AppCompatTextView k;

    public PermissionRequestBinding(@NonNull View rootView, @NonNull AppCompatTextView content,
                                    @NonNull AppCompatImageView icPermission, @NonNull View root, @NonNull View line,
                                    @NonNull AppCompatTextView title, @NonNull TextView txtAllowPermission,
                                    @NonNull AppCompatTextView txtGoToSetting) {
        this.d = rootView;
        this.e = content;
        this.f = icPermission;
        this.g = root;
        this.h = line;
        this.i = title;
        this.j = txtAllowPermission;
        this.k = txtGoToSetting;
    }

    @Override
    @NonNull
    public View getRoot() {
        return d;
    }
}
