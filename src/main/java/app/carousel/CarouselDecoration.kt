/*
 * Decorates a RecyclerView in one of two modes fixed by the constructor that is used. The
 * no-argument form sets mode 0 and stores a magenta Paint and a keyline marker list; onDrawOver
 * then draws lines from the CarouselLayoutManager's q values. The Context form sets mode 1 and
 * stores two CornerDrawables tinted with a theme color; seslOnDispatchDraw hands them the children
 * at the first and last adapter positions. Each draw override checks mode and otherwise only calls
 * the superclass. The drawer fields are typed Any, so what they hold depends on mode and is cast
 * at draw time.
 */
package app.carousel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.i2_2
import androidx.recyclerview.widget.q1_2
import com.google.android.material.carousel.CarouselLayoutManager
import com.samsung.android.game.gamehome.R
import q.CornerDrawable
import t3.a_2
import java.util.Collections

/**
 * Item decoration that draws carousel debug keylines (mode 0) or
 * rounded corners on the first and last items (mode 1).
 */
class CarouselDecoration : q1_2 {

    /**
     * Set once by the constructor: 0 for the no-argument form, 1 for the Context form. Both draw
     * overrides switch on it before casting the drawer fields.
     */
    @JvmField
    val mode: Int
    /**
     * Holds a Paint in mode 0 and a CornerDrawable in mode 1; casting it to the other type throws
     * ClassCastException.
     */
    @JvmField
    val firstDrawer: Any
    /**
     * Holds an unmodifiable List of KeylineMarker in mode 0 and a second CornerDrawable in mode 1.
     */
    @JvmField
    val lastDrawer: Any

    constructor() : super() {
        this.mode = 0
        val paint = Paint().apply {
            strokeWidth = 5f
            color = Color.MAGENTA
        }

        val keylineDrawableList = mutableListOf<KeylineMarker>()
        this.firstDrawer = paint
        this.lastDrawer = Collections.unmodifiableList(keylineDrawableList)
    }

    constructor(context: Context) : super() {
        this.mode = 1
        val typedValue = TypedValue()

        // Only a positive resourceId is looked up as a color. Otherwise roundedCornerColor stays
        // 0, which as an ARGB value is fully transparent.
        context.theme.resolveAttribute(R.attr.roundedCornerColor, typedValue, true)
        var roundedCornerColor = 0
        if (typedValue.resourceId > 0) {
            roundedCornerColor = context.resources.getColor(typedValue.resourceId, null)
        }
        // Both drawers are built the same way and tinted with the same color. They differ only in
        // the value passed to d: 3 for the first item, 12 for the last.
        var doorkeeper2 = CornerDrawable(context, 0)
        doorkeeper2.d(3)
        doorkeeper2.c(doorkeeper2.j, roundedCornerColor)
        this.firstDrawer = doorkeeper2

        doorkeeper2 = CornerDrawable(context, 0)
        doorkeeper2.d(12)
        doorkeeper2.c(doorkeeper2.j, roundedCornerColor)
        this.lastDrawer = doorkeeper2
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: i2_2) {
        when (this.mode) {
            0 -> {
                super.onDrawOver(canvas, parent, state)
                // The stroke width is reset from the debug keyline dimension on every draw,
                // replacing the 5f set in the constructor.
                val paint = this.firstDrawer as Paint
                paint.strokeWidth =
                    parent.resources.getDimension(R.dimen.m3_carousel_debug_keyline_width)
                for (it in this.lastDrawer as List<KeylineMarker>) {
                    paint.color = a_2.b(0f, Color.MAGENTA, Color.BLUE)
                    // The parent's layout manager must be a CarouselLayoutManager, or this cast
                    // throws.
                    val layoutManager = parent.getLayoutManager() as CarouselLayoutManager
                    // The result of S0 picks the line. One is at x 0, running on y from q.m() to
                    // q.i(); the other is at y 0, running on x from q.j() to q.k().
                    if (layoutManager.S0()) {
                        val m = layoutManager.q.m()
                        val k = layoutManager.q.i()
                        canvas.drawLine(0f, m, 0f, k, paint)
                    } else {
                        canvas.drawLine(
                            layoutManager.q.j(),
                            0f,
                            layoutManager.q.k(),
                            0f,
                            paint
                        )
                    }
                }
            }
            else -> super.onDrawOver(canvas, parent, state)
        }
    }

    override fun seslOnDispatchDraw(c: Canvas, parent: RecyclerView, state: i2_2) {
        when (this.mode) {
            1 -> {
                super.seslOnDispatchDraw(c, parent, state)
                // max is the last adapter index; a null adapter or zero items gives -1, and
                // nothing is drawn. Example: 5 items give max 4, so the child at 0 gets
                // firstDrawer and the child at 4 gets lastDrawer. With 1 item, max is 0 and the
                // same child gets both drawers.
                val max = (parent.adapter?.itemCount ?: 0) - 1
                if (max >= 0) {
                    var i = 0
                    val childCount = parent.childCount
                    // Only children attached to the parent are visited, so an end item that is not
                    // currently laid out gets no drawer on this pass.
                    while (i < childCount) {
                        val childAt = parent.getChildAt(i)
                        val position = RecyclerView.W(childAt)
                        if (position == 0) {
                            (this.firstDrawer as CornerDrawable).a(childAt, c)
                        }
                        if (position == max) {
                            (this.lastDrawer as CornerDrawable).a(childAt, c)
                        }
                        i++
                    }
                }
            }
            else -> super.seslOnDispatchDraw(c, parent, state)
        }
    }
}
