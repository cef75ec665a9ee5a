/*
 * Base class for painters. draw() passes alpha, color filter and layout direction to the subclass
 * hooks only when they differ from the cached values. It then clips the canvas to the scope size
 * minus the offset and calls onDraw inside that clip. The clip call with negated bounds sits in a
 * finally block, so it runs even when onDraw throws.
 */
package painter

import androidx.compose.ui.unit.LayoutDirection
import app.paging.Canvas
import node.DrawScope
import graphics.ColorFilter
import graphics.PaintDelegate

abstract class Painter {
    @JvmField
    var layoutDirection: LayoutDirection = LayoutDirection.Ltr
    @JvmField
    var colorFilter: ColorFilter? = null
    @JvmField
    var alpha: Float = 1f
    @JvmField
    var canvas: PaintDelegate? = null

    abstract fun getIntrinsicSize(): Long


    open fun onLayoutDirectionChanged(layoutDirection: LayoutDirection) {
        /* do nothing */
    }

    abstract fun onDraw(scope: DrawScope)

    fun draw(
        scope: DrawScope,
        offset: Long,
        alpha: Float,
        filter: ColorFilter?
    ) {
        with(scope.drawContext) {
            // The hook is called before the cached field is updated, so a subclass such as
            // BitmapPainter sees each new value once rather than on every frame.
            if (this@Painter.alpha != alpha) {
                this@Painter.setAlpha(alpha)
                this@Painter.alpha = alpha
            }

            if (this@Painter.colorFilter != filter) {
                this@Painter.setColorFilter(filter)
                this@Painter.colorFilter = filter
            }

            val layoutDirection = scope.layoutDirection
            if (this@Painter.layoutDirection != layoutDirection) {
                onLayoutDirectionChanged(layoutDirection)
                this@Painter.layoutDirection = layoutDirection
            }
            val size = size()
            // offset packs two float bit patterns, x high and y low. For example, a 200x100 size
            // with a 20x10 offset gives a clip of 180 by 90.
            val offsetWidth = Float.fromBits((offset shr 32).toInt())
            val offsetHeight = Float.fromBits((offset and 0xffffffffL).toInt())
            val right = Float.fromBits((size shr 32).toInt()) - offsetWidth
            val bottom = Float.fromBits((size and 0xffffffffL).toInt()) - offsetHeight
            (context.canvas as Canvas).clip(0.0f, 0.0f, right, bottom)
            try {
                // onDraw is skipped when the stored alpha is 0 or when either offset component is
                // not positive.
                if (this@Painter.alpha > 0.0f && offsetWidth > 0.0f && offsetHeight > 0.0f) {
                    this@Painter.onDraw(scope)
                }
            } finally {
                (context.canvas as Canvas).clip(
                    -0.0f,
                    -0.0f,
                    -right,
                    -bottom
                )
            }
        }
    }

    abstract fun setAlpha(alpha: Float)
    abstract fun setColorFilter(colorFilter: ColorFilter?)
}
