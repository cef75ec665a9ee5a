/*
 * Blurs an image and shows it in the ImageView: a drawable resource is decoded and passed to the
 * bitmap path, which enlarges the bitmap by 1.2, runs RenderScript's intrinsic blur at radius 20,
 * and sets the blurred copy as the view's image.
 */
package com.samsung.android.game.gamehome.ui.main.home.top.extension

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.widget.ImageView

fun ImageView.setImageResourceWithBlur(
    resId: Int
) {
    val bitmap = BitmapFactory.decodeResource(resources, resId)
    bitmap?.let {
        setImageBitmapWithBlur(it)
        // The view holds the blurred copy rather than this decoded bitmap, so the decoded one is
        // recycled once the blur has been set.
        bitmap.recycle()
    }
}

fun ImageView.setImageBitmapWithBlur(resourceBitmap: Bitmap) {
    val scaleFactor = 1.2f
    val scaledWidth = (resourceBitmap.width * scaleFactor).toInt()
    // Sizes are truncated by toInt, so a 100x81 bitmap becomes 120x97.
    val scaledHeight = (resourceBitmap.height * scaleFactor).toInt()
    val scaledBitmap = Bitmap.createScaledBitmap(resourceBitmap, scaledWidth, scaledHeight, true)
    val outBitmap = Bitmap.createBitmap(scaledBitmap)

    with(RenderScript.create(context)) {
        val blurScript = ScriptIntrinsicBlur.create(this, Element.U8_4(this))
        val inAllocation = Allocation.createFromBitmap(this, scaledBitmap)
        val outAllocation = Allocation.createFromBitmap(this, outBitmap)
        val blurRadius = 20f
        blurScript.setRadius(blurRadius)
        blurScript.setInput(inAllocation)
        blurScript.forEach(outAllocation)

        outAllocation.copyTo(outBitmap)
        setImageBitmap(outBitmap)
        scaledBitmap.recycle()
    }
}
