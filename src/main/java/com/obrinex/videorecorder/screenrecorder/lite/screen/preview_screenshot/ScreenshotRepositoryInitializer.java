package com.obrinex.videorecorder.screenrecorder.lite.screen.preview_screenshot;

import android.content.ComponentCallbacks;

import app.dialog.DeleteFilesDialog;

import events.CrashReporter;

import yc.Function0;

import zc.Lambda;
import zc.Reflection;

/**
 * Despite its name, resolves a DeleteFilesDialog; the activity's lazy deleteFilesDialog calls it
 * on first read.
 */
public final class ScreenshotRepositoryInitializer extends Lambda implements Function0 {
    public final ComponentCallbacks component;

    public ScreenshotRepositoryInitializer(final ComponentCallbacks component) {
        super(0);
        this.component = component;
    }

    @Override
    public final Object invoke() {
        return CrashReporter.getKoin(this.component).a(null, Reflection.getOrCreateKotlinClass(DeleteFilesDialog.class), null);
    }
}
