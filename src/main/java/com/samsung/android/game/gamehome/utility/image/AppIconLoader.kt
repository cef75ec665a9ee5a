/*
 * Loads app icons and remote images into ImageViews through Glide, and skips any request whose
 * view context is not recognized as alive. For installed apps, resolveIconModel builds an
 * AppIconModel from the launcher activity's icon and falls back to the application icon. Glide
 * then decodes that model through the components AppIconGlide registers and applies
 * AdaptiveIconTransformation. The sized variants add placeholder, error and fallback drawables,
 * and URL loads keep the fetched source data in the disk cache.
 */
package com.samsung.android.game.gamehome.utility.image

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

import androidx.annotation.DrawableRes

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.samsung.android.game.gamehome.utility.extension.getApplicationInfoOrNull
import com.samsung.android.game.gamehome.utility.extension.getLauncherResolveInfo
import com.samsung.android.game.gamehome.utility.extension.getPackageInfoOrNull
import com.samsung.android.game.gamehome.utility.extension.isFinishingOrDestroyed
import com.samsung.android.game.gamehome.utility.image.glide.AppIconGlide
import com.samsung.android.game.gamehome.utility.image.glide.AppIconGlide.AppIconModel
import com.samsung.android.game.gamehome.utility.image.glide.transformation.AdaptiveIconTransformation

object AppIconLoader {

    fun resolveIconModel(
        context: Context,
        packageName: String,
        densityDpi: Int
    ): AppIconModel? {
        val packageManager = context.packageManager

        // An unknown or uninstalled package yields null, so the load methods return without
        // touching the view.
        val packageInfo = packageManager.getPackageInfoOrNull(packageName) ?: return null

        // Launcher-first icon model
        val resolveInfo = packageManager.getLauncherResolveInfo(packageName)
        if (resolveInfo != null) {
            val model = AppIconGlide.createModelFromResolve(resolveInfo, densityDpi, packageInfo)
            if (model != null) {
                return model
            }
        }

        // Fallback: use ApplicationInfo icon
        val appInfo = packageManager.getApplicationInfoOrNull(packageName)
        // If neither source gives a model, null propagates and the view keeps whatever it showed
        // before.
        return if (appInfo != null) {
            AppIconGlide.createModelFromApplication(appInfo, densityDpi, packageInfo)
        } else {
            null
        }
    }

    /**
     * The default of -1 tells AppIconDecoder.resolveDensity to choose a density from the requested
     * target size instead of using a fixed one.
     */
    fun resolveIconModelForView(
        view: ImageView,
        packageName: String,
        densityDpi: Int = -1
    ): AppIconModel? {
        return resolveIconModel(view.context, packageName, densityDpi)
    }

    fun isActivityAlive(activity: Activity): Boolean {
        return !activity.isFinishingOrDestroyed()
    }

    /**
     * Only one level of ContextWrapper is unwrapped, so a context wrapped twice, or a Service,
     * yields false and no load happens. An Application context always counts as alive.
     */
    fun isContextAlive(context: Context): Boolean {
        return when {
            context is Activity -> isActivityAlive(context)
            context is ContextWrapper && context.baseContext is Activity -> {
                isActivityAlive(context.baseContext as Activity)
            }
            context is Application -> true
            else -> false
        }
    }

    fun isViewContextAlive(view: ImageView): Boolean {
        return isContextAlive(view.context)
    }

    @JvmStatic
    fun loadAppIcon(view: ImageView, packageName: String) {
        // Glide.with throws for a destroyed activity, so this check comes before any Glide call.
        if (!isViewContextAlive(view)) return
        val model = resolveIconModelForView(view, packageName) ?: return
        setIconIntoView(view, model)
    }

    @JvmStatic
    fun loadAppIconSized(
        view: ImageView,
        packageName: String,
        @DrawableRes previewFallback: Int,
        @DrawableRes resourceFallback: Int,
        @DrawableRes genericFallback: Int
    ) {
        if (!isViewContextAlive(view)) return
        val model = resolveIconModelForView(view, packageName) ?: return
        setIconIntoViewSized(view, model, previewFallback, resourceFallback, genericFallback)
    }

    fun loadUri(view: ImageView, uri: Uri) {
        if (!isViewContextAlive(view)) return
        Glide.with(view).load(uri).into(view)
    }

    @JvmStatic
    fun loadUrl(view: ImageView, url: String) {
        if (!isViewContextAlive(view)) return
        // DATA caches the downloaded source bytes rather than transformed results, so the same URL
        // at another size decodes from disk without fetching it again.
        Glide.with(view).load(url).diskCacheStrategy(DiskCacheStrategy.DATA).into(view)
    }

    @JvmStatic
    fun loadUrlSized(view: ImageView, url: String, @DrawableRes fallback: Int) {
        if (!isViewContextAlive(view)) return
        Glide.with(view).load(url).diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(fallback).into(view)
    }

    fun setIconIntoView(view: ImageView, iconInfo: AppIconModel) {
        // The transformation targets Drawable results, which is the class AppIconDecoder produces
        // for an AppIconModel.
        Glide.with(view)
            .load(iconInfo)
            .transform(Drawable::class.java, AdaptiveIconTransformation())
            .into(view)
    }

    fun setIconIntoViewSized(
        view: ImageView,
        iconInfo: AppIconModel,
        @DrawableRes previewFallback: Int,
        @DrawableRes resourceFallback: Int,
        @DrawableRes genericFallback: Int
    ) {
        // The placeholder shows while loading and the error drawable shows when the load fails.
        // The fallback applies to a null model, which loadAppIconSized already filters out before
        // calling this.
        Glide.with(view)
            .load(iconInfo)
            .transform(Drawable::class.java, AdaptiveIconTransformation())
            .placeholder(previewFallback)
            .error(resourceFallback)
            .fallback(genericFallback)
            .into(view)
    }
}
