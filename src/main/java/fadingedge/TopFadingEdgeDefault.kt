package fadingedge

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/** Standard top fading edge using defaults from [FadingEdgeDefaults]. */
open class TopFadingEdgeDefault(
    /**
     * Upper bound of the top fade extent; never larger than [FadingEdgeDefaults.topClampDp].
     */
    val clamp: Dp,
) : TopFadingEdgeProvider() {
    /**
     * The height is the smaller of clamp and topClampDp, so a larger clamp yields topClampDp.
     * stop0 (alpha 0.12) is the near-opaque top edge, and stop1 at full height (alpha 1) is
     * transparent.
     */
    override fun createConfig(density: Density): TopFadingEdgeConfig {
        val minOfRes = with(density) { minOf(clamp.toPx(), FadingEdgeDefaults.topClampDp.toPx()) }
        return TopFadingEdgeConfig(
            enabled = true,
            heightPx = minOfRes,
            stopCount = 2,
            stop0 = FadingEdgeStop(0f, 0.12f),
            stop1 = FadingEdgeStop(minOfRes, 1f),
            stop2 = FadingEdgeStop(0f, 1f),
        )
    }

    /**
     * Only clamp is printed.
     */
    override fun toString(): String = "Default(clamp=$clamp)"

    /** Default instance clamped at [FadingEdgeDefaults.topClampDp]. */
    companion object : TopFadingEdgeDefault(FadingEdgeDefaults.topClampDp)
}
