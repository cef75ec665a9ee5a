/*
 * Wraps Glide so callers can load URLs, drawable resources and installed apps' icons either into
 * an ImageView or into a callback, with crossfades, placeholders, masks, shadows and chosen
 * disk-cache strategies. Most entry points first check that the view's or context's Activity is
 * neither finishing nor destroyed, and return silently if it is. App icons are resolved into an
 * AppIconComponent.Model by trying the launcher activity first and then the application info;
 * Glide then loads that model. Gradient and colour requests decode into the extractor component's
 * model class, and a ModelTarget subclass tints the extracted colours with a shared dim colour
 * before building the drawable it hands to the callback.
 */
package com.samsung.android.game.gamehome.utility.image

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.UiThread

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.samsung.android.game.gamehome.utility.ColorUtil
import com.samsung.android.game.gamehome.utility.R
import com.samsung.android.game.gamehome.utility.ResourceUtil
import com.samsung.android.game.gamehome.utility.extension.getPackageInfo
import com.samsung.android.game.gamehome.utility.extension.resolveApplicationInfo
import com.samsung.android.game.gamehome.utility.extension.resolveLauncherActivity
import com.samsung.android.game.gamehome.utility.image.glide.AppIconComponent
import com.samsung.android.game.gamehome.utility.image.glide.GradientColorExtractorComponent
import com.samsung.android.game.gamehome.utility.glide.MaskTransformation
import com.samsung.android.game.gamehome.utility.image.glide.transformation.PaddedShadowTransformation

object ImageLoader {
    /**
     * colors holds the already-dimmed values, the same array that was used to build drawable.
     */
    class GradientInfo(
        val drawable: Drawable,
        val colors: IntArray
    )

    /**
     * Forwards to GradientColorExtractor. No offset is stored here; any change lives in that
     * object.
     */
    @JvmStatic
    fun changeGradientSequenceOffset() {
        GradientColorExtractor.changeSequenceOffset()
    }

    /**
     * Unlike the other URL loaders, this one does no lifecycle check and accepts a null url.
     * RESOURCE caches the circle-cropped output rather than the downloaded bytes.
     */
    @JvmStatic
    fun loadImageCircleFromUrl(imageView: ImageView, url: String?, @DrawableRes placeholderResId: Int) {
        var options = RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        // A zero id means no placeholder. The chained result is reassigned so the placeholder
        // stays part of the options applied below.
        if (placeholderResId != 0) {
            options = options.placeholder(placeholderResId)
        }
        Glide.with(imageView)
            .load(url)
            .apply(options)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }

    /**
     * DATA keeps the original downloaded bytes on disk, so one download serves requests of any
     * target size.
     */
    @JvmStatic
    fun loadImageFromUrl(imageView: ImageView, url: String) {
        if (!isLoadableState(imageView)) return

        Glide.with(imageView)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(imageView)
    }

    /**
     * Same as the plain URL load, but the decoded image also passes through the padded shadow
     * transformation.
     */
    @JvmStatic
    fun loadImageFromUrlWithShadow(imageView: ImageView, url: String) {
        if (!isLoadableState(imageView)) return

        Glide.with(imageView)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .transform(getTransformationForShadow(imageView))
            .into(imageView)
    }

    /**
     * The signature mixes cacheKey into Glide's cache keys, so a new key forces a fresh fetch even
     * when the URL is unchanged. The default placeHolderRes of 0 is passed to placeholder
     * unchanged.
     */
    @JvmStatic
    fun loadImageFromUrl(
        imageView: ImageView,
        url: String,
        cacheKey: Any,
        @DrawableRes placeHolderRes: Int = 0
    ) {
        if (!isLoadableState(imageView)) return

        Glide.with(imageView)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .signature(ObjectKey(cacheKey))
            .placeholder(placeHolderRes)
            .into(imageView)
    }

    @JvmStatic
    fun loadImageFromUrl(imageView: ImageView, url: String, @DrawableRes placeHolderRes: Int) {
        if (!isLoadableState(imageView)) return

        Glide.with(imageView)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .placeholder(placeHolderRes)
            .into(imageView)
    }

    /**
     * The result goes to drawableCallback instead of a view. The callback runs once on success;
     * nothing is delivered on failure or when the lifecycle check fails.
     */
    @JvmStatic
    fun loadImageFromUrl(context: Context, url: String, drawableCallback: (drawable: Drawable) -> Unit) {
        if (!isLoadableState(context)) return

        Glide.with(context)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(DrawableDeliverer(drawableCallback))
    }

    /**
     * No disk cache strategy is set, so Glide's default applies, unlike the DATA strategy used by
     * the other URL loaders.
     */
    @JvmStatic
    fun loadImageFromUrlAsBitmap(context: Context, url: String, bitmapCallback: (bitmap: Bitmap) -> Unit) {
        if (!isLoadableState(context)) return

        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(BitmapDeliverer(bitmapCallback))
    }

    /**
     * Decodes into the extractor component's model class instead of a Drawable. sequence selects
     * which gradient colours GradientInfoDeliverer reads from the result.
     */
    @JvmStatic
    fun loadImageFromUrlAsGradientInfo(context: Context, url: String, sequence: Int = 0, infoCallback: (GradientInfo) -> Unit) {
        if (!isLoadableState(context)) return

        val modelClass = GradientColorExtractorComponent.modelClass
        Glide.with(context)
            .`as`(modelClass)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(GradientInfoDeliverer(context, sequence, infoCallback))
    }

    /**
     * Shares its pipeline with the gradient variant, but ColorDrawableDeliverer reduces the result
     * to a single averaged, dimmed colour.
     */
    @JvmStatic
    fun loadImageFromUrlAsColorDrawable(context: Context, url: String, sequence: Int = 0, drawableCallback: (Drawable) -> Unit) {
        if (!isLoadableState(context)) return

        val modelClass = GradientColorExtractorComponent.modelClass
        Glide.with(context)
            .`as`(modelClass)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(ColorDrawableDeliverer(context, sequence, drawableCallback))
    }

    /**
     * MaskTransformation is built from the view's context so it can resolve maskDrawableRes.
     */
    @JvmStatic
    fun loadImageFromUrlWithMask(imageView: ImageView, url: String, @DrawableRes maskDrawableRes: Int) {
        if (!isLoadableState(imageView)) return

        Glide.with(imageView)
            .load(url)
            .transform(MaskTransformation(imageView.context, maskDrawableRes))
            .into(imageView)
    }

    /**
     * Same masking as the URL variant, but the source is a local drawable resource.
     */
    @JvmStatic
    fun loadResourceWithMask(imageView: ImageView, @DrawableRes drawableRes: Int, @DrawableRes maskDrawableRes: Int) {
        if (!isLoadableState(imageView)) return

        Glide.with(imageView)
            .load(drawableRes)
            .transform(MaskTransformation(imageView.context, maskDrawableRes))
            .into(imageView)
    }

    /**
     * Does nothing when neither the launcher activity nor the application info yields a model.
     */
    @JvmStatic
    fun loadAppIcon(imageView: ImageView, packageName: String) {
        if (!isLoadableState(imageView)) return

        val model = getAppIconModel(imageView, packageName)
        if (model != null) {
            loadFromAppIconModel(imageView, model)
        }
    }

    @JvmStatic
    fun loadAppIconWithPlaceholders(
        imageView: ImageView,
        packageName: String,
        @DrawableRes loadingRes: Int,
        @DrawableRes errorRes: Int,
        @DrawableRes fallbackRes: Int
    ) {
        if (!isLoadableState(imageView)) return

        val model = getAppIconModel(imageView, packageName)
        if (model != null) {
            loadFromAppIconModelWithPlaceholders(imageView, model, loadingRes, errorRes, fallbackRes)
        }
    }

    @JvmStatic
    fun loadAppIconOfHighDensity(imageView: ImageView, packageName: String) {
        if (!isLoadableState(imageView)) return

        // DENSITY_DEFAULT is 160, so 160 * 4 = 640 dpi is requested, which asks for the largest
        // icon variant instead of the default -1.
        val model = getAppIconModel(imageView, packageName, DisplayMetrics.DENSITY_DEFAULT * 4)
        if (model != null) {
            loadFromAppIconModel(imageView, model)
        }
    }

    @JvmStatic
    fun loadAppIconOfHighDensityWithPlaceholders(
        imageView: ImageView,
        packageName: String,
        @DrawableRes loadingRes: Int,
        @DrawableRes errorRes: Int,
        @DrawableRes fallbackRes: Int
    ) {
        if (!isLoadableState(imageView)) return

        val model = getAppIconModel(imageView, packageName, DisplayMetrics.DENSITY_DEFAULT * 4)
        if (model != null) {
            loadFromAppIconModelWithPlaceholders(imageView, model, loadingRes, errorRes, fallbackRes)
        }
    }

    @JvmStatic
    fun loadAppIconOfHighDensityWithShadow(imageView: ImageView, packageName: String) {
        if (!isLoadableState(imageView)) return

        val model = getAppIconModel(imageView, packageName, DisplayMetrics.DENSITY_DEFAULT * 4)
        if (model != null) {
            loadFromAppIconModelWithShadow(imageView, model)
        }
    }

    fun loadAppIconWithMask(imageView: ImageView, packageName: String, @DrawableRes maskDrawableRes: Int) {
        if (!isLoadableState(imageView)) return

        val model = getAppIconModel(imageView, packageName)
        if (model != null) {
            loadFromAppIconModelWithMask(imageView, model, maskDrawableRes)
        }
    }

    /**
     * The masked icon is delivered as a Drawable through drawableCallback rather than shown in a
     * view.
     */
    @JvmStatic
    fun loadAppIconWithMaskAsDrawable(
        context: Context,
        packageName: String,
        @DrawableRes maskDrawableRes: Int,
        drawableCallback: (Drawable) -> Unit
    ) {
        if (!isLoadableState(context)) return

        val model = getAppIconModel(context, packageName)
        if (model != null) {
            loadFromAppIconModelWithMaskAsDrawable(context, model, maskDrawableRes, drawableCallback)
        }
    }

    /**
     * Asks for the 640 dpi icon so colour extraction works from the most detailed bitmap.
     */
    @JvmStatic
    fun loadAppIconAsGradientInfo(context: Context, packageName: String, sequence: Int = 0, infoCallback: (GradientInfo) -> Unit) {
        if (!isLoadableState(context)) return

        val model = getAppIconModel(context, packageName, DisplayMetrics.DENSITY_DEFAULT * 4)
        if (model != null) {
            loadFromAppIconModelAsGradientInfo(context, model, sequence, infoCallback)
        }
    }

    @JvmStatic
    fun loadAppIconAsColorDrawable(context: Context, packageName: String, sequence: Int = 0, drawableCallback: (drawable: Drawable) -> Unit) {
        if (!isLoadableState(context)) return

        val model = getAppIconModel(context, packageName, DisplayMetrics.DENSITY_DEFAULT * 4)
        if (model != null) {
            loadFromAppIconModelAsColorDrawable(context, model, sequence, drawableCallback)
        }
    }

    /**
     * Has no lifecycle check and does no Glide work. It dims the two default colours and invokes
     * infoCallback synchronously on the caller's thread.
     */
    @JvmStatic
    fun loadDefaultGradientInfo(context: Context, infoCallback: (GradientInfo) -> Unit) {
        val dimColor = getDimColor(context)
        val colors = applyDim(
            intArrayOf(
                context.getColor(R.color.gamelauncher_gradient_default_color1),
                context.getColor(R.color.gamelauncher_gradient_default_color2)
            ),
            dimColor
        )
        val drawable = GradientUtil.createGradientDrawable(colors)
        infoCallback(GradientInfo(drawable, colors))
    }

    /**
     * The view overload only supplies imageView.context. density is forwarded as is to
     * AppIconComponent.getModel.
     */
    private fun getAppIconModel(imageView: ImageView, packageName: String, density: Int = -1): AppIconComponent.Model? {
        return getAppIconModel(imageView.context, packageName, density)
    }

    /**
     * Returns null at once when no package info is found. Otherwise the launcher activity is tried
     * first, and the application info is used only when that yields no model, so either branch may
     * still return null.
     */
    private fun getAppIconModel(context: Context, packageName: String, density: Int = -1): AppIconComponent.Model? {
        val packageManager = context.packageManager
        val packageInfo = packageManager.getPackageInfo(packageName) ?: return null

        var appIconModel: AppIconComponent.Model? = null

        // First, try to get model using the launcher activity
        val launcherActivity = packageManager.resolveLauncherActivity(packageName)
        if (launcherActivity != null) {
            appIconModel = AppIconComponent.getModel(launcherActivity, density, packageInfo)
            // If model is successfully created, return it
            if (appIconModel != null) {
                return appIconModel
            }
        }

        // If the first attempt fails, try to get model using the application info
        val applicationInfo = packageManager.resolveApplicationInfo(packageName)
        if (applicationInfo != null) {
            appIconModel = AppIconComponent.getModel(applicationInfo, density, packageInfo)
        }

        return appIconModel
    }

    /**
     * Glide.with(imageView) ties the request to the view's lifecycle and replaces any earlier
     * request on that view.
     */
    private fun loadFromAppIconModel(
        imageView: ImageView,
        model: AppIconComponent.Model
    ) {
        Glide.with(imageView)
            .load(model)
            .into(imageView)
    }

    /**
     * loadingRes is shown while loading, errorRes when the load fails, and fallbackRes when the
     * model resolves to null.
     */
    private fun loadFromAppIconModelWithPlaceholders(
        imageView: ImageView,
        model: AppIconComponent.Model,
        @DrawableRes loadingRes: Int,
        @DrawableRes errorRes: Int,
        @DrawableRes fallbackRes: Int
    ) {
        Glide.with(imageView)
            .load(model)
            .placeholder(loadingRes)
            .error(errorRes)
            .fallback(fallbackRes)
            .into(imageView)
    }

    /**
     * The shadow transformation is created for each request from the view's context.
     */
    private fun loadFromAppIconModelWithShadow(imageView: ImageView, model: AppIconComponent.Model) {
        Glide.with(imageView)
            .load(model)
            .transform(getTransformationForShadow(imageView))
            .into(imageView)
    }

    private fun loadFromAppIconModelWithMask(
        imageView: ImageView,
        model: AppIconComponent.Model,
        @DrawableRes maskDrawableRes: Int
    ) {
        Glide.with(imageView)
            .load(model)
            .transform(MaskTransformation(imageView.context, maskDrawableRes))
            .into(imageView)
    }

    /**
     * Masks the icon but delivers it through a CustomTarget, so no view owns the request.
     */
    private fun loadFromAppIconModelWithMaskAsDrawable(
        context: Context,
        model: AppIconComponent.Model,
        @DrawableRes maskDrawableRes: Int,
        drawableCallback: (Drawable) -> Unit
    ) {
        Glide.with(context)
            .load(model)
            .transform(MaskTransformation(context, maskDrawableRes))
            .into(DrawableDeliverer(drawableCallback))
    }

    /**
     * skipMemoryCache(true) prevents the extracted colour result from being served from Glide's
     * memory cache, so each call rebuilds it from the source or from the disk cache.
     */
    private fun loadFromAppIconModelAsGradientInfo(
        context: Context,
        model: AppIconComponent.Model,
        sequence: Int,
        infoCallback: (GradientInfo) -> Unit
    ) {
        val modelClass = GradientColorExtractorComponent.modelClass
        Glide.with(context)
            .`as`(modelClass)
            .load(model)
            .skipMemoryCache(true)
            .into(GradientInfoDeliverer(context, sequence, infoCallback))
    }

    /**
     * Same memory-cache bypass as the gradient variant; the result is reduced to one averaged
     * colour.
     */
    private fun loadFromAppIconModelAsColorDrawable(
        context: Context,
        model: AppIconComponent.Model,
        sequence: Int,
        drawableCallback: (Drawable) -> Unit
    ) {
        val modelClass = GradientColorExtractorComponent.modelClass
        Glide.with(context)
            .`as`(modelClass)
            .load(model)
            .skipMemoryCache(true)
            .into(ColorDrawableDeliverer(context, sequence, drawableCallback))
    }

    /**
     * Adapts a Glide target to a plain callback. With no size given, CustomTarget requests the
     * original size.
     */
    private class DrawableDeliverer(
        private val drawableCallback: (drawable: Drawable) -> Unit
    ) : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            drawableCallback(resource)
        }

        /**
         * Clearing does nothing because there is no view here to reset.
         */
        @UiThread
        override fun onLoadCleared(placeholder: Drawable?) {
            /* No-op */
        }
    }

    /**
     * Bitmap counterpart of DrawableDeliverer, used by loadImageFromUrlAsBitmap.
     */
    private class BitmapDeliverer(
        private val bitmapCallback: (bitmap: Bitmap) -> Unit
    ) : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            bitmapCallback(resource)
        }

        @UiThread
        override fun onLoadCleared(placeholder: Drawable?) {
            /* No-op */
        }
    }

    /**
     * Receives the extractor model, dims the gradient colours for sequence, and builds the
     * gradient drawable handed to infoCallback.
     */
    private class GradientInfoDeliverer(
        val context: Context,
        val sequence: Int,
        val infoCallback: (GradientInfo) -> Unit
    ) : GradientColorExtractorComponent.ModelTarget() {
        override fun onLoaded(model: GradientColorExtractorComponent.Model) {
            val dimColor = getDimColor(context)
            // applyDim overwrites the array returned by getGradientColors in place, and that same
            // array becomes GradientInfo.colors.
            val colors = applyDim(model.result.getGradientColors(sequence), dimColor)
            val drawable = GradientUtil.createGradientDrawable(colors)
            infoCallback(GradientInfo(drawable, colors))
        }
    }

    /**
     * Uses the average colour for sequence instead of the gradient pair and delivers a
     * single-colour drawable.
     */
    private class ColorDrawableDeliverer(
        val context: Context,
        val sequence: Int,
        val drawableCallback: (Drawable) -> Unit
    ) : GradientColorExtractorComponent.ModelTarget() {
        override fun onLoaded(model: GradientColorExtractorComponent.Model) {
            val dimColor = getDimColor(context)
            val color = applyDim(model.result.getAverageColor(sequence), dimColor)
            val drawable = GradientUtil.createColorDrawable(color)
            drawableCallback(drawable)
        }
    }

    /**
     * The dim colour is re-read from resources on each call.
     */
    private fun getDimColor(context: Context): Int {
        return context.getColor(R.color.gamelauncher_gradient_dim)
    }

    /**
     * Mutates colors in place and returns the same array. For example, the default gradient's two
     * fresh entries are each replaced by their dimmed value.
     */
    private fun applyDim(colors: IntArray, dimColor: Int): IntArray {
        colors.forEachIndexed { index, color ->
            colors[index] = applyDim(color, dimColor)
        }
        return colors
    }

    /**
     * Each colour is combined with dimColor through ColorUtil.tintBySrcOver.
     */
    private fun applyDim(color: Int, dimColor: Int) = ColorUtil.tintBySrcOver(color, dimColor)

    /**
     * Builds the shadow that both shadowed loaders apply: the elevation comes from
     * R.dimen.image_shadow_elevation and the shadow falls toward the south-east.
     */
    private fun getTransformationForShadow(imageView: ImageView): PaddedShadowTransformation {
        val context = imageView.context
        return PaddedShadowTransformation(
            context,
            ResourceUtil.getDimension(context, R.dimen.image_shadow_elevation),
            PaddedShadowTransformation.Direction.SOUTHEAST
        )
    }

    /**
     * Branch order matters: Activity is itself a ContextWrapper, so it must be matched first. Only
     * one wrapper level is unwrapped; a wrapper around another wrapper of an Activity, or any
     * non-Application context such as a service, yields false, and the load is skipped.
     */
    private fun isLoadableState(context: Context): Boolean {
        return when {
            context is Activity -> isLoadableState(context)
            context is ContextWrapper && context.baseContext is Activity ->
                isLoadableState(context.baseContext as Activity)

            context is Application -> true
            else -> false
        }
    }

    /**
     * Loading is allowed only while the activity is neither finishing nor destroyed.
     */
    private fun isLoadableState(activity: Activity): Boolean {
        return !activity.isFinishing && !activity.isDestroyed
    }

    /**
     * Delegates to the Context overload using the view's own context.
     */
    private fun isLoadableState(imageView: ImageView): Boolean {
        return isLoadableState(imageView.context)
    }
}
