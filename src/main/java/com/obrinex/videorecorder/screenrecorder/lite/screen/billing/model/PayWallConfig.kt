package com.obrinex.videorecorder.screenrecorder.lite.screen.billing.model

import androidx.annotation.Keep
import bc.b_2

/**
 * products may be null or empty, so callers must handle both cases.
 */
@Keep
data class PayWallConfig(
    @b_2("position")
    val position: String? = null,
    @b_2("products")
    val products: List<IapConfig>? = null
)
