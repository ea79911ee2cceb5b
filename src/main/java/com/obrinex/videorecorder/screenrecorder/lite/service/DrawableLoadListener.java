package com.obrinex.videorecorder.screenrecorder.lite.service;

import android.graphics.drawable.Drawable;

import app.options.DataSource;

import h4.GlideException;

import app.binding.CardImageBinding;
import app.binding.DateItemBinding;

import w4.RequestListener;

import wa.CrashReporter;

import x4.Target;

import zc.Intrinsics;

/**
 * Shows the preview window once the thumbnail load ends, whether it succeeded or failed, so a bad
 * image never keeps the window from appearing.
 */
public final class DrawableLoadListener implements RequestListener<Drawable> {
    public final DateItemBinding pendingSource;
    public final CardImageBinding pendingObserver;
    public final RecorderService recorderService;

    public DrawableLoadListener(DateItemBinding source, CardImageBinding observer, RecorderService service) {
        this.recorderService = service;
        this.pendingObserver = observer;
        this.pendingSource = source;
    }

    @Override
    public final void onResourceReady(Drawable resource, Object model,
                                       Target<Drawable> target, DataSource dataSource) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(target, "target");
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");

        RecorderService.showPreviewWindow(this.pendingSource, this.pendingObserver, this.recorderService);
    }

    @Override
    public final void onLoadFailed(GlideException e, Object model, Target<Drawable> target) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(target, "target");
        // Glide may pass a null exception, in which case nothing is logged, but the window is
        // still shown.
        if (e != null) {
            CrashReporter.getInstance().logException(e);
        }

        RecorderService.showPreviewWindow(this.pendingSource, this.pendingObserver, this.recorderService);
    }
}
