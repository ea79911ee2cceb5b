/*
 * Lazy factory that, when invoked, resolves a DeleteFilesDialog from the Koin scope of the
 * captured component. It backs PreviewScreenshotActivity's deleteFilesDialog delegate.
 */
package com.obrinex.videorecorder.screenrecorder.lite.screen.preview_screenshot;

import android.content.ComponentCallbacks;

import app.dialog.DeleteFilesDialog;

import org.koin.android.scope.AndroidScopeComponent;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ScreenshotRepositoryInitializer extends Lambda implements Function0 {
    public final ComponentCallbacks component;

    public ScreenshotRepositoryInitializer(final ComponentCallbacks component) {
        super(0);
        this.component = component;
    }

    @Override
    public final Object invoke() {
        // The cast requires the component to implement AndroidScopeComponent. The null qualifier
        // and parameters ask for the unqualified DeleteFilesDialog definition.
        return ((AndroidScopeComponent) this.component).getScope().get(Reflection.getOrCreateKotlinClass(DeleteFilesDialog.class), null, null);
    }
}
