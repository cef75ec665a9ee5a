/*
 * Draws a filled right triangle that fills the view's full width and height and serves as the
 * pointer of a speech bubble. Callers pick the orientation with setDirection. Both that call and a
 * layout size change only mark the path stale and request a redraw. onDraw then rebuilds the one
 * shared Path from the current width and height and reuses it on later frames until it is marked
 * stale again.
 */
package com.samsung.android.game.gamehome.gamelab.pet.message

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View

import com.samsung.android.game.gamehome.gamelab.R

class PetMessageArrow(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val mColor = context.getColor(R.color.basic_bubble_bg_color)

    private val paint = Paint().apply {
        color = mColor
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    private val p1 = PointF()
    private val p2 = PointF()
    private val p3 = PointF()
    private val path = Path()
    /**
     * Starts false, so no path is built until setDirection runs or a layout reports a change;
     * either one makes the path use real dimensions.
     */
    private var needRecalculate = false
    /**
     * Values 0 and 1 select the first triangle, and any other value selects the mirrored one.
     */
    private var mArrowDirection = 1

    fun setDirection(direction: Int) {
        mArrowDirection = direction
        needRecalculate = true
        invalidate()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            needRecalculate = true
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (needRecalculate) {
            path.reset()
            // directions 0 and 1 share one triangle, every other direction uses the mirrored one
            when (mArrowDirection) {
                0,
                1 -> {
                    // No moveTo is issued in this branch, so the first lineTo starts from the
                    // reset origin (0,0), which equals p1; for a 40x20 view the corners are (0,0),
                    // (0,20), (40,0), with the right angle at top-left.
                    p1.set(0f, 0f)
                    p2.set(0f, height.toFloat())
                    p3.set(width.toFloat(), 0f)
                }
                else -> {
                    path.moveTo(width.toFloat(), 0f)
                    // For a 40x20 view this gives (40,0), (40,20), (0,20), so the right angle sits
                    // at bottom-right.
                    p1.set(width.toFloat(), 0f)
                    p2.set(width.toFloat(), height.toFloat())
                    p3.set(0f, height.toFloat())
                }
            }
            path.fillType = Path.FillType.EVEN_ODD
            path.lineTo(p2.x, p2.y)
            path.lineTo(p3.x, p3.y)
            path.lineTo(p1.x, p1.y)
            path.close()
            needRecalculate = false
        }
        canvas.drawPath(path, paint)
    }
}
