package com.samsung.android.masm

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.ads.AdView

@Keep
class AdmobMrecAdView : FrameLayout {
    private var adView: AdView? = null
    private val inflatedView: View

    // multiple constructor
    @Keep
    constructor(context: Context) : super(context, null) {
        this.inflatedView =
            LayoutInflater.from(context).inflate(R.layout.admob_mrec_ad_view, this, true)
    }

    @Keep
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.inflatedView =
            LayoutInflater.from(context).inflate(R.layout.admob_mrec_ad_view, this, true)
    }

    @Keep
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.inflatedView =
            LayoutInflater.from(context).inflate(R.layout.admob_mrec_ad_view, this, true)
    }

    // destructor
    @Keep
    fun destroy() {
        // remove adView from parent first, and then call destroy()
        adView?.let {
            val parent = it.parent as? ViewGroup
            parent?.removeView(it)
            // adView stays assigned after destroy(), so a second call finds no parent to remove
            // from but calls destroy() again.
            it.destroy()
        }
    }

    @Keep
    fun setAdView(passedAdView: AdView) {
        adView = passedAdView

        val adViewContainer = inflatedView.findViewById<FrameLayout>(R.id.ad_view_container)

        // Clearing first keeps one ad in the container; a replaced AdView is only removed here,
        // not passed to destroy().
        adViewContainer.removeAllViews()
        adViewContainer.addView(passedAdView)

        // set round corner
        val shape = GradientDrawable()
        shape.cornerRadius = resources.getDimension(R.dimen.mrec_ad_wrapper_corner_radius)

        val adViewWrapper = findViewById<ConstraintLayout>(R.id.mrec_wrapper)
        adViewWrapper.background = shape
        // Clipping to the rounded background outline also clips the ad drawn inside the wrapper.
        adViewWrapper.clipToOutline = true
    }
}
