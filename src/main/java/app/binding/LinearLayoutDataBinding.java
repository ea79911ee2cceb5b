/*
 * Abstract data binding exposing a LinearLayout container; the superclass gets no binding
 * component and zero observed local fields.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LinearLayoutDataBinding extends ViewDataBinding {
  public final LinearLayout container;

  public LinearLayoutDataBinding(View root, LinearLayout container) {
    super(null, root, 0);
    this.container = container;
  }
}
