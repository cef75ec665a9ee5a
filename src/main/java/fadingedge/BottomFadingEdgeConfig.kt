/*
 * Immutable value describing the bottom fade: its height, up to four offset/alpha stops and an
 * optional easing curve. FadingEdgeBrushBuilder uses stopCount to decide how many stops are read.
 * It takes the sampled-curve path only when a bezier is set and stopCount is 2.
 */
package fadingedge

/** Pre-computed bottom fade edge layout. */
data class BottomFadingEdgeConfig(
    // Flat config fields forming the immutable bottom fade contract.
    val enabled: Boolean,
    val heightPx: Float,
    val stopCount: Int,
    val isExpand: Boolean = false,
    val stop0: FadingEdgeStop,
    val stop1: FadingEdgeStop,
    val stop2: FadingEdgeStop,
    val stop3: FadingEdgeStop,
    val bezierControlPoints: FadingEdgeBezier? = null,
    val isBrushPathRequired: Boolean,
    val bottomLayoutOffsetPx: Float,
) {
    /**
     * Written by hand so the printed label differs from the class name, with every field listed.
     */
    override fun toString(): String =
        "SeslFadingEdgeBottomConfig(enabled=$enabled, heightPx=$heightPx, stopCount=$stopCount, " +
            "isExpand=$isExpand, stop0=$stop0, stop1=$stop1, stop2=$stop2, stop3=$stop3, " +
            "bezierControlPoints=$bezierControlPoints, isBrushPathRequired=$isBrushPathRequired, " +
            "bottomLayoutOffsetPx=$bottomLayoutOffsetPx)"
}
