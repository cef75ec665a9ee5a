package ui

/** The SESL top app bar's collapsed and expanded heights in pixels, and its two scroll offsets. */
data class TopAppBarHeights(val minHeight: Float, val maxHeight: Float, val heightOffset: Float, val contentOffset: Float)
