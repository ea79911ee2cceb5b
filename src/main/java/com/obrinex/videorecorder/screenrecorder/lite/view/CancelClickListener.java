/*
 * Debounced click listener for the delete dialog's cancel view. When the debouncing base lets a
 * click through, it forwards it to DialogDeleteImageFloating.onClick.
 */
package com.obrinex.videorecorder.screenrecorder.lite.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CancelClickListener extends DebouncingOnClickListener {
    public final DialogDeleteImageFloating target;
    @Override
    public final void doClick(View view) {
        this.target.onClick(view);
    }

    public CancelClickListener(DialogDeleteImageFloating target) {
        this.target = target;
    }
}
