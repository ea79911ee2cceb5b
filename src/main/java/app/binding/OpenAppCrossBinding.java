/*
 * Holds the views of a two-choice dialog: a title, a content text, and yes and no texts. The
 * constructor stores them, and getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of dialog_open_app_cross, built by app.dialog2.OpenAppCrossInflater.
 */
public final class OpenAppCrossBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView txtContent;
    @NonNull
    public final AppCompatTextView txtNo;
    @NonNull
    public final AppCompatTextView txtTitle;
    @NonNull
    public final AppCompatTextView txtYes;

    /**
     * All four texts are AppCompatTextView, so a swapped pair such as txtNo and txtYes compiles;
     * order alone decides each field.
     */
    public OpenAppCrossBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView txtContent,
                               @NonNull AppCompatTextView txtNo, @NonNull AppCompatTextView txtTitle,
                               @NonNull AppCompatTextView txtYes) {
        this.rootView = rootView;
        this.txtContent = txtContent;
        this.txtNo = txtNo;
        this.txtTitle = txtTitle;
        this.txtYes = txtYes;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
