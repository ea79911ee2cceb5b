/*
 * Provider that fetches DeleteFilesDialog from the held callbacks' Koin scope on each invocation,
 * with no qualifier or parameters.
 */
package com.obrinex.videorecorder.screenrecorder.lite.screen.main

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import android.content.ComponentCallbacks
import app.dialog.DeleteFilesDialog

/**
 * Opt-in required for getKoinScope.
 */
@OptIn(KoinInternalApi::class)
class MainActivityPermissionResolver(val callbacks: ComponentCallbacks) :
    () -> DeleteFilesDialog {
    override fun invoke(): DeleteFilesDialog {
        return callbacks.getKoinScope().get(DeleteFilesDialog::class, null, null)
    }
}
