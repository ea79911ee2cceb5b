/*
 * Keeps the constraint-layout root and the allow and deny text views of a permission-guide dialog.
 * It finds no views itself, so the caller must supply each one, and getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class DialogGuidePermissionBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView txtAllow;

  public final AppCompatTextView txtDeny;

  public DialogGuidePermissionBinding(ConstraintLayout rootView,
      AppCompatTextView txtAllow, AppCompatTextView txtDeny) {
    this.rootView = rootView;
    this.txtAllow = txtAllow;
    this.txtDeny = txtDeny;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
