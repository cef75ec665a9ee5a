/*
 * Provider that turns the bottom fade off. Its stopCount of 0 and missing bezier send
 * FadingEdgeBrushBuilder to its fully transparent branch, and resolveConfig ignores both density
 * and variant.
 */
package fadingedge

import androidx.compose.ui.unit.Density
import dg.BottomFadingEdgeProvider

/** Disables the bottom fade overlay. */
object BottomFadingEdgeDisabled : BottomFadingEdgeProvider() {
    override fun resolveConfig(
        density: Density,
        variant: FadingEdgeVariant?,
    ): BottomFadingEdgeConfig =
        BottomFadingEdgeConfig(
            enabled = false,
            heightPx = 0f,
            stopCount = 0,
            stop0 = FadingEdgeStop(0f, 1f),
            stop1 = FadingEdgeStop(0f, 1f),
            stop2 = FadingEdgeStop(0f, 1f),
            stop3 = FadingEdgeStop(0f, 1f),
            isBrushPathRequired = false,
            bottomLayoutOffsetPx = 0f,
        )
}
