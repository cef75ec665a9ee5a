// Stand-in for androidx.appcompat.util.SeslRoundedCorner / SeslSubheaderRoundedCorner of Samsung's
// appcompat fork (sesl), which no registry serves. It paints the chosen corners of a canvas or of a
// view's bounds in the corner colour, leaving a rounded shape inside, as the lists' decorations call it.
package androidx.appcompat.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.view.View

open class SeslRoundedCorner @JvmOverloads constructor(context: Context, @Suppress("UNUSED_PARAMETER") isMutate: Boolean = true) {
    private val radius = CORNER_RADIUS_DP * context.resources.displayMetrics.density
    private val paints = HashMap<Int, Paint>()
    private val bounds = Rect()

    /** A mask of the ROUNDED_CORNER_* flags: 3 is the top two corners, 12 the bottom two. */
    val roundedCorners: Int
        get() = corners
    private var corners = ROUNDED_CORNER_NONE

    fun setRoundedCorners(corners: Int) {
        this.corners = corners
    }

    /** The colour of each corner named in the mask. */
    fun setRoundedCornerColor(corners: Int, color: Int) {
        for (corner in CORNERS) {
            if (corners and corner != 0) {
                paints[corner] = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
            }
        }
    }

    /** Rounds the corners of the canvas' clip bounds (the whole list). */
    open fun drawRoundedCorner(canvas: Canvas) {
        canvas.getClipBounds(bounds)
        drawRoundedCornerInternal(canvas, bounds)
    }

    /** Rounds the corners of one child view, in its parent's coordinates. */
    open fun drawRoundedCorner(view: View, canvas: Canvas) {
        bounds.set(view.left, view.top, view.right, view.bottom)
        bounds.offset(view.translationX.toInt(), view.translationY.toInt())
        drawRoundedCornerInternal(canvas, bounds)
    }

    private fun drawRoundedCornerInternal(canvas: Canvas, rect: Rect) {
        for (corner in CORNERS) {
            if (roundedCorners and corner == 0) continue
            val paint = paints[corner] ?: continue
            val left = if (corner == ROUNDED_CORNER_TOP_LEFT || corner == ROUNDED_CORNER_BOTTOM_LEFT) rect.left.toFloat() else rect.right - radius
            val top = if (corner == ROUNDED_CORNER_TOP_LEFT || corner == ROUNDED_CORNER_TOP_RIGHT) rect.top.toFloat() else rect.bottom - radius
            val square = RectF(left, top, left + radius, top + radius)
            // The corner square less the quarter circle whose centre is the square's inner corner.
            val cx = if (left == rect.left.toFloat()) square.right else square.left
            val cy = if (top == rect.top.toFloat()) square.bottom else square.top
            val path = Path().apply { addRect(square, Path.Direction.CW) }
            path.op(Path().apply { addCircle(cx, cy, radius, Path.Direction.CW) }, Path.Op.DIFFERENCE)
            canvas.drawPath(path, paint)
        }
    }

    companion object {
        const val ROUNDED_CORNER_NONE = 0
        const val ROUNDED_CORNER_TOP_LEFT = 1
        const val ROUNDED_CORNER_TOP_RIGHT = 2
        const val ROUNDED_CORNER_BOTTOM_LEFT = 4
        const val ROUNDED_CORNER_BOTTOM_RIGHT = 8
        const val ROUNDED_CORNER_ALL = 15
        private const val CORNER_RADIUS_DP = 26f
        private val CORNERS = intArrayOf(
            ROUNDED_CORNER_TOP_LEFT, ROUNDED_CORNER_TOP_RIGHT, ROUNDED_CORNER_BOTTOM_LEFT, ROUNDED_CORNER_BOTTOM_RIGHT,
        )
    }
}

/** The same corners drawn around a subheader row. */
open class SeslSubheaderRoundedCorner(context: Context) : SeslRoundedCorner(context)
