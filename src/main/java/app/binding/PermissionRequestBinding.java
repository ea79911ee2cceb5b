/*
 * Holds the views of the permission request dialog: an icon, title, content, a dividing line, and
 * texts for allowing the permission or going to settings. The constructor stores them, and getRoot
 * returns rootView.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout_dialog_request_permission, built by app.dialog.PermissionRequestBinder.
 * rootView and root are both the root view.
 */
public final class PermissionRequestBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final AppCompatTextView content;
    @NonNull
    public final AppCompatImageView icPermission;
    /**
     * getRoot returns rootView, never this field; they arrive as separate parameters, and nothing
     * here checks that they hold the same view.
     */
    @NonNull
    public final View root;
    @NonNull
    public final View line;
    @NonNull
    public final AppCompatTextView title;
    /**
     * txtAllowPermission is a plain TextView, while the other three texts are AppCompatTextView.
     */
    @NonNull
    public final TextView txtAllowPermission;
    @NonNull
    public final AppCompatTextView txtGoToSetting;

    /**
     * rootView, root and line are all plain View, so passing them in another order compiles;
     * position alone decides each field.
     */
    public PermissionRequestBinding(@NonNull View rootView, @NonNull AppCompatTextView content,
                                    @NonNull AppCompatImageView icPermission, @NonNull View root, @NonNull View line,
                                    @NonNull AppCompatTextView title, @NonNull TextView txtAllowPermission,
                                    @NonNull AppCompatTextView txtGoToSetting) {
        this.rootView = rootView;
        this.content = content;
        this.icPermission = icPermission;
        this.root = root;
        this.line = line;
        this.title = title;
        this.txtAllowPermission = txtAllowPermission;
        this.txtGoToSetting = txtGoToSetting;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
