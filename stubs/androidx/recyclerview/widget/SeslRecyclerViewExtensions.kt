// Stand-in for members of Samsung's fork of androidx.recyclerview (sesl), which no registry serves.
// Plain RecyclerView draws no outline stroke, go-to-top button or fast scroller of its own, so the
// switches below change nothing and the listeners are never called.
package androidx.recyclerview.widget

/** The fork's go-to-top button click listener (RecyclerView.SeslOnGoToTopClickListener there). */
interface SeslOnGoToTopClickListener {
    fun onGoToTopClick(recyclerView: RecyclerView): Boolean
}

/** The fork's fast scroller drag listener (RecyclerView.SeslFastScrollerEventListener there). */
interface SeslFastScrollerEventListener {
    fun onPressed(scrollY: Float)
    fun onReleased(scrollY: Float)
}

fun RecyclerView.seslSetOutlineStrokeEnabled(enabled: Boolean) {
}

fun RecyclerView.seslSetGoToTopEnabled(enabled: Boolean) {
}

fun RecyclerView.seslSetOnGoToTopClickListener(listener: SeslOnGoToTopClickListener?) {
}

fun RecyclerView.seslSetHoverScrollEnabled(enabled: Boolean) {
}

fun RecyclerView.seslSetFastScrollerEnabled(enabled: Boolean) {
}

fun RecyclerView.seslSetFastScrollerEventListener(listener: SeslFastScrollerEventListener?) {
}
