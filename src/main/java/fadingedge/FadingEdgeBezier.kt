package fadingedge

/** x control points of a cubic-bezier fade curve whose y control points are fixed at 0 and 1. */
data class FadingEdgeBezier(val x1: Float, val x2: Float)
