package com.samsung.android.game.gamehome.app.mygames

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import app.mygames.action.CardPathBuilder
import com.samsung.android.game.gamehome.R

/**
 * Draws the two background-colored corner wedges formed by the rounded viewport and the square
 * library content area.
 */
class LibraryCardViewportRound(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /** Cached rounded-corner builder shared with library-card display clipping. */
    private val cornerShape = CardPathBuilder(context)

    /** Reusable paint instance for filling the parent-colored corner cutout. */
    private val roundedCornerPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            val tv = TypedValue()
            context.theme.resolveAttribute(R.attr.roundedCornerColor, tv, true)
            // When the attribute is missing or not a resource reference, resourceId is 0 and the
            // wedges are transparent.
            color = if (tv.resourceId > 0) context.resources.getColor(tv.resourceId, null) else Color.TRANSPARENT
        }

    /** The width the corner wedges in CardPathBuilder.outlinePath were last built for. */
    private var cachedScale = 0f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.save()
        val viewHeight = height.toFloat()
        // Wedges are drawn in a band two radii tall at the bottom of the view.
        canvas.translate(0f, viewHeight - cornerShape.doubleCornerRadius)

        val viewWidth = width.toFloat()
        val path = cornerShape.outlinePath
        // The path is rebuilt only when the width changes; a view with unchanged width reuses the
        // cached outline.
        if (viewWidth != cachedScale) {
            cachedScale = viewWidth
            path.reset()
            path.addRect(0f, 0f, viewWidth, cornerShape.doubleCornerRadius, Path.Direction.CW)
            // Subtracting the rounded shape from the rectangle leaves only the two corner wedges.
            path.op(cornerShape.buildPath(viewWidth), Path.Op.DIFFERENCE)
        }
        canvas.drawPath(path, roundedCornerPaint)

        canvas.restore()
    }
}
