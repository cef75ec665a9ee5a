package fadingedge

/** Pre-computed top fade edge layout. */
data class TopFadingEdgeConfig(
    val enabled: Boolean,
    val heightPx: Float,
    val stopCount: Int,
    val stop0: FadingEdgeStop,
    val stop1: FadingEdgeStop,
    val stop2: FadingEdgeStop,
)
