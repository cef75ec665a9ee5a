package dg

import androidx.compose.ui.unit.Density
import fadingedge.BottomFadingEdgeConfig
import fadingedge.FadingEdgeVariant

/** Gives the bottom fading edge of a screen for the system bar at the bottom. */
abstract class BottomFadingEdgeProvider {
    abstract fun resolveConfig(density: Density, variant: FadingEdgeVariant?): BottomFadingEdgeConfig
}
