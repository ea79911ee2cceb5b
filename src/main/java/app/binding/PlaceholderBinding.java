package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding without a root view.
 */
public final class PlaceholderBinding implements ViewBinding {
  /**
   * Callers that attach or measure the root must check for null first.
   */
  @Override
  public View getRoot() {
    return null;
  }
}
