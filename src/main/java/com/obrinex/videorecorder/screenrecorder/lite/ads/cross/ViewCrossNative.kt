package com.obrinex.videorecorder.screenrecorder.lite.ads.cross

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.obrinex.videorecorder.screenrecorder.lite.R
import com.obrinex.videorecorder.screenrecorder.lite.databinding.AdsCrossNativeApiBinding
import billing2.ViewAnimUtils

class ViewCrossNative @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {
    private val binding by lazy {
        // Inflated without a parent, so the root's layout_ attributes are dropped; addView below
        // gives it FrameLayout's default match_parent params.
        AdsCrossNativeApiBinding.inflate(LayoutInflater.from(context))
    }

    private val actionViewUtils by lazy {
        ViewAnimUtils()
    }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.cross_native)
        array.getBoolean(0, false)
        array.recycle()

        binding.txtName.text = context.getString(R.string.app_name_erecorder)
        binding.txtDescription.text = context.getString(R.string.free_screen_recorder_app_nfull_version_with_more_features)

        // The Open or Install label is chosen once, at construction, and does not change if the
        // package is installed or removed while this view lives.
        if (actionViewUtils.isOpenApp(context.resources.getString(R.string.package_eRecorder), context.packageManager))
            binding.btOpenAds.text = resources.getString(R.string.open)
        else binding.btOpenAds.text = resources.getString(R.string.install)

        binding.tvAdsInfo.visibility = View.GONE

        addView(binding.root)

        // Skipping the memory cache means each new view decodes the icon again rather than reusing
        // a cached bitmap.
        Glide.with(context)
            .load(R.drawable.ic_erecorder_cross)
            .apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(true)
            )
            .into(binding.icApp)

        binding.btOpenAds.setOnClickListener {
            openApp()
        }

        // First tap reveals the ads info text, a further tap acts on it
        binding.ivAdsInfo.setOnClickListener {
            if (binding.tvAdsInfo.isVisible) {
                actionViewUtils.onBuildView(context)
            } else
                binding.tvAdsInfo.visibility = View.VISIBLE
        }
    }

    var namePlaceCross = ""

    private fun openApp() {
        actionViewUtils.openApp(context)
    }
}
