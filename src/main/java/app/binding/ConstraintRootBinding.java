package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root, exposed as root rather than rootView. No child views are referenced.
 */
public final class ConstraintRootBinding implements ViewBinding {
  public final ConstraintLayout root;

  public ConstraintRootBinding(ConstraintLayout rootView) {
    root = rootView;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
