/*
 * Font-load callback that pushes a typeface into the ChipTextDelegate of a SelectionHolder. q
 * ignores its int and applies the typeface given at construction, while u applies the typeface it
 * receives. Both do nothing once cancelled is true, and the delegate refreshes only when
 * updateTypeface returns true.
 */
package app.ui.textstyle;

import android.graphics.Typeface;

import chip.ChipTextDelegate;
import chip.selection.SelectionHolder;

public final class FontCallbackWrapper extends android.support.v4.media.a_2 {
    public final Holder holder;
    public boolean cancelled;
    public final Typeface typeface;

    public interface Holder {
    }

    public FontCallbackWrapper(SelectionHolder selectionHolder, Typeface typeface) {
        this.typeface = typeface;
        this.holder = selectionHolder;
    }

    @Override
    public final void q(int result) {
        applyFont(this.typeface);
    }

    @Override
    public final void u(Typeface typeface, boolean fontNotFound) {
        applyFont(typeface);
    }

    private void applyFont(Typeface typeface) {
        if (!this.cancelled) {
            Holder holder = this.holder;
            // The cast holds because the constructor only accepts a SelectionHolder.
            ChipTextDelegate selection = ((SelectionHolder) holder).delegate;
            if (selection.updateTypeface(typeface)) {
                selection.refresh(false);
            }
        }
    }
}
