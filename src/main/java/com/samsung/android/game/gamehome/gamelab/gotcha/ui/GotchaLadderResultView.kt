/*
 * Draws a rounded tile that shows a tinted placeholder when no bitmap is set, and otherwise an
 * animated image, a bitmap and a stroked border. Content comes in through setContent. The bitmap
 * setter and setAnimatedImage both call updateGeometry, which rebuilds the shared rects, clip
 * path, bitmap shader and animation matrix from the current view size; onLayout repeats this
 * whenever the size changes. onDraw only reads that prepared state, so geometry must be updated
 * before each invalidate for the new content to show correctly.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Matrix.ScaleToFit.FILL
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader.TileMode.CLAMP
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import com.samsung.android.game.gamehome.gamelab.ColorRes
import com.samsung.android.game.gamehome.gamelab.GamelabDimens
import com.samsung.android.game.gamehome.gamelab.GamelabDrawables
import com.samsung.android.game.gamehome.gamelab.StyleableResIds
import com.samsung.android.game.gamehome.gamelab.utility.DimensionHelper
import kotlin.math.min

class GotchaLadderResultView(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs) {
    private val emptyFillColor = DimensionHelper.getColor(this, ColorRes.emptyFill)
    private val strokeColor = DimensionHelper.getColor(this, ColorRes.stroke)
    private val imageFillColor = DimensionHelper.getColor(this, ColorRes.imageFill)
    /**
     * Decoded once per view and drawn in place of content while bitmap is null.
     */
    private val emptyBitmap = BitmapFactory.decodeResource(resources, GamelabDrawables.empty_image)
    private val strokePaint = Paint().apply {
        color = strokeColor
        strokeWidth = resources.getDimension(GamelabDimens.stroke_width)
        style = Paint.Style.STROKE
        isAntiAlias = true
    }
    private val fillPaint = Paint().apply {
        color = emptyFillColor
        isAntiAlias = true
    }
    private val cornerRadius = DimensionHelper.getDimension(this, GamelabDimens.corner_radius)
    private val clipPath = Path()

    private val bounds = RectF()
    private val contentRect = RectF()
    private val strokeRect = RectF()

    private val emptySourceRect = Rect()
    private val emptyDestRect = RectF()
    private val emptyPaint = Paint().apply {
        // SRC_IN keeps the placeholder's alpha shape but replaces every visible pixel's colour
        // with the emptyTint colour.
        colorFilter = PorterDuffColorFilter(
            DimensionHelper.getColor(this@GotchaLadderResultView, ColorRes.emptyTint),
            PorterDuff.Mode.SRC_IN
        )
    }

    private val bitmapRect = RectF()
    private val imageRect = RectF()
    private val imagePaint = Paint().apply { isAntiAlias = true }

    private var animatedImage: AnimatedImageDrawable? = null
    private var animMatrix: Matrix? = null

    var bitmap: Bitmap? = null
        /**
         * The setter is private, so callers go through setContent; it drops any running animation
         * first, then recomputes geometry before invalidating so onDraw sees the new rects.
         */
        private set(newBitmap) {
            field = newBitmap
            stopAnimation()
            updateGeometry()
            invalidate()
        }

    private var emptyBitmapSize: Float = 0F

    init {
        // The styled attribute overrides the dimension-resource default, and the typed array is
        // recycled right after reading.
        context.obtainStyledAttributes(attrs, StyleableResIds.GotchaLadderResultView).apply {
            emptyBitmapSize = getDimension(
                StyleableResIds.GotchaLadderResultView_lab_gotcha_ladder_result_view_empty_image_size,
                DimensionHelper.getDimension(this@GotchaLadderResultView, GamelabDimens.empty_bitmap_size)
            )
        }.recycle()
    }

    fun isEmpty() = bitmap == null

    fun hasAnimation() = animatedImage != null

    /**
     * The colour lasts only until the next updateGeometry with a bitmap present, which resets
     * strokePaint to strokeColor.
     */
    fun setColor(colorValue: Int) {
        strokePaint.color = colorValue
        invalidate()
    }

    /** Reset stroke color to default */
    fun resetStrokeColor() {
        // strokeColor is never reassigned, so this restores the resource colour.
        setColor(strokeColor)
    }

    /**
     * No invalidate here; the new size shows on the next draw.
     */
    fun setEmptyBitmapSize(size: Float) {
        emptyBitmapSize = size
        updateGeometry()
    }

    fun setContent(bitmap: Bitmap?, animatedImageDrawable: Drawable?) {
        // The bitmap goes first because its setter clears any animation; a null or non-animated
        // drawable therefore leaves no animation running.
        this.bitmap = bitmap
        if (animatedImageDrawable is AnimatedImageDrawable) {
            setAnimatedImage(animatedImageDrawable)
        }
    }

    private fun setAnimatedImage(imageDrawable: AnimatedImageDrawable?) {
        if (imageDrawable == null) {
            stopAnimation()
        }

        // The previous drawable is stopped before the new one replaces it, and the new one loops
        // forever.
        animatedImage?.stop()
        imageDrawable?.apply {
            setVisible(true, true)
            repeatCount = AnimatedImageDrawable.REPEAT_INFINITE
            start()
        }

        animatedImage = imageDrawable
        updateGeometry()
        invalidate()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // width and height are zero before layout, so geometry is rebuilt whenever the bounds
        // change.
        if (changed) updateGeometry()
    }

    private fun updateGeometry() {
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())

        contentRect.set(bounds)

        bitmap?.let { bmp ->
            val sw = strokePaint.strokeWidth
            // The stroke is centred on its path, so insetting by half its width keeps it inside
            // the view; imageRect is inset another half so the bitmap starts at the stroke's inner
            // edge. Example: 100x100 view, stroke 4 gives strokeRect 2..98 and imageRect 4..96.
            strokeRect.set(bounds)
            strokeRect.inset(sw * 0.5f, sw * 0.5f)
            strokePaint.color = strokeColor

            contentRect.set(strokeRect)

            fillPaint.color = imageFillColor

            bitmapRect.set(0f, 0f, bmp.width.toFloat(), bmp.height.toFloat())
            imageRect.set(strokeRect)
            imageRect.inset(sw * 0.5f, sw * 0.5f)

            val shader = BitmapShader(bmp, CLAMP, CLAMP)
            val shaderMatrix = Matrix().apply {
                reset()
                val scale = if (bitmapRect.width() > imageRect.width() ||
                    imageRect.height() > imageRect.height()
                ) {
                    min(imageRect.width() / bitmapRect.width(),
                        imageRect.height() / bitmapRect.height())
                } else 1F

                val dx = (imageRect.width() - bitmapRect.width() * scale) * 0.5F + 0.5F
                val dy = (imageRect.height() - bitmapRect.height() * scale) * 0.5F + 0.5F

                setScale(scale, scale)
                postTranslate(dx, dy)
            }
            // The local matrix ends up mapping the whole bitmap onto imageRect with FILL, so the
            // bitmap is stretched in x and y independently to fill it.
            shaderMatrix.setRectToRect(bitmapRect, imageRect, FILL)
            shader.setLocalMatrix(shaderMatrix)
            imagePaint.shader = shader
        } ?: run {
            // Without a bitmap, contentRect stays at the full view bounds.
            computeEmptyBounds(bounds)
            fillPaint.color = emptyFillColor
        }

        animatedImage?.let {
            val aMatrix = Matrix()
            val w = it.intrinsicWidth
            val h = it.intrinsicHeight

            // Fits the drawable inside contentRect with its aspect ratio kept and centres it.
            // Example: a 200x100 drawable in 96x96 gives scale 0.48, size 96x48 and dy 24.
            val scale = min(
                contentRect.width() / w, contentRect.height() / h)
            val dx = (contentRect.width() - w * scale) * 0.5F
            val dy = (contentRect.height() - h * scale) * 0.5F

            aMatrix.setScale(scale, scale)
            aMatrix.postTranslate(dx, dy)

            animMatrix = aMatrix
        }

        clipPath.reset()
        // The clip follows contentRect, so it shrinks to the stroke path when a bitmap is shown.
        clipPath.addRoundRect(contentRect, cornerRadius, cornerRadius, Path.Direction.CW)
        clipPath.close()
    }

    private fun computeEmptyBounds(available: RectF) {
        val w = emptyBitmap.width
        val h = emptyBitmap.height

        emptySourceRect.set(0, 0, w, h)

        // The placeholder is capped by emptyBitmapSize and the available space, then scaled
        // uniformly and centred. Example: 300x200 available, size 120, 60x40 bitmap gives scale 2,
        // 120x80, left 90, top 60.
        val targetW = min(available.width(), emptyBitmapSize)
        val targetH = min(available.height(), emptyBitmapSize)

        val scale = min(targetW / w, targetH / h)

        val drawW = w * scale
        val drawH = h * scale

        val left = (available.width() - drawW) * 0.5F
        val top = (available.height() - drawH) * 0.5F

        emptyDestRect.set(left, top, left + drawW, top + drawH)
    }

    private fun stopAnimation() {
        animatedImage?.stop()
        animatedImage = null
        animMatrix = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The saved count lets restoreToCount drop the clip before the stroke is drawn.
        val saveCount = canvas.save()
        canvas.clipPath(clipPath)
        canvas.drawRoundRect(contentRect, cornerRadius, cornerRadius, fillPaint)

        if (isEmpty()) {
            canvas.drawBitmap(emptyBitmap, emptySourceRect, emptyDestRect, emptyPaint)
            canvas.restoreToCount(saveCount)
        } else {
            // The inner save keeps the animation matrix from also transforming the bitmap drawn
            // after it.
            canvas.save()

            animMatrix?.let { m -> canvas.concat(m) }
            animatedImage?.draw(canvas)

            canvas.restore()

            if (bitmap != null) {
                canvas.drawRoundRect(imageRect, cornerRadius, cornerRadius, imagePaint)
            }
            canvas.restoreToCount(saveCount)
            // The stroke is drawn after the clip is removed, so its outer half is not cut off by
            // the rounded clip.
            canvas.drawRoundRect(strokeRect, cornerRadius, cornerRadius, strokePaint)
        }
    }
}
