// Stand-in for members of Samsung's fork of androidx.core's NestedScrollView (sesl), which no registry
// serves. Plain NestedScrollView draws no go-to-top button, so the switch changes nothing and the
// listener is never called.
package androidx.core.widget

/** The fork's go-to-top button click listener. */
fun interface SeslNestedScrollGoToTopClickListener {
    fun onGoToTopClick(view: NestedScrollView)
}

fun NestedScrollView.seslSetGoToTopEnabled(enabled: Boolean) {
}

fun NestedScrollView.seslSetOnGoToTopClickListener(listener: SeslNestedScrollGoToTopClickListener?) {
}
