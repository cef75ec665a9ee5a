package fadingedge

import androidx.compose.ui.unit.Density

/** Gives the top fading edge of a screen. */
abstract class TopFadingEdgeProvider {
    abstract fun createConfig(density: Density): TopFadingEdgeConfig
}
