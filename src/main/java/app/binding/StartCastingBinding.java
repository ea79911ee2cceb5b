/*
 * Holds the start-casting dialog's five views as final fields, each set once by the constructor
 * and never reassigned. getRoot returns rootView as the view the dialog shows.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of dialog_start_casting, built by app.dialog2.StartCastingDialog. rootView and
 * layoutContainer are the same root view.
 */
public final class StartCastingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AppCompatTextView btnGotIt;
    @NonNull
    public final LinearLayout layoutContainer;
    /**
     * line is typed as a plain View, so only generic View methods are available on it here.
     */
    @NonNull
    public final View line;
    @NonNull
    public final AppCompatTextView txtContentStartNow;

    /**
     * All five views are annotated non-null. The caller must find each one in the inflated layout
     * before building the binding.
     */
    public StartCastingBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView btnGotIt,
                               @NonNull LinearLayout layoutContainer, @NonNull View line,
                               @NonNull AppCompatTextView txtContentStartNow) {
        this.rootView = rootView;
        this.btnGotIt = btnGotIt;
        this.layoutContainer = layoutContainer;
        this.line = line;
        this.txtContentStartNow = txtContentStartNow;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
