package com.obrinex.videorecorder.screenrecorder.lite.ads.cross

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.obrinex.videorecorder.screenrecorder.lite.R
import com.obrinex.videorecorder.screenrecorder.lite.databinding.AdsCrossNativeMainBinding
import billing2.ViewAnimUtils

class ViewCrossNativeMain @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {
    private val binding by lazy {
        AdsCrossNativeMainBinding.inflate(LayoutInflater.from(context))
    }

    private val actionViewUtils by lazy {
        ViewAnimUtils()
    }

    init {
        // The label is fixed at construction, as in ViewCrossNative.
        if (actionViewUtils.isOpenApp(context.resources.getString(R.string.package_eRecorder), context.packageManager))
            binding.adCallToAction.text = resources.getString(R.string.open)
        else binding.adCallToAction.text = resources.getString(R.string.install)
        // The root was inflated without a parent, so it gets FrameLayout's default match_parent
        // params here, not its XML layout_ values.
        addView(binding.root)

        binding.adCallToAction.setOnClickListener {
            openApp()
        }

        // Unlike ViewCrossNative, a single tap on the info icon goes straight to onBuildView.
        binding.icInfo.setOnClickListener {
            installApp()
        }
    }

    var namePlaceCross = ""

    private fun openApp() {
        actionViewUtils.openApp(context)
    }

    private fun installApp() = actionViewUtils.onBuildView(context)

}
