package fadingedge

/** One stop of a fading edge: its distance from the edge in px and the content alpha there. */
data class FadingEdgeStop(val offset: Float, val alpha: Float)
