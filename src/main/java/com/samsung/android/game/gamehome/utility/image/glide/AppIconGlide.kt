/*
 * Plugs installed-app icons into Glide as a custom model. AppIconModel identifies an icon by
 * package, resource id and density. It also carries the update time and version code, so updating
 * an app changes the cache key. registerComponents wires a pass-through loader that hands the
 * model directly to AppIconDecoder. The decoder reads the drawable from the target package's
 * resources, at the density the model gives or one chosen from the request size.
 */
package com.samsung.android.game.gamehome.utility.image.glide

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import androidx.annotation.DrawableRes

import com.bumptech.glide.Priority
import com.bumptech.glide.Registry
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.resource.drawable.DrawableResource
import com.bumptech.glide.signature.ObjectKey
import com.bumptech.glide.util.Util

import com.samsung.android.game.gamehome.utility.DeviceUtils

object AppIconGlide {
    /**
     * Data class equality covers all five fields, and ObjectKey(model) relies on equals and
     * hashCode, so a change in any field is a cache miss.
     */
    data class AppIconModel(
        val packageName: String,
        @DrawableRes val iconResource: Int,
        val densityDpi: Int,
        val lastUpdateTime: Long,
        val versionCode: Long
    ) {
        override fun toString(): String =
            "Model(packageName=$packageName, iconResource=$iconResource, densityDpi=$densityDpi, " +
                "lastUpdateTime=$lastUpdateTime, versionCode=$versionCode)"
    }

    class AppIconLoaderFactory : ModelLoaderFactory<AppIconModel, AppIconModel> {
        override fun build(
            multiFactory: MultiModelLoaderFactory
        ): ModelLoader<AppIconModel, AppIconModel> = AppIconModelLoader()

        override fun teardown() = Unit
    }

    /**
     * Nothing is fetched here: the data is the model itself, reported as LOCAL, and AppIconDecoder
     * does the real work.
     */
    class AppIconModelLoader : ModelLoader<AppIconModel, AppIconModel> {
        override fun buildLoadData(
            model: AppIconModel,
            width: Int,
            height: Int,
            options: Options
        ): ModelLoader.LoadData<AppIconModel> = ModelLoader.LoadData(
            ObjectKey(model),
            object : DataFetcher<AppIconModel> {
                // Cleanup and cancel have nothing to release or abort, because loadData delivers
                // the model synchronously.
                override fun cleanup() = Unit

                override fun cancel() = Unit

                override fun getDataClass(): Class<AppIconModel> = modelClass

                override fun getDataSource(): DataSource = DataSource.LOCAL

                override fun loadData(
                    priority: Priority,
                    callback: DataFetcher.DataCallback<in AppIconModel>
                ) = callback.onDataReady(model)
            }
        )

        override fun handles(model: AppIconModel): Boolean = true
    }

    class AppIconDecoder(private val context: Context) : ResourceDecoder<AppIconModel, Drawable> {
        /**
         * The larger side of the request drives the density, e.g. a 150x120 request with
         * densityDpi -1 uses size 150, which gives 480 dpi.
         */
        override fun decode(
            model: AppIconModel,
            width: Int,
            height: Int,
            options: Options
        ): Resource<Drawable> = object : DrawableResource<Drawable>(
            loadDrawableForDensity(context, model, resolveDensity(model, maxOf(width, height)))
        ) {
            // Bitmap byte size for bitmap drawables, 1 otherwise
            override fun getSize(): Int = (drawable as? BitmapDrawable)?.let { Util.getBitmapByteSize(it.bitmap) }
                ?: 1

            // Nothing is pooled, so there is nothing to hand back, and the drawable is simply
            // dropped.
            override fun recycle() = Unit

            override fun getResourceClass(): Class<Drawable> = drawableClass
        }

        /**
         * An explicit densityDpi wins. Otherwise sizes below 144 map to 320, below 192 to 480, and
         * anything larger to 640, e.g. 100 → 320, 191 → 480, 192 → 640.
         */
        fun resolveDensity(model: AppIconModel, size: Int): Int {
            if (model.densityDpi != -1) return model.densityDpi

            return when {
                size < 144 -> 320
                size < 192 -> 480
                else -> 640
            }
        }

        override fun handles(
            model: AppIconModel,
            options: Options
        ): Boolean = true
    }

    /**
     * longVersionCode is read only when DeviceUtils.isAllowedForUser() is true; otherwise the int
     * versionCode is widened to Long.
     */
    fun getVersionCodeCompat(info: PackageInfo): Long =
        if (DeviceUtils.isAllowedForUser()) {
            info.longVersionCode
        } else {
            @Suppress("DEPRECATION")
            info.versionCode.toLong()
        }

    fun createModelFromApplication(
        applicationInfo: ApplicationInfo,
        densityDpi: Int,
        packageInfo: PackageInfo
    ): AppIconModel? {
        val model = AppIconModel(
            applicationInfo.packageName,
            applicationInfo.icon,
            densityDpi,
            packageInfo.lastUpdateTime,
            getVersionCodeCompat(packageInfo)
        )
        return model
    }

    fun createModelFromResolve(
        resolveInfo: ResolveInfo,
        densityDpi: Int,
        packageInfo: PackageInfo
    ): AppIconModel? = resolveInfo.activityInfo.let {
        AppIconModel(
            it.packageName,
            it.iconResource,
            densityDpi,
            packageInfo.lastUpdateTime,
            getVersionCodeCompat(packageInfo)
        )
    }

    private val drawableClass: Class<Drawable> = Drawable::class.java
    private val modelClass: Class<AppIconModel> = AppIconModel::class.java

    private fun loadDrawableForDensity(
        context: Context,
        iconInfo: AppIconModel,
        density: Int
    ): Drawable {
        val packageName = iconInfo.packageName
        val iconResource = iconInfo.iconResource
        // getResourcesForApplication throws NameNotFoundException if the package is gone when
        // decoding runs, and the !! throws if the resource yields no drawable.
        val resources = context.packageManager.getResourcesForApplication(packageName)
        return resources.getDrawableForDensity(iconResource, density, null)!!
    }

    /**
     * Both entries are needed: the first maps the model class to itself through the loader
     * factory, and the second decodes that data into a Drawable.
     */
    fun registerComponents(context: Context, registry: Registry) {
        registry
            .append(AppIconModel::class.java, modelClass, AppIconLoaderFactory())
            .append(modelClass, drawableClass, AppIconDecoder(context))
    }
}
