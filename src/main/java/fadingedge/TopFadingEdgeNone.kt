/*
 * Provider that turns the top fade off. Its stopCount of 0 makes FadingEdgeBrushBuilder build a
 * fully transparent top gradient, and density is ignored.
 */
package fadingedge

import androidx.compose.ui.unit.Density

/** Disables the top fading edge overlay. */
object TopFadingEdgeNone : TopFadingEdgeProvider() {
    override fun createConfig(density: Density): TopFadingEdgeConfig =
        TopFadingEdgeConfig(
            enabled = false,
            heightPx = 0f,
            stopCount = 0,
            stop0 = FadingEdgeStop(0f, 1f),
            stop1 = FadingEdgeStop(0f, 1f),
            stop2 = FadingEdgeStop(0f, 1f),
        )
}
