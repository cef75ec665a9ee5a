/*
 * Shows one AdMob native ad in an inflated layout. Headline, media, call-to-action and icon views
 * are wired into the NativeAdView and filled from the ad, and then the ad is registered with the
 * view. When the ad's media has a main image, a cropped copy is blurred and shown behind the
 * content, with a dim layer over it. The cropped bitmap is kept in a field so that
 * onStartTemporaryDetach can clear the background view and recycle it. setNativeAd must run before
 * anything uses adView, since that field is lateinit.
 */
package com.samsung.android.masm

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RenderEffect
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.samsung.android.mas.ads.utils.ResourceUtils

@Keep
class AdmobNativeAdView : FrameLayout {
    private val inflatedView: View

    private lateinit var adView: NativeAdView
    private lateinit var localBitmap: Bitmap

    /**
     * Holds the cropped bitmap shown in the background view until it is recycled on temporary
     * detach, and is replaced on every setBlurBackground call.
     */
    private lateinit var mCropBitmap: Bitmap

    @Keep
    constructor(context: Context) : super(context, null) {
        this.inflatedView =
            LayoutInflater.from(context).inflate(R.layout.admob_native_ad_view, this, true)
    }

    @Keep
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.inflatedView =
            LayoutInflater.from(context).inflate(R.layout.admob_native_ad_view, this, true)
    }

    @Keep
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.inflatedView =
            LayoutInflater.from(context).inflate(R.layout.admob_native_ad_view, this, true)
    }

    /**
     * The drawable must be a BitmapDrawable for the cast to succeed. For example, a 1000×500 image
     * is cropped from (100, 50) with size 800×400, which trims 10% from each edge.
     */
    private fun setBlurBackground(mediaDrawable: Drawable) {
        // set blur background with mediaDrawable
        val bitmapDrawable = (mediaDrawable as BitmapDrawable)
        val imageBitmap = bitmapDrawable.bitmap

        // crop the original image, keeping its central 80%
        mCropBitmap = Bitmap.createBitmap(
            imageBitmap,
            (imageBitmap.width * 0.1).toInt(),
            (imageBitmap.height * 0.1).toInt(),
            (imageBitmap.width * 0.8).toInt(),
            (imageBitmap.height * 0.8).toInt(),
        )

        // find the background thumbnail view
        val imageView = inflatedView.findViewById<ImageView>(R.id.ad_backgroundThumbnail)

        // set the cropped bitmap to the corresponding view
        imageView.setImageBitmap(mCropBitmap)
        // blur the bitmap
        imageView.setRenderEffect(RenderEffect.createBlurEffect(4F, 4F, Shader.TileMode.REPEAT))
    }

    @Keep
    override fun onStartTemporaryDetach() {
        super.onStartTemporaryDetach()
        // caution: this function may be called before the bitmaps are assigned
        // should handle that case

        // clear the (blur) background
        inflatedView.findViewById<ImageView>(R.id.ad_backgroundThumbnail).setImageBitmap(null)

        // manually recycle the cropped bitmap shown in the ad_backgroundThumbnail view
        if (this::mCropBitmap.isInitialized && !mCropBitmap.isRecycled)
            // Because the ImageView was cleared first, it no longer draws the bitmap that is
            // recycled here.
            mCropBitmap.recycle()
        if (this::localBitmap.isInitialized && !localBitmap.isRecycled)
            localBitmap.recycle()
    }

    @Keep
    fun setNativeAd(nativeAd: NativeAd) {
        // create adView
        adView = inflatedView.findViewById<NativeAdView>(R.id.admobNativeAdView).apply {
            // The headline is later cast to TextView and the icon to ImageView, so the layout
            // views behind these ids must be of those types.
            mediaView = findViewById<MediaView>(R.id.adMedia)
            headlineView = findViewById(R.id.adHeadline)
            callToActionView = findViewById(R.id.adCtaText)
            iconView = findViewById(R.id.adAppIcon)
        }

        // TITLE
        (adView.headlineView as TextView).text = nativeAd.headline

        // IMAGE
        adView.mediaView?.mediaContent = nativeAd.mediaContent
        // set lightly transparent background to (blur) background
        inflatedView.findViewById<View>(R.id.dim_background).visibility = View.VISIBLE

        // No main image yields no drawable; the ad still shows, only without the blur background.
        val mediaDrawable: Drawable? = nativeAd.mediaContent?.mainImage

        mediaDrawable?.let {
            setBlurBackground(it)
        }

        // CTA
        if (nativeAd.callToAction == null) {
            // INVISIBLE keeps the call-to-action's layout space, whereas a missing icon uses GONE
            // and frees its space.
            adView.callToActionView?.visibility = INVISIBLE
        } else {
            adView.callToActionView?.visibility = View.VISIBLE
            (adView.callToActionView as TextView).text = nativeAd.callToAction
        }

        // ICON
        if (nativeAd.icon == null) {
            adView.iconView?.visibility = GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)

            // set iconView round corner
            val shape = GradientDrawable()
            // A rounded background together with clipToOutline clips the icon's drawing to the
            // rounded outline.
            shape.cornerRadius = resources.getDimension(R.dimen.native_ad_app_icon_corner_radius)
            val adAppIcon = adView.findViewById<ImageView>(R.id.adAppIcon)
            adAppIcon.background = shape
            adAppIcon.clipToOutline = true

            adView.iconView?.visibility = VISIBLE
        }

        // Registers the ad with the view only after all asset views are set and filled.
        adView.setNativeAd(nativeAd)

        val adTextView = inflatedView.findViewById<TextView>(R.id.adText)
        // The safe calls skip the label when the layout has no adText view.
        adTextView?.setText(ResourceUtils.getStringAdId())
        adTextView?.visibility = VISIBLE
    }

    companion object
}
