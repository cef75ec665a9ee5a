/*
 * Draws an ImageSpan's drawable centred on the font box instead of sitting on the baseline, and
 * reports line metrics sized to the drawable around that same centre, both computed from the
 * paint's fontMetricsInt.
 */
package com.samsung.android.game.gamehome.utility.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class CenteredImageSpan(drawable: Drawable?) : ImageSpan(drawable!!) {

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val drawable = drawable
        canvas.save()
        val fm = paint.fontMetricsInt
        // With ascent -40, descent 10 and a 30 px drawable, transY = y + (10 - 25 - 15) = y - 30,
        // which puts the drawable's middle at y - 15, the middle of the font box.
        val transY = y + (fm.descent - (fm.descent - fm.ascent) / 2 - (drawable.bounds.bottom - drawable.bounds.top) / 2)
        canvas.translate(x, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val d = drawable
        val rect = d.bounds
        if (fm != null) {
            val fmPaint = paint.fontMetricsInt
            val fontHeight = fmPaint.descent - fmPaint.ascent
            val drHeight = rect.bottom - rect.top
            val centerY = fmPaint.ascent + fontHeight / 2

            // With the same numbers centerY is -15, so ascent and top become -30 and bottom and
            // descent become 0; the returned width is the drawable's right bound.
            fm.ascent = centerY - drHeight / 2
            fm.top = fm.ascent
            fm.bottom = centerY + drHeight / 2
            fm.descent = fm.bottom
        }
        return rect.right
    }
}
