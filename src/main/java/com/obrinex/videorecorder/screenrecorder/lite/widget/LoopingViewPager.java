/*
 * A ViewPager set up from XML attributes for looping and auto-scrolling. The constructor reads the
 * styled attributes, creates a main-thread Handler and an AutoScrollRunnable, and registers a
 * PageListener built from this pager. In infinite mode the pager parks on item 1, both when it is
 * constructed and each time an adapter is set.
 */
package com.obrinex.videorecorder.screenrecorder.lite.widget;

import res.Styleables;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import listeners.PageListener;

import runnables.AutoScrollRunnable;

public class LoopingViewPager extends ViewPager {
    public static final int DEFAULT_POSITION;
    public final Handler handler;
    public boolean infinite;
    public int pendingPosition;
    public int currentPosition;
    public final AutoScrollRunnable autoScrollRunnable;
    public int autoScrollInterval;
    public Function1<? super Integer, Unit> onIndicatorProgress;
    public final boolean autoScroll;
    public final boolean initialAutoScroll;

    public LoopingViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Overwritten below by the attribute at index 1, whose default is false, so the pager is
        // infinite only when the attribute enables it.
        this.infinite = true;
        Intrinsics.checkNotNullParameter(context, "context");
        // Replaced below by the attribute at index 3, which defaults to 5000 when the attribute is
        // absent.
        this.autoScrollInterval = 3000;
        this.handler = new Handler(Looper.getMainLooper());
        this.autoScrollRunnable = new AutoScrollRunnable(this, 5);
        TypedArray array = context.getTheme().obtainStyledAttributes(attributeSet, Styleables.LOOPING_VIEW_PAGER, 0, 0);
        Intrinsics.checkNotNullExpressionValue(array, "context.theme.obtainStyl\u2026e.LoopingViewPager, 0, 0)");
        try {
            this.infinite = array.getBoolean(1, false);
            // autoScroll and initialAutoScroll both take their value from the attribute at index
            // 0.
            boolean autoScrollValue = this.autoScroll = array.getBoolean(0, false);
            array.getBoolean(5, true);
            this.autoScrollInterval = array.getInt(3, 5000);
            this.initialAutoScroll = autoScrollValue;
        } finally {
            // recycle runs in finally, so the TypedArray is released even if a read throws.
            array.recycle();
        }
        // Registered through super, so any addOnPageChangeListener override is bypassed for this
        // listener.
        super.addOnPageChangeListener(new PageListener(this));
        if (this.infinite) {
            setCurrentItem(1, false);
        }
    }

    public final Function1<Integer, Unit> getOnIndicatorProgress() {
        // Unchecked cast from the stored wildcard type; returns null when no callback has been
        // set.
        return (Function1<Integer, Unit>) this.onIndicatorProgress;
    }

    @Override
    public void setAdapter(PagerAdapter pagerAdapter) {
        super.setAdapter(pagerAdapter);
        // ViewPager ignores setCurrentItem while it has no adapter, so the jump to item 1 made in
        // the constructor is repeated here once pages exist. It runs without animation.
        if (this.infinite) {
            setCurrentItem(1, false);
        }
    }

    public final void setInfinite(boolean infinite) {
        this.infinite = infinite;
    }

    public final void setOnIndicatorProgress(Function1<? super Integer, Unit> onIndicatorProgress) {
        this.onIndicatorProgress = onIndicatorProgress;
    }

    static {
        DEFAULT_POSITION = 0;
    }
}
