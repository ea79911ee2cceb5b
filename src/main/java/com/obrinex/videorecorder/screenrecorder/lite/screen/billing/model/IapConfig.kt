/*
 * Holds one in-app product entry that Gson fills from matching JSON keys.
 */
package com.obrinex.videorecorder.screenrecorder.lite.screen.billing.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep preserves the class for reflection; absent keys leave fields null, or false for isShow.
 */
@Keep
data class IapConfig(
    @SerializedName("productID")
    val productID: String? = null,
    @SerializedName("time")
    val time: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("isShow")
    val isShow: Boolean = false
)
