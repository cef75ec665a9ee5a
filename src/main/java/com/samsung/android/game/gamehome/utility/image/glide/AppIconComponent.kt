/*
 * Lets Glide load an installed app's icon from a Model that holds the package name, icon resource
 * id, target density and update markers. getModel builds the Model from PackageManager data.
 * registerComponent adds two steps to the Glide Registry: a pass-through ModelLoader that returns
 * the Model itself as data, keyed by the whole Model, and a ResourceDecoder. The decoder picks a
 * density, reads the drawable from the app's resources and wraps it as a Resource.
 */
package com.samsung.android.game.gamehome.utility.image.glide

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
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
import com.samsung.android.game.gamehome.utility.PlatformUtil

object AppIconComponent {
    /**
     * Because Model is a data class, equals and hashCode cover all five fields, so a changed
     * lastUpdateTime or versionCode gives a different cache key in buildLoadData.
     */
    data class Model(val packageName: String, val iconResource: Int, val densityDpi: Int,
                val lastUpdateTime: Long, val versionCode: Long)

    /**
     * Takes the package name and icon id from the resolved activity, so the activity's own icon is
     * loaded, while the update markers come from packageInfo.
     */
    fun getModel(resolveInfo: ResolveInfo, densityDpi: Int, packageInfo: PackageInfo): Model {
        val activityInfo: ActivityInfo = resolveInfo.activityInfo
        val lastUpdateTime: Long = packageInfo.lastUpdateTime
        val versionCode: Long = getVersionCode(packageInfo)
        return Model(activityInfo.packageName, activityInfo.iconResource, densityDpi, lastUpdateTime, versionCode)
    }

    fun getModel(applicationInfo: ApplicationInfo, densityDpi: Int, packageInfo: PackageInfo): Model {
        val lastUpdateTime: Long = packageInfo.lastUpdateTime
        val versionCode: Long = getVersionCode(packageInfo)
        return Model(applicationInfo.packageName, applicationInfo.icon, densityDpi, lastUpdateTime, versionCode)
    }

    /**
     * Returns longVersionCode when PlatformUtil.overPie() is true; otherwise it widens the int
     * versionCode to Long.
     */
    @Suppress("DEPRECATION")
    private fun getVersionCode(packageInfo: PackageInfo): Long {
        return if (PlatformUtil.overPie()) {
            packageInfo.longVersionCode
        } else {
            packageInfo.versionCode.toLong()
        }
    }

    /**
     * Chains two appends: a Model-to-Model loader so Glide can fetch the Model itself as data,
     * then a decoder from that Model to Drawable.
     */
    internal fun registerComponent(context: Context, registry: Registry) {
        registry.append(modelClass, modelClass, ModelLoaderFactoryImpl())
            .append(modelClass, drawableClass, ResourceDecoderImpl(context))
    }

    private fun getActivityIcon(context: Context, model: Model, densityDpi: Int): Drawable {
        val packageName = model.packageName
        val resId = model.iconResource
        val packageManager = context.packageManager
        // Throws NameNotFoundException if the package is not installed; nothing here catches it,
        // so it reaches the caller of decode.
        val res = packageManager.getResourcesForApplication(packageName)
        // Loads the drawable with a null theme at the given density, and the !! turns a null
        // result into a NullPointerException.
        return res.getDrawableForDensity(resId, densityDpi, null)!!
    }

    internal class ResourceDecoderImpl(val context: Context) : ResourceDecoder<Model, Drawable> {

        override fun decode(model: Model, width: Int, height: Int, options: Options): Resource<Drawable> {
            // Uses the larger side, so a request of 80x100 gives 100.
            val maxSize = width.coerceAtLeast(height)
            val densityDpi = getCorrectedDensityDpi(model, maxSize)
            val drawable = getActivityIcon(context, model, densityDpi)
            return object : DrawableResource<Drawable>(drawable) {
                override fun getResourceClass(): Class<Drawable> {
                    return drawableClass
                }

                // A BitmapDrawable reports its bitmap's byte size, and any other drawable counts
                // as 1 so it still has a nonzero size.
                override fun getSize(): Int {
                    return if (drawable is BitmapDrawable) Util.getBitmapByteSize(
                        drawable.bitmap
                    ) else 1
                }

                override fun recycle() {
                    //Do nothing
                }
            }
        }

        private fun getCorrectedDensityDpi(model: Model, size: Int): Int {
            // A Model that carries an explicit density keeps it; only DEFAULT_DENSITY_DPI (-1)
            // lets the requested size decide.
            if (model.densityDpi != DEFAULT_DENSITY_DPI) {
                return model.densityDpi
            }
            // Picks a density bucket from the requested size
            val density = when {
                size < 48 -> 120
                size < 72 -> 160
                size < 96 -> 240
                size < 144 -> 320
                size < 192 -> 480
                else -> 640
            }

            return density
        }

        override fun handles(model: Model, options: Options): Boolean {
            return true
        }

    }

    private class ModelLoaderFactoryImpl : ModelLoaderFactory<Model, Model> {

        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<Model, Model> {
            return ModelLoaderImpl()
        }

        override fun teardown() {
            /*Do nothing*/
        }
    }

    internal class ModelLoaderImpl : ModelLoader<Model, Model> {
        override fun buildLoadData(
            model: Model,
            width: Int,
            height: Int,
            options: Options
        ): ModelLoader.LoadData<Model> {
            // The key is the Model itself, so two requests with equal Models share cached results.
            return ModelLoader.LoadData(ObjectKey(model), object : DataFetcher<Model> {
                override fun loadData(
                    priority: Priority,
                    callback: DataFetcher.DataCallback<in Model>
                ) {
                    // No I/O happens here; the Model is delivered at once, and the resource read
                    // is left to the decoder.
                    callback.onDataReady(model)
                }

                override fun cleanup() {
                    //Do nothing
                }

                override fun getDataClass(): Class<Model> {
                    return modelClass
                }

                override fun getDataSource(): DataSource {
                    return DataSource.LOCAL
                }

                override fun cancel() {
                    //Do nothing
                }
            })
        }

        override fun handles(model: Model): Boolean {
            return true
        }

    }

    private val modelClass: Class<Model> = Model::class.java
    private val drawableClass: Class<Drawable> = Drawable::class.java
    const val DEFAULT_DENSITY_DPI: Int = -1
}
