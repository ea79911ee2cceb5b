/*
 * Implements the s_2.b_2 inset callback. It grows the padding record it is given by the inset
 * amounts, swapping the left and right insets for right-to-left views, then applies the result to
 * the view and returns the insets unchanged.
 */
package app.bottomnav;

import android.view.View;

import f1.a0_2;
import f1.h0_2;
import f1.m0_2;

import java.util.WeakHashMap;

import chip.selection.s_2;

// Adds the window insets to the view's bottom and start/end padding.
public final class InsetsPaddingListener implements s_2.b_2 {
    @Override
    public final m0_2 a(View view, m0_2 insets, s_2.c_2 padding) {
        // The padding record is mutated in place, so values passed in are added to rather than
        // replaced.
        padding.d += insets.a();
        WeakHashMap<View, h0_2> weakHashMap = a0_2.a;
        boolean isRtl = a0_2.e_2.d(view) == 1;
        int leftInset = insets.b();
        int rightInset = insets.c();
        // In right-to-left layout the start edge is the right one, so the right inset goes to the
        // start padding.
        int startInset = isRtl ? rightInset : leftInset;
        padding.a += startInset;
        if (!isRtl) {
            // leftInset is reused to hold the end inset: the right inset in left-to-right layout
            // and the left inset otherwise.
            leftInset = rightInset;
        }
        int end = padding.c + leftInset;
        padding.c = end;
        a0_2.e_2.k(view, padding.a, padding.b, end, padding.d);
        return insets;
    }
}
