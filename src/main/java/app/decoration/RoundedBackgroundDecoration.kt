/*
 * Paints one rounded rectangle in onDraw, which runs before the rows draw, so it sits behind them.
 * The rectangle's bottom lies past the list's edge, which hides its lower corners, until the last
 * adapter item is laid out. From then on the bottom is the lowest row bottom, so the card ends
 * with the content.
 */
package app.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R

class RoundedBackgroundDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val paint: Paint
    private val cornerRadius: Float
    private val rect = RectF()

    init {
        val resources = context.getResources()
        cornerRadius = resources.getDimension(R.dimen.home_default_card_background_radius)
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.setColor(context.getColor(R.color.home_default_card_background))
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val width = parent.width.toFloat()
        // Extends past the bottom edge so the lower corners stay hidden until the last item is shown
        var height = parent.height.toFloat() + cornerRadius
        val adapter = parent.adapter
        // An empty or missing adapter gives -1, which skips the search and keeps the extended
        // height.
        val lastItemPosition = (adapter?.itemCount ?: 0) - 1
        if (lastItemPosition >= 0) {
            val childCount: Int = parent.childCount
            var maxBottom = 0f
            var lastFound = false
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                // Decorated bottoms include spacing added by other decorations, and adding
                // translation tracks rows that are moved or animated.
                var bottom: Float = if (parent.layoutManager != null) {
                    parent.layoutManager!!.getDecoratedBottom(child).toFloat()
                } else {
                    child.bottom.toFloat()
                }
                bottom += child.getTranslationY()
                if (bottom > maxBottom) {
                    maxBottom = bottom
                }
                if (parent.getChildAdapterPosition(child) == lastItemPosition) {
                    lastFound = true
                }
            }
            // For example, if the last item is on screen and the lowest row ends at 600 in a
            // 1000-pixel list, the rectangle ends at 600.
            if (lastFound) {
                height = maxBottom
            }
        }
        rect.set(0f, 0f, width, height)
        c.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
    }
}
