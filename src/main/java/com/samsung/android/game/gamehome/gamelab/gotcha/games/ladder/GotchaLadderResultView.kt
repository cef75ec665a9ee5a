/*
 * Draws one result slot of the ladder game. It paints a filled background, then either a centered
 * edit icon when no bitmap is set or the set bitmap scaled into the frame, and finally a border
 * whose color callers can change. invalidateDrawData computes all the rectangles and the
 * background color, and it runs after a changed layout and on setBitmap. onDraw only reads those
 * precomputed values.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.games.ladder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaHelper

class GotchaLadderResultView(
    context: Context,
    attrs: AttributeSet?,
) : View(context, attrs) {
    private val defaultColor = GotchaHelper.resColor(this, R.color.gotcha_game_ladder_empty_result_color)
    private val resultBgColor = GotchaHelper.resColor(this, R.color.color_000000)

    private val borderPaint = Paint().apply {
        color = defaultColor
        strokeWidth = resources.getDimension(R.dimen.gotcha_game_ladder_result_view_stroke)
        style = Paint.Style.STROKE
    }

    private val backgroundPaint = Paint().apply {
        color = defaultColor
        isAntiAlias = true
    }

    private val fullRect = RectF()
    private val borderRect = RectF()

    private val emptyBitmap = BitmapFactory.decodeResource(resources, R.drawable.gotcha_edit)
    private val emptyBitmapRect = Rect()
    private val emptyBitmapToDrawRect = RectF()
    private val emptyBitmapSize: Float
    /**
     * Assigning this property directly skips the rect and background color update that setBitmap
     * does, so the old geometry is used until the next changed layout or setBitmap call.
     */
    internal var bitmap: Bitmap? = null
    private val bitmapRect = Rect()
    private val bitmapToDrawRect = RectF()

    internal val isEmpty: Boolean
        get() = bitmap == null

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.GotchaLadderResultView
        )
        // The icon size comes from the layout attribute and falls back to the dimension resource
        // when the attribute is absent.
        emptyBitmapSize = typedArray.getDimension(
            R.styleable.GotchaLadderResultView_lab_gotcha_ladder_result_view_empty_image_size,
            GotchaHelper.resDim(this, R.dimen.gotcha_game_ladder_result_view_empty_icon_size)
        )
        typedArray.recycle()
    }

    fun setBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
        invalidateDrawData()
        invalidate()
    }

    fun getBitmap(): Bitmap? {
        return bitmap
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The border is drawn last, so it covers the edge of the image.
        canvas.drawRect(fullRect, backgroundPaint)
        if (isEmpty) {
            canvas.drawBitmap(emptyBitmap, emptyBitmapRect, emptyBitmapToDrawRect, null)
        } else {
            bitmap?.let { canvas.drawBitmap(it, bitmapRect, bitmapToDrawRect, null) }
        }
        canvas.drawRect(borderRect, borderPaint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            invalidateDrawData()
        }
    }

    private fun invalidateDrawData() {
        fullRect.set(0f, 0f, width.toFloat(), height.toFloat())

        borderRect.set(fullRect)
        // A stroke is centered on its rect's edge, so insetting by half its width keeps the whole
        // border inside the view.
        borderRect.inset(borderPaint.strokeWidth / 2f, borderPaint.strokeWidth / 2f)

        emptyBitmapRect.set(0, 0, emptyBitmap.width, emptyBitmap.height)

        // Centers the icon at its fixed size, so a 100-pixel-wide view with a 40-pixel icon puts
        // the icon's left edge at 30.
        val emptyBitmapLeft = (width - emptyBitmapSize) / 2f
        val emptyBitmapTop = (height - emptyBitmapSize) / 2f
        emptyBitmapToDrawRect.set(
            emptyBitmapLeft, emptyBitmapTop,
            emptyBitmapLeft + emptyBitmapSize,
            emptyBitmapTop + emptyBitmapSize
        )

        bitmap?.let {
            bitmapRect.set(0, 0, it.width, it.height)

            bitmapToDrawRect.set(borderRect)
            // A second half-stroke inset places the bitmap just inside the border's inner edge,
            // and the bitmap is stretched to fill that rect without keeping its aspect ratio.
            bitmapToDrawRect.inset(borderPaint.strokeWidth / 2, borderPaint.strokeWidth / 2)

            // A set bitmap gets the result background color behind it, while an empty slot uses
            // the default color for both its fill and its border.
            backgroundPaint.color = resultBgColor
        } ?: run {
            backgroundPaint.color = defaultColor
        }
    }

    /**
     * Changes only the border color, so the fill keeps the color chosen in invalidateDrawData.
     */
    fun setColor(color: Int) {
        borderPaint.color = color
        invalidate()
    }

    fun resetColor() {
        setColor(defaultColor)
    }
}
