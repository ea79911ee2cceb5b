package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root, exposed as root rather than rootView. No child views are referenced.
 */
public final class ConstraintRootBinding implements ViewBinding {
  public final ConstraintLayout root;
  // The root again, under the name LoadingDialog reads it by.
  public final ConstraintLayout rootView;

  public ConstraintRootBinding(ConstraintLayout rootView) {
    root = rootView;
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
