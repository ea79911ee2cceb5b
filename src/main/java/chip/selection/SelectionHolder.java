/*
 * Holds a SelectionDelegate so it can be passed wherever a FontCallbackWrapper.Holder is expected.
 */
package chip.selection;

import app.ui.textstyle.FontCallbackWrapper;

public final class SelectionHolder implements FontCallbackWrapper.Holder {
   public final SelectionDelegate delegate;

   public SelectionHolder(SelectionDelegate delegate) {
      this.delegate = delegate;
   }
}
