/*
 * Wraps any Drawable as a Glide Resource of type Drawable, sized by bitmap bytes for a
 * BitmapDrawable and 1 otherwise.
 */
package com.samsung.android.game.gamehome.utility.image.glide

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.resource.drawable.DrawableResource
import com.bumptech.glide.util.Util

class DrawableResourceImpl(drawable: Drawable) : DrawableResource<Drawable>(drawable) {
    override fun getResourceClass(): Class<Drawable> {
        return Drawable::class.java
    }

    override fun getSize(): Int {
        return if (drawable is BitmapDrawable) Util.getBitmapByteSize(
            (drawable as BitmapDrawable).bitmap
        ) else 1
    }

    /**
     * Leaves the drawable alone on recycle, so nothing is returned to a pool.
     */
    override fun recycle() {
        // Do nothing
    }
}
