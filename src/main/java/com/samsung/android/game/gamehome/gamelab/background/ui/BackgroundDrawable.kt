/*
 * Draws a bitmap inside the drawable's bounds through a BitmapShader whose local matrix places the
 * bitmap according to an ImageView.ScaleType, with an optional corner radius. onBoundsChange and
 * setScaleType recompute the matrix and the painted rectangle in updateShaderMatrix, which only
 * raises a rebuild flag. draw then builds the shader lazily, recomputes the bottom corner arcs and
 * paints a rounded rectangle. Thick arcs drawn with a copy of the same shader paint then fill the
 * two bottom corners back to square, so only the top corners look rounded.
 */
package com.samsung.android.game.gamehome.gamelab.background.ui

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.widget.ImageView
import kotlin.math.sqrt

class BackgroundDrawable(private val sourceBitmap: Bitmap) : Drawable() {

    private val boundsRect = RectF() // 바운드 범위에 따라서 변하는 범위

    private val bitmapWidth = sourceBitmap.width
    private val bitmapHeight = sourceBitmap.height

    /**
     * Until the first onBoundsChange this is the bitmap's own size; afterwards it is copied from
     * borderRect.
     */
    private val drawableRect = RectF(0f, 0f, bitmapWidth.toFloat(), bitmapHeight.toFloat()) // 실제 그릴 범위
    private val bitmapRect = RectF(0f, 0f, bitmapWidth.toFloat(), bitmapHeight.toFloat())

    private val bitmapPaint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    /**
     * Where the placed bitmap lands in bounds coordinates, computed per scale type.
     */
    private val borderRect = RectF()
    private val shaderMatrix = Matrix()
    /**
     * Replaced by a fresh copy of bitmapPaint each time the shader is rebuilt, so the arcs sample
     * the same shader.
     */
    private var cornersPaint = Paint()
    private val leftBottomCorner = RectF()
    private val rightBottomCorner = RectF()

    private var cornerRadius = 0.0f

    private var tileModeX: Shader.TileMode = Shader.TileMode.CLAMP
    private var tileModeY: Shader.TileMode = Shader.TileMode.CLAMP

    /**
     * Raised by matrix and radius changes and cleared by draw once the shader has been rebuilt.
     */
    private var isNeedRebuildShader = true

    /**
     * Assigning this directly does not recompute the matrix; setScaleType does.
     */
    internal var scaleType = ImageView.ScaleType.FIT_CENTER

    private fun updateShaderMatrix() {
        var dx: Float
        var dy: Float
        val scale: Float

        // No scaling, only centering; the added 0.5f rounds the offset. Example: bounds 100 wide,
        // bitmap 60 wide gives dx = 20.5.
        if (scaleType == ImageView.ScaleType.CENTER) {

            borderRect.set(boundsRect)

            shaderMatrix.apply {
                reset()
                setTranslate((borderRect.width() - bitmapWidth) * 0.5f + 0.5f, (borderRect.height() - bitmapHeight) * 0.5f + 0.5f)
            }
        } else if (scaleType == ImageView.ScaleType.CENTER_CROP) {

            borderRect.set(boundsRect)

            dx = 0f
            dy = 0f

            shaderMatrix.reset()

            // Compares aspect ratios by cross-multiplying. If the bitmap is relatively wider, it
            // is scaled to the bounds height and shifted left. Example: a 200x100 bitmap in
            // 100x100 bounds gives scale 1 and dx -50.
            if (bitmapWidth * borderRect.height() > borderRect.width() * bitmapHeight) {
                scale = borderRect.height() / bitmapHeight
                dx = (borderRect.width() - bitmapWidth * scale) * 0.5f
            } else {
                scale = borderRect.width() / bitmapWidth
                dy = (borderRect.height() - bitmapHeight * scale) * 0.5f
            }

            shaderMatrix.setScale(scale, scale)
            shaderMatrix.postTranslate(dx + 0.5f, dy + 0.5f)
        } else if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {

            shaderMatrix.reset()

            // Never scales up; it scales down only when either side does not fit.
            if (bitmapWidth <= boundsRect.width() && bitmapHeight <= boundsRect.height()) {
                scale = 1.0f
            } else {
                scale = Math.min(boundsRect.width() / bitmapWidth.toFloat(), boundsRect.height() / bitmapHeight.toFloat())
            }

            dx = (boundsRect.width() - bitmapWidth * scale) * 0.5f + 0.5f
            dy = (boundsRect.height() - bitmapHeight * scale) * 0.5f + 0.5f

            shaderMatrix.setScale(scale, scale)
            shaderMatrix.postTranslate(dx, dy)

            // Maps the bitmap rect through the matrix to find its placed rect. The matrix is then
            // rebuilt as an exact fill into that rect, so drawableRect covers only the bitmap
            // area.
            borderRect.set(bitmapRect)
            shaderMatrix.mapRect(borderRect)
            shaderMatrix.setRectToRect(bitmapRect, borderRect, Matrix.ScaleToFit.FILL)

        } else if (scaleType == ImageView.ScaleType.FIT_END) {

            borderRect.set(bitmapRect)

            // Same two-step pattern as CENTER_INSIDE, with the bitmap aligned to the end of the
            // bounds.
            shaderMatrix.setRectToRect(bitmapRect, boundsRect, Matrix.ScaleToFit.END)
            shaderMatrix.mapRect(borderRect)
            shaderMatrix.setRectToRect(bitmapRect, borderRect, Matrix.ScaleToFit.FILL)

        } else if (scaleType == ImageView.ScaleType.FIT_START) {

            borderRect.set(bitmapRect)

            shaderMatrix.setRectToRect(bitmapRect, boundsRect, Matrix.ScaleToFit.START)
            shaderMatrix.mapRect(borderRect)
            shaderMatrix.setRectToRect(bitmapRect, borderRect, Matrix.ScaleToFit.FILL)

        } else if (scaleType == ImageView.ScaleType.FIT_XY) {

            borderRect.set(boundsRect)

            shaderMatrix.reset()
            shaderMatrix.setRectToRect(bitmapRect, borderRect, Matrix.ScaleToFit.FILL)
        } else {
            // FIT_CENTER

            borderRect.set(bitmapRect)

            // FIT_CENTER is also the fallback for any scale type not matched above, such as
            // MATRIX.
            shaderMatrix.setRectToRect(bitmapRect, boundsRect, Matrix.ScaleToFit.CENTER)
            shaderMatrix.mapRect(borderRect)
            shaderMatrix.setRectToRect(bitmapRect, borderRect, Matrix.ScaleToFit.FILL)
        }

        // For CENTER, CENTER_CROP and FIT_XY this is the whole bounds; for the other types it is
        // just the placed bitmap.
        drawableRect.set(borderRect)

        // No invalidateSelf is called here; the new matrix is only picked up when draw next runs.
        isNeedRebuildShader = true
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        boundsRect.set(bounds)
        updateShaderMatrix()
    }

    override fun draw(canvas: Canvas) {

        if (isNeedRebuildShader) {
            val bitmapShader = BitmapShader(sourceBitmap, tileModeX, tileModeY)

            // The local matrix is attached only when both tile modes are CLAMP.
            if (tileModeX == Shader.TileMode.CLAMP
                && tileModeY == Shader.TileMode.CLAMP
            ) {
                bitmapShader.setLocalMatrix(shaderMatrix)
            }

            bitmapPaint.shader = bitmapShader
            isNeedRebuildShader = false

            // The corners depend on drawableRect and copy the current shader paint, so they are
            // redone together with the shader.
            invalidateCorners()
        }

        canvas.drawRoundRect(drawableRect, cornerRadius, cornerRadius, bitmapPaint)

        redrawCorners(canvas)
    }

    /**
     * The set merges equal values and drops zero, leaving at most one distinct nonzero radius.
     * Examples: (8, 8) and (0, 8) both give 8, (0, 0) gives 0, and (4, 8) throws.
     */
    fun setCornerRadius(topLeft: Float, topRight: Float) {

        val radius = HashSet<Float>(2)
        radius.add(topLeft)
        radius.add(topRight)
        radius.remove(0f)

        if (radius.size > 1) {
            throw IllegalArgumentException("Multiple nonzero corner radii not yet supported.")
        }
        if (radius.isNotEmpty()) {
            val newValue = radius.iterator().next()

            // NaN needs its own check because NaN < 0 is false.
            if (newValue.isInfinite() || newValue.isNaN() || newValue < 0) {
                throw IllegalArgumentException("Invalid radius value: $newValue")
            }
            cornerRadius = newValue
        } else {
            cornerRadius = 0f
        }
        isNeedRebuildShader = true
        invalidateSelf()
    }

    private fun invalidateCorners() {
        if (cornerRadius == 0f) {
            // corner radius is zero. no need to update corners
            return
        }

        // The copy carries the shader, alpha and color filter, so the stroke shows the same pixels
        // as the round rect.
        cornersPaint = Paint(bitmapPaint).apply { isAntiAlias = true }
        cornersPaint.strokeCap = Paint.Cap.ROUND
        cornersPaint.style = Paint.Style.STROKE

        // The stroke of width (√2 − 1)·r is centered on an oval inflated by half that width. It
        // therefore spans from r to √2·r from the arc's center, which reaches the square corner.
        // Example: r = 10 gives a stroke of about 4.14, with delta about 2.07.
        val delta = 0.5f * (sqrt(2.0f) * cornerRadius - cornerRadius)
        cornersPaint.strokeWidth = sqrt(2.0f) * cornerRadius - cornerRadius

        val arcTop = drawableRect.bottom - (2 * cornerRadius) - delta
        val arcBottom = drawableRect.bottom + delta

        // left bottom corner
        leftBottomCorner.set(
            drawableRect.left - delta,
            arcTop,
            drawableRect.left + (2 * cornerRadius) + delta,
            arcBottom
        )

        // right bottom corner
        rightBottomCorner.set(
            drawableRect.right - (2 * cornerRadius) - delta,
            arcTop,
            drawableRect.right + delta,
            arcBottom
        )
    }

    private fun redrawCorners(canvas: Canvas) {
        if (cornerRadius == 0f) {
            // corner radius is zero. no need to update corners
            return
        }

        // Angles run clockwise from three o'clock: 90 to 180 is the bottom-left quarter, and 0 to
        // 90 is the bottom-right.
        canvas.drawArc(leftBottomCorner, 90f, 90f, false, cornersPaint)
        canvas.drawArc(rightBottomCorner, 0f, 90f, false, cornersPaint)
    }

    override fun setAlpha(alpha: Int) {
        bitmapPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(cf: ColorFilter?) {
        bitmapPaint.colorFilter = cf
        invalidateSelf()
    }

    override fun setDither(dither: Boolean) {
        bitmapPaint.isDither = dither
        invalidateSelf()
    }

    override fun setFilterBitmap(filter: Boolean) {
        bitmapPaint.isFilterBitmap = filter
        invalidateSelf()
    }

    override fun getIntrinsicWidth(): Int {
        return bitmapWidth
    }

    override fun getIntrinsicHeight(): Int {
        return bitmapHeight
    }

    /**
     * Always reported as translucent, whatever the bitmap holds.
     */
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun getAlpha(): Int {
        return bitmapPaint.alpha
    }

    override fun getColorFilter(): ColorFilter? {
        return bitmapPaint.colorFilter
    }

    /**
     * A null scale type falls back to FIT_CENTER, and the matrix is recomputed only when the value
     * actually changes.
     */
    fun setScaleType(scaleType: ImageView.ScaleType?) {
        val newScaleType = scaleType ?: ImageView.ScaleType.FIT_CENTER
        if (this.scaleType != newScaleType) {
            this.scaleType = newScaleType
            updateShaderMatrix()
        }

    }

    companion object {
        fun fromBitmap(bitmap: Bitmap?): BackgroundDrawable? {
            return if (bitmap != null) BackgroundDrawable(bitmap) else null
        }
    }
}
