/*
 * A LinearLayoutManager that turns off predictive item animations and swallows index errors raised
 * during layout, so the list keeps running.
 */
package com.obrinex.videorecorder.screenrecorder.lite.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class WrapContentLinearLayoutManager extends LinearLayoutManager {
    /**
     * i and i2 fill the superclass's style attribute and style resource slots unchanged.
     */
    public WrapContentLinearLayoutManager(Context context, AttributeSet attrs, int i, int i2) {
        super(context, attrs, i, i2);
    }

    @Override // androidx.recyclerview.widget.LinearLayoutManager
    public final boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override // androidx.recyclerview.widget.LinearLayoutManager, androidx.recyclerview.widget.RecyclerView.LayoutManager
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Throws at once if either argument is null, before the superclass does any layout work.
        Intrinsics.checkNotNullParameter(recycler, "recycler");
        Intrinsics.checkNotNullParameter(state, "state");
        // Index errors raised during layout are ignored instead of crashing.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException unused) {
        }
    }
}
