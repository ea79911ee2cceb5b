package com.obrinex.videorecorder.screenrecorder.lite.screen.main.dialog;

import app.dialog2.ActionClickListener;
import app.dialog2.ActionClickListener2;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.obrinex.videorecorder.screenrecorder.lite.R;

import app.binding.LinearTextPairBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class DialogRequiredOverlay extends AlertDialog implements LifecycleObserver {
    public static final int $stable;
    public static final int DEFAULT_VALUE = 0;
    public final Lazy binding$delegate;
    public boolean pendingResume;
    public Function0<Unit> onAllowClick;
    public Function0<Unit> onCancelClick;

    @Override
    public final void onCreate(Bundle p0) {
        super.onCreate(p0);
        // Back presses and outside touches can't dismiss the dialog.
        this.setCancelable(false);
        var widthPixels = this.getContext().getResources().getDisplayMetrics().widthPixels;
        // Despite the name, this is the dialog width: a 1080 px wide display gives (int)(1080 *
        // 0.85) = 918 px. The height of -2 is WRAP_CONTENT.
        int paddingHorizontal = (int) (widthPixels * 0.85);
        Window window = this.getWindow();
        if (window != null) {
            // Color 0 is fully transparent, which removes the default dialog window background.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        window = this.getWindow();
        if (window != null) {
            window.setLayout(paddingHorizontal, -2);
        }
        // The binding is inflated on the first getValue, and later calls return the same instance,
        // so root, textFirst and textSecond come from one inflation.
        Lazy binding = this.binding$delegate;
        this.setContentView(((LinearTextPairBinding) binding.getValue()).root);
        ((LinearTextPairBinding) binding.getValue()).textFirst.setOnClickListener(new ActionClickListener(this, 4));
        ((LinearTextPairBinding) binding.getValue()).textSecond.setOnClickListener(new ActionClickListener2(this, 4));
    }


    /**
     * Runs only while the dialog is registered as an observer of some lifecycle; each resume
     * clears pendingResume.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        this.pendingResume = false;
    }

    public DialogRequiredOverlay(Context context) {
        super(context, R.style.StyleDialog);
        // The layout is inflated lazily through ViewBindingInitializer, using the same context as
        // the dialog.
        this.binding$delegate = LazyKt.lazy(new ViewBindingInitializer(context));
    }

    static {
        $stable = 0;
    }
}
