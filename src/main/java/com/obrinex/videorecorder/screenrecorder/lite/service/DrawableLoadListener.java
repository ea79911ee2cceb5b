/*
 * Glide request listener that opens the recorder service's preview window once an image request
 * settles, whether the drawable loaded or the load failed. The two bindings and the service are
 * captured at construction and passed unchanged to RecorderService.showPreviewWindow from both
 * callbacks, so the window still appears when the image is missing.
 */
package com.obrinex.videorecorder.screenrecorder.lite.service;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.GlideException;

import app.binding.CardImageBinding;
import app.binding.DateItemBinding;

import com.bumptech.glide.request.RequestListener;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.bumptech.glide.request.target.Target;

import kotlin.jvm.internal.Intrinsics;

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
    public final boolean onResourceReady(Drawable resource, Object model,
                                       Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // These Kotlin-style checks throw if Glide passes a null model, target or data source.
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(target, "target");
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");

        RecorderService.showPreviewWindow(this.pendingSource, this.pendingObserver, this.recorderService);
        // Returning false leaves Glide to put the drawable on the target as it normally would.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(target, "target");
        // Glide may pass a null exception. Only a real one is sent to Crashlytics, and the preview
        // opens below either way.
        if (e != null) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        RecorderService.showPreviewWindow(this.pendingSource, this.pendingObserver, this.recorderService);
        // False lets Glide carry on with its own failure handling.
        return false;
    }
}
