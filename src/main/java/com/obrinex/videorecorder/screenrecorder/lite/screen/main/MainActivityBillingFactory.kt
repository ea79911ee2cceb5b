/*
 * Factory object that builds a fresh ViewAnimUtils on every invocation.
 */
package com.obrinex.videorecorder.screenrecorder.lite.screen.main

import billing2.ViewAnimUtils

object MainActivityBillingFactory : () -> ViewAnimUtils {
    override fun invoke(): ViewAnimUtils {
        return ViewAnimUtils()
    }
}
