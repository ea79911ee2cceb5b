/*
 * Click listener that deliberately does nothing, used to make a view clickable while consuming its
 * taps.
 */
package app.dialog2;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
    }
}
