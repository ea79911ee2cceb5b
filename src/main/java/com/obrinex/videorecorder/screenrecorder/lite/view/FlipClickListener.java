/*
 * Debounced click listener for the camera overlay's flip view. Each click the debouncing base lets
 * through goes to FloatingCameraView.onClick.
 */
package com.obrinex.videorecorder.screenrecorder.lite.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class FlipClickListener extends DebouncingOnClickListener {
    public final FloatingCameraView target;
    @Override
    public final void doClick(View view) {
        this.target.onClick(view);
    }

    public FlipClickListener(FloatingCameraView target) {
        this.target = target;
    }
}
