/*
 * Factory object that creates a new ScreenshotFragment whenever it is invoked.
 */
package com.obrinex.videorecorder.screenrecorder.lite.screen.main

import app.videolist.ScreenshotFragment

object MainActivityRecorderFactory : () -> ScreenshotFragment {
    override fun invoke(): ScreenshotFragment {
        return ScreenshotFragment()
    }
}
