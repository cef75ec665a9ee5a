// Stand-in for members of Samsung's fork of the material AppBarLayout (sesl), which no registry
// serves. They are worked out from the plain AppBarLayout's own scroll state.
package com.google.android.material.appbar

/** Collapsed once the bar has scrolled its whole range off the screen. */
fun AppBarLayout.seslIsCollapsed(): Boolean = totalScrollRange > 0 && top <= -totalScrollRange

/** The height the bar keeps when collapsed: its height less the range it can scroll away. */
fun AppBarLayout.seslGetCollapsedHeight(): Float = (height - totalScrollRange).toFloat()

/** The fork lets a bar hide past its collapsed state; the plain bar has no such state. */
fun AppBarLayout.seslInternalSetAllowStateToHide(allow: Boolean) {
}

/** The fork can hand its collapsed state to a floating toolbar; the plain bar has none to switch. */
fun AppBarLayout.setUseFloatingToolbar(use: Boolean) {
}

/** The fork's default collapsed height is the theme's action bar size. */
fun AppBarLayout.seslGetDefaultCollapsedHeight(): Float {
    val value = android.util.TypedValue()
    if (!context.theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) return 0f
    return android.util.TypedValue.complexToDimension(value.data, resources.displayMetrics)
}

/** The plain bar collapses down to its first child's minimum height. */
fun AppBarLayout.seslSetCollapsedHeight(height: Float) {
    getChildAt(0)?.minimumHeight = height.toInt()
}

/** The fork's custom height is the bar's expanded height: the plain bar takes it as its own height. */
fun AppBarLayout.seslSetCustomHeight(height: Int) {
    val params = layoutParams ?: return
    params.height = height
    layoutParams = params
}

/** The fork hides the bar past its collapsed state; the plain bar collapses (or expands) as far as it can. */
fun AppBarLayout.seslSetHide(hide: Boolean, animate: Boolean) {
    setExpanded(!hide, animate)
}

/** The fork can stop nested scrolls from starting at the bar; the plain bar has no such switch. */
fun AppBarLayout.seslAllowStartNestedScroll(allow: Boolean) {
}
