package com.obrinex.videorecorder.screenrecorder.lite.screen.main

import a4.k_2
import android.content.ComponentCallbacks
import app.dialog.DeleteFilesDialog

class MainActivityPermissionResolver(val callbacks: ComponentCallbacks) :
    () -> DeleteFilesDialog {
    override fun invoke(): DeleteFilesDialog {
        // Looked up again on each invoke; this class keeps no result.
        return k_2.D(callbacks).a(null, DeleteFilesDialog::class, null)
    }
}
