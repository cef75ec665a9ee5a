/*
 * Registers transcoders that turn decoded Bitmaps or Drawables into a Model that wraps a gradient
 * computed by GradientExtractor or DrawableGradientExtractor. Each transcoder reads the decoded
 * object from its input and extracts the gradient at once. GradientResource then returns a new
 * Model over that same result on every get.
 */
package com.samsung.android.game.gamehome.utility.image.glide

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.bumptech.glide.Registry
import com.bumptech.glide.load.engine.s
import com.bumptech.glide.load.resource.transcode.e
import com.samsung.android.game.gamehome.utility.image.gradient.DrawableGradientExtractor
import com.samsung.android.game.gamehome.utility.image.gradient.GradientExtractor

// Transcodes decoded bitmaps and drawables into gradient results
object GradientGlide {
    private val bitmapClass: Class<Bitmap> = Bitmap::class.java
    private val drawableClass: Class<Drawable> = Drawable::class.java
    val modelClass: Class<Model> = Model::class.java

    fun registerComponents(registry: Registry) {
        registry.q(bitmapClass, modelClass, BitmapTranscoder())
        registry.q(drawableClass, modelClass, DrawableTranscoder())
    }

    class BitmapTranscoder : e<Bitmap, Model> {
        override fun a(toTranscode: s<Bitmap>, options: com.bumptech.glide.load.e): s<Model> {
            val bitmap = toTranscode.get()
            // Extraction runs on the calling thread each time a transcode happens, and this object
            // does not cache the result.
            return GradientResource(GradientExtractor.extract(bitmap))
        }
    }

    class DrawableTranscoder : e<Drawable, Model> {
        override fun a(toTranscode: s<Drawable>, options: com.bumptech.glide.load.e): s<Model> {
            val drawable = toTranscode.get()
            return GradientResource(DrawableGradientExtractor.extract(drawable))
        }
    }

    /**
     * As a data class, two Models that hold equal results compare equal.
     */
    data class Model(val result: GradientExtractor.GradientResult)

    class GradientResource(private val result: GradientExtractor.GradientResult) : s<Model> {
        override fun a(): Int = 1

        override fun get(): Model = Model(result)

        override fun c() = Unit

        override fun e(): Class<Model> = modelClass
    }
}
