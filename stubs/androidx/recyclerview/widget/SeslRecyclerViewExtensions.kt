// Stand-in for members of Samsung's fork of androidx.recyclerview (sesl), which no registry serves.
// Plain RecyclerView draws no outline stroke, go-to-top button, fast scroller or pen drag selection of
// its own, so the switches below change nothing and the listeners are never called.
package androidx.recyclerview.widget

import android.view.View

/** The fork's go-to-top button click listener (RecyclerView.SeslOnGoToTopClickListener there). */
interface SeslOnGoToTopClickListener {
    fun onGoToTopClick(recyclerView: RecyclerView): Boolean
}

/** The fork's fast scroller drag listener (RecyclerView.SeslFastScrollerEventListener there). */
interface SeslFastScrollerEventListener {
    fun onPressed(scrollY: Float)
    fun onReleased(scrollY: Float)
}

/** The fork's pen drag selection listener (RecyclerView.SeslOnMultiSelectedListener there). */
interface SeslOnMultiSelectedListener {
    fun onMultiSelected(parent: RecyclerView, clickedView: View, viewPosition: Int, rowId: Long)
    fun onMultiSelectStart(x: Int, y: Int)
    fun onMultiSelectStop(x: Int, y: Int)
}

fun RecyclerView.seslSetOutlineStrokeEnabled(enabled: Boolean) {
}

fun RecyclerView.seslSetGoToTopEnabled(enabled: Boolean) {
}

fun RecyclerView.seslSetOnGoToTopClickListener(listener: SeslOnGoToTopClickListener?) {
}

fun RecyclerView.seslSetHoverScrollEnabled(enabled: Boolean) {
}

fun RecyclerView.seslSetHoverTopPadding(padding: Int) {
}

fun RecyclerView.seslSetHoverBottomPadding(padding: Int) {
}

fun RecyclerView.seslSetFastScrollerEnabled(enabled: Boolean) {
}

fun RecyclerView.seslSetFastScrollerEventListener(listener: SeslFastScrollerEventListener?) {
}

fun RecyclerView.seslSetFillBottomEnabled(enabled: Boolean) {
}

fun RecyclerView.seslSetPenSelectionEnabled(enabled: Boolean) {
}

fun RecyclerView.seslSetOnMultiSelectedListener(listener: SeslOnMultiSelectedListener?) {
}

/**
 * The child whose vertical span is nearest to y (the one under the point when there is one). The
 * fork's method is Java and gives null to Kotlin as a platform type when the list has no child.
 */
fun RecyclerView.seslFindNearChildViewUnder(x: Float, y: Float): View {
    findChildViewUnder(x, y)?.let { return it }
    var nearest: View? = null
    var nearestDistance = Float.MAX_VALUE
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        val top = child.top + child.translationY
        val bottom = child.bottom + child.translationY
        val distance = if (y < top) top - y else if (y > bottom) y - bottom else 0f
        if (distance < nearestDistance) {
            nearestDistance = distance
            nearest = child
        }
    }
    return nearest!!
}

/** The fork's listener for changes of the scroll bar's top and bottom offsets. */
interface SeslScrollBarOffsetListener {
    fun onScrollOffsetChanged(scrollBarTopOffset: Int, scrollBarBottomOffset: Int)
}

// The plain list's scroll bar is View's own, which spans the whole view: it has no top or bottom
// offset, so both read 0, setting them changes nothing and the offset listener is never called.
fun RecyclerView.seslSetScrollBarOffsetListener(listener: SeslScrollBarOffsetListener?) {
}

fun RecyclerView.seslGetScrollBarTopOffset(): Int = 0

fun RecyclerView.seslGetScrollBarBottomOffset(): Int = 0

fun RecyclerView.seslSetScrollBarTopOffset(offset: Int) {
}

fun RecyclerView.seslSetScrollBarBottomOffset(offset: Int) {
}

/** The plain list has no go-to-top button to hide. */
fun RecyclerView.seslHideGoToTop() {
}

/** The fork clamps its top fading edge below the given height; the plain list draws no such edge. */
fun RecyclerView.seslForceTopFadingEdgeClamped(height: Int) {
}
