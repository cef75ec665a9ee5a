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
