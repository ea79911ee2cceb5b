/*
 * Pairs a paywall position with its list of IapConfig products; Gson reads both, and either is
 * null when absent.
 */
package com.obrinex.videorecorder.screenrecorder.lite.screen.billing.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PayWallConfig(
    @SerializedName("position")
    val position: String? = null,
    @SerializedName("products")
    val products: List<IapConfig>? = null
)
