package com.obrinex.videorecorder.screenrecorder.lite.screen.billing.model

import androidx.annotation.Keep
import bc.b_2

/**
 * Every field has a default, so a no-argument constructor exists and yields nulls with isShow
 * false.
 */
@Keep
data class IapConfig(
    @b_2("productID")
    val productID: String? = null,
    @b_2("time")
    val time: String? = null,
    @b_2("type")
    val type: String? = null,
    @b_2("isShow")
    val isShow: Boolean = false
)
