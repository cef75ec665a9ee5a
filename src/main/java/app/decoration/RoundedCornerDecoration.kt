/*
 * Draws rounded corners over the list from seslOnDispatchDraw, using three corner drawables built
 * once in init with a single theme color. Whenever the adapter has items, all four corners are
 * drawn over the canvas clip bounds. The top pair is then drawn again if the list can't scroll up;
 * otherwise the bottom pair is drawn if it can't scroll down.
 */
package app.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView
import app.roundedcorner.CornerDrawable
import app.roundedcorner.CornerDrawableVariant
import com.samsung.android.game.gamehome.R

class RoundedCornerDecoration(
    context: Context
) : RecyclerView.ItemDecoration() {

    /**
     * The masks are 15 for all corners, 3 for the top pair and 12 for the bottom pair, so 3 or 12
     * equals 15.
     */
    private val allCorners: CornerDrawable
    private val topCorners: CornerDrawable
    private val bottomCorners: CornerDrawable

    init {
        val roundedTypedValue = TypedValue()
        context.getTheme().resolveAttribute(R.attr.roundedCornerColor, roundedTypedValue, true)
        // Falls back to transparent when the theme attribute doesn't resolve to a resource.
        val color = if (roundedTypedValue.resourceId > 0) {
            context.getResources().getColor(roundedTypedValue.resourceId, null)
        } else {
            Color.TRANSPARENT
        }

        allCorners = CornerDrawable(context, 0)
        allCorners.setCorners(15)
        allCorners.setCornerColor(allCorners.cornerMode, color)

        topCorners = CornerDrawable(context, 0)
        topCorners.setCorners(3)
        topCorners.setCornerColor(topCorners.cornerMode, color)

        bottomCorners = CornerDrawable(context, 0)
        bottomCorners.setCorners(12)
        bottomCorners.setCornerColor(bottomCorners.cornerMode, color)

        val variant = CornerDrawableVariant(context, 0)
        variant.setCorners(15)
        variant.setCornerColor(variant.cornerMode, color)
    }

    override fun seslOnDispatchDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.seslOnDispatchDraw(c, parent, state)

        val itemCount = parent.getAdapter()?.itemCount ?: 0
        if (itemCount != 0) {
            val childCount = parent.getChildCount()
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val adapterPos = parent.getChildAdapterPosition(child)
                if (adapterPos != -1) {
                    parent.getChildViewHolder(child).absoluteAdapterPosition
                }
            }

            // Copies the canvas clip bounds into the drawable's bounds, so the corners match the
            // drawn region.
            c.getClipBounds(allCorners.bounds)
            allCorners.draw(c)

            val bottomReached = !parent.canScrollVertically(1)
            val topReached = !parent.canScrollVertically(-1)

            // When all content fits, both flags are true and only the top pair is drawn, because
            // the bottom check is an else branch.
            if (topReached) {
                c.getClipBounds(topCorners.bounds)
                topCorners.draw(c)
            } else if (bottomReached) {
                c.getClipBounds(bottomCorners.bounds)
                bottomCorners.draw(c)
            }
        }
    }
}
