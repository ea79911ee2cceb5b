/*
 * Holds the views of the dialog_ads_recorder layout: install and skip containers, the button and
 * publisher texts, background and info images, and three plain views. The constructor only stores
 * the views it is given, and getRoot returns the root ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of dialog_ads_recorder, built by app.dialog.CrossDialogBinder.
 */
public final class CrossDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final LinearLayout btnInstall;
    /**
     * dot1, dot2 and v are typed as plain View, so only View members such as visibility or
     * background are available on them without a cast.
     */
    @NonNull
    public final View dot1;
    @NonNull
    public final View dot2;
    @NonNull
    public final AppCompatImageView imgBg;
    @NonNull
    public final AppCompatImageView info;
    @NonNull
    public final LinearLayout skip;
    @NonNull
    public final AppCompatTextView txtBtn;
    @NonNull
    public final AppCompatTextView txtPublisher;
    @NonNull
    public final View v;

    /**
     * btnInstall and skip are both LinearLayout, and the two images share a type, so swapped
     * arguments compile; only this parameter order decides which view lands in which field.
     */
    public CrossDialogBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout btnInstall, @NonNull View dot1,
                              @NonNull View dot2, @NonNull AppCompatImageView imgBg, @NonNull AppCompatImageView info,
                              @NonNull LinearLayout skip, @NonNull AppCompatTextView txtBtn,
                              @NonNull AppCompatTextView txtPublisher, @NonNull View v) {
        this.root = root;
        this.btnInstall = btnInstall;
        this.dot1 = dot1;
        this.dot2 = dot2;
        this.imgBg = imgBg;
        this.info = info;
        this.skip = skip;
        this.txtBtn = txtBtn;
        this.txtPublisher = txtPublisher;
        this.v = v;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
