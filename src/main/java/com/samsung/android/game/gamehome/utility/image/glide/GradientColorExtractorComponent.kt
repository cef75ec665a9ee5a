/*
 * Lets Glide deliver a gradient color result instead of an image. registerComponent adds
 * transcoders from Bitmap and from Drawable to Model. These run GradientColorExtractor.extract or
 * GradientUtil.extractGradientColor on the decoded image and wrap the result in ModelResourceImpl.
 * Callers receive the result through a ModelTarget subclass, whose onLoaded gets the Model.
 */
package com.samsung.android.game.gamehome.utility.image.glide

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Registry
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.samsung.android.game.gamehome.utility.image.GradientColorExtractor
import com.samsung.android.game.gamehome.utility.image.GradientUtil

object GradientColorExtractorComponent {
    data class Model(val result: GradientColorExtractor.Result)

    /**
     * Subclasses implement only onLoaded, and clearing the target does nothing.
     */
    abstract class ModelTarget : CustomTarget<Model>() {
        override fun onLoadCleared(placeholder: Drawable?) {
            // Do nothing
        }

        override fun onResourceReady(
            model: Model,
            transition: Transition<in Model>?
        ) {
            onLoaded(model)
        }

        abstract fun onLoaded(model: Model)
    }

    private class ModelResourceImpl(private val result: GradientColorExtractor.Result) : Resource<Model> {
        override fun getResourceClass(): Class<Model> {
            return modelClass
        }

        /**
         * Builds a fresh Model on each call, and data class equality makes these copies equal to
         * one another.
         */
        override fun get(): Model {
            return Model(result)
        }

        /**
         * Reports a fixed size of 1 whatever the result holds.
         */
        override fun getSize(): Int {
            return 1
        }

        override fun recycle() {
            // Do nothing
        }
    }

    private class BitmapModelTranscoder : ResourceTranscoder<Bitmap, Model> {
        override fun transcode(
            toTranscode: Resource<Bitmap>,
            options: Options
        ): Resource<Model> {
            // Extraction runs on the decoded bitmap during transcoding, before the target is
            // called.
            val bitmap = toTranscode.get()
            val result = GradientColorExtractor.extract(bitmap)
            return ModelResourceImpl(
                result
            )
        }

    }

    private class DrawableModelTranscoder : ResourceTranscoder<Drawable, Model> {
        override fun transcode(
            toTranscode: Resource<Drawable>,
            options: Options
        ): Resource<Model> {
            val drawable = toTranscode.get()
            val result = GradientUtil.extractGradientColor(drawable)
            return ModelResourceImpl(
                result
            )
        }

    }

    /**
     * register places each transcoder by its source class, so both a Bitmap decode and a Drawable
     * decode can end as Model.
     */
    internal fun registerComponent(registry: Registry) {
        registry
            .register(
                bitmapClass, modelClass,
                BitmapModelTranscoder()
            )
            .register(
                drawableClass, modelClass,
                DrawableModelTranscoder()
            )
    }

    private val bitmapClass: Class<Bitmap> = Bitmap::class.java
    private val drawableClass: Class<Drawable> = Drawable::class.java
    val modelClass: Class<Model> = Model::class.java
}
