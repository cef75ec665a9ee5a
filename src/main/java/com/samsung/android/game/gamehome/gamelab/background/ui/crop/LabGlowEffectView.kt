/*
 * Draws a glow around the view's border using four strips along the edges and four square corner
 * patches, each painted with a gradient between a start color and an end color. The rects depend
 * on the view size and are set in onLayout. The shaders read the rect coordinates when they are
 * built, so they are rebuilt after each size change. setProgress scales the start color's alpha
 * from 0 up to its full resource value and rebuilds all eight shaders, and onDraw paints nothing
 * while progress is zero.
 */
package com.samsung.android.game.gamehome.gamelab.background.ui.crop

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.ColorUtils
import com.samsung.android.game.gamehome.gamelab.ColorRes
import com.samsung.android.game.gamehome.gamelab.GamelabDimens
import com.samsung.android.game.gamehome.gamelab.utility.DimensionHelper

class LabGlowEffectView : View {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        glowSize = DimensionHelper.dimenToPx(this, GamelabDimens.glowSize)
        edgeThickness = DimensionHelper.dimenToPx(this, GamelabDimens.edgeThickness)

        startColor = context.getColor(ColorRes.startColor)
        // The full alpha of startColor is cached so that setProgress can scale it; startColor
        // itself is never changed.
        startAlpha = Color.alpha(startColor)
        endColor = context.getColor(ColorRes.endColor)
    }

    // region Draw four edge effect
    // region Edges
    private val glowSize: Float
    private val edgeThickness: Float
    private val leftEdgeRect = RectF()
    private val leftEdgePaint = Paint()
    private val topEdgeRect = RectF()
    private val topEdgePaint = Paint()
    private val rightEdgeRect = RectF()
    private val rightEdgePaint = Paint()
    private val bottomEdgeRect = RectF()
    private val bottomEdgePaint = Paint()

    private val startColor: Int
    private val startAlpha: Int
    private val endColor: Int
    /**
     * Holds the last value passed to setProgress, in 0f..1f; it is reapplied in onLayout after the
     * rects move.
     */
    private var progress: Float = 0f

    /**
     * Linear gradients run along each strip's short axis. Left and top go from startEdgeColor at
     * the view's border to endColor inward, while right and bottom list the colors in reverse
     * because their border side is at the larger coordinate. The coordinates come from the rects,
     * so the gradients only line up after layoutEdgeRects has run.
     */
    private fun updateEdgeShaders(startEdgeColor: Int) {
        leftEdgePaint.shader = LinearGradient(
            leftEdgeRect.left, 0f, leftEdgeRect.right, 0f,
            startEdgeColor,
            endColor,
            Shader.TileMode.CLAMP
        )

        topEdgePaint.shader = LinearGradient(
            0f, topEdgeRect.top, 0f, topEdgeRect.bottom,
            startEdgeColor,
            endColor,
            Shader.TileMode.CLAMP
        )

        rightEdgePaint.shader = LinearGradient(
            rightEdgeRect.left, 0f, rightEdgeRect.right, 0f,
            endColor,
            startEdgeColor,
            Shader.TileMode.CLAMP
        )

        bottomEdgePaint.shader = LinearGradient(
            0f, bottomEdgeRect.top, 0f, bottomEdgeRect.bottom,
            endColor,
            startEdgeColor,
            Shader.TileMode.CLAMP
        )
    }

    /**
     * Left and right strips are glowSize wide and stop edgeThickness short of the top and bottom.
     * Top and bottom strips are edgeThickness tall and stop glowSize short of each side. For
     * example, a 1000x500 view with glowSize 40 and edgeThickness 20 gives a left strip of (0, 20,
     * 40, 480) and a top strip of (40, 0, 960, 20).
     */
    private fun layoutEdgeRects(width: Float, height: Float) {
        leftEdgeRect.set(
            0f,
            0f + edgeThickness,
            glowSize,
            height - edgeThickness,
        )
        topEdgeRect.set(
            0f + glowSize,
            0f,
            width - glowSize,
            edgeThickness,
        )
        rightEdgeRect.set(
            width - glowSize,
            0f + edgeThickness,
            width,
            height - edgeThickness,
        )
        bottomEdgeRect.set(
            0 + glowSize,
            height - edgeThickness,
            width - glowSize,
            height
        )
    }
    // endregion

    // region Corners
    private val bottomRightRect = RectF()
    private val bottomRightPaint = Paint()
    private val topRightRect = RectF()
    private val topRightPaint = Paint()
    private val bottomLeftRect = RectF()
    private val bottomLeftPaint = Paint()
    private val topLeftRect = RectF()
    private val topLeftPaint = Paint()

    /**
     * Each corner uses a radial gradient of radius glowSize centered on one corner of its rect,
     * with endColor at the center and startEdgeColor at the radius and beyond, since CLAMP repeats
     * the last color.
     */
    private fun updateCornerShaders(startEdgeColor: Int) {
        bottomRightPaint.shader = RadialGradient(
            bottomRightRect.right, bottomRightRect.bottom, glowSize,
            endColor, startEdgeColor, Shader.TileMode.CLAMP
        )
        topRightPaint.shader = RadialGradient(
            topRightRect.right, topRightRect.top, glowSize,
            endColor, startEdgeColor, Shader.TileMode.CLAMP
        )
        bottomLeftPaint.shader = RadialGradient(
            bottomLeftRect.left, bottomLeftRect.bottom, glowSize,
            endColor, startEdgeColor, Shader.TileMode.CLAMP
        )
        topLeftPaint.shader = RadialGradient(
            topLeftRect.left, topLeftRect.top, glowSize,
            endColor, startEdgeColor, Shader.TileMode.CLAMP
        )
    }

    /**
     * The rects are placed by these coordinates, not by their names. bottomRightRect is the
     * glowSize square at the view's top-left origin, bottomLeftRect sits at the top-right, and the
     * other two start at height - edgeThickness on the left and right sides.
     */
    private fun layoutCornerRects(width: Float, height: Float) {
        bottomRightRect.set(
            0f,
            0f,
            0f + glowSize,
            0f + glowSize
        )

        topRightRect.set(
            0f,
            height - edgeThickness,
            0f + glowSize,
            height - edgeThickness + glowSize
        )

        bottomLeftRect.set(
            width - glowSize,
            0f,
            width - glowSize + glowSize,
            0f + glowSize
        )

        topLeftRect.set(
            width - glowSize,
            height - edgeThickness,
            width - glowSize + glowSize,
            height - edgeThickness + glowSize
        )
    }
    // endregion
    // endregion

    fun setProgress(
        progress: Float,
        invalidate: Boolean = true
    ) {
        require(!(progress < 0f || progress > 1f)) { "progress must be between 0f and 1f." }
        this.progress = progress
        // For example, if startColor's alpha is 200 and progress is 0.5, the edge color gets alpha
        // 100, while endColor keeps its own alpha.
        val currentStartColor = ColorUtils.setAlphaComponent(startColor, (startAlpha * progress).toInt())
        updateEdgeShaders(currentStartColor)
        updateCornerShaders(currentStartColor)
        if (invalidate) {
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (progress <= 0f) return

        // region Draw four edge effect
        canvas.drawRect(leftEdgeRect, leftEdgePaint)
        canvas.drawRect(topEdgeRect, topEdgePaint)
        canvas.drawRect(rightEdgeRect, rightEdgePaint)
        canvas.drawRect(bottomEdgeRect, bottomEdgePaint)
        canvas.drawRect(bottomRightRect, bottomRightPaint) // left top
        canvas.drawRect(topRightRect, topRightPaint) // left bottom
        canvas.drawRect(bottomLeftRect, bottomLeftPaint) // right top
        canvas.drawRect(topLeftRect, topLeftPaint) // right bottom
        // endregion
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            val width = (right - left).toFloat()
            val height = (bottom - top).toFloat()
            layoutEdgeRects(width, height)
            layoutCornerRects(width, height)
            // The shaders are rebuilt with the current progress because they still hold the old
            // rect coordinates; no extra invalidate is requested from inside layout.
            setProgress(progress, invalidate = false)
        }
    }
}
