/*
 * Resolves the bottom fade for a system bar variant by picking a per-variant height, easing curve
 * and minimum edge alpha. It packs them into a two-stop BottomFadingEdgeConfig with the curve
 * attached, which sends FadingEdgeBrushBuilder down its sampled-curve path. The companion object
 * is itself an instance with zero offset and ratio DEFAULT, so the class name can be passed
 * wherever a provider is expected.
 */
package fadingedge

import android.util.Log
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dg.BottomFadingEdgeProvider

/**
 * Bottom fading edge whose height, easing curve and edge alpha follow the system
 * [FadingEdgeVariant] (gesture, navigation bar or task bar).
 */
open class BottomFadingEdgeDefault(
    val offset: Dp = 0.dp,
    /** Multiplier applied to the variant's fade height. */
    val clampRatio: Float = DEFAULT,
) : BottomFadingEdgeProvider() {

    /**
     * A null variant, as on the first composition before layout, falls back to NavBar. The
     * variant's dp height is converted to pixels and then multiplied by clampRatio, so a ratio of
     * 0.5 halves it.
     */
    override fun resolveConfig(
        density: Density,
        variant: FadingEdgeVariant?,
    ): BottomFadingEdgeConfig {
        val offsetPx = with(density) { offset.toPx() }
        val systemVariant = variant ?: FadingEdgeVariant.NavBar

        // Fade height, easing curve and minimum edge alpha per variant.
        val (rangePx, bezier, edgeMinAlpha) = when (systemVariant) {
            is FadingEdgeVariant.Gesture -> Triple(
                with(density) { FadingEdgeDefaults.gestureHeightDp.toPx() } * clampRatio,
                FadingEdgeDefaults.gestureBezier,
                0.2f,
            )
            is FadingEdgeVariant.NavBar -> Triple(
                with(density) { FadingEdgeDefaults.navBarHeightDp.toPx() } * clampRatio,
                FadingEdgeDefaults.navBarBezier,
                0.04f,
            )
            is FadingEdgeVariant.TaskBar -> Triple(
                with(density) { FadingEdgeDefaults.taskBarHeightDp.toPx() } * clampRatio,
                FadingEdgeDefaults.taskBarBezier,
                0.0f,
            )
        }

        // stop0 sits at the layout offset and carries edgeMinAlpha, the alpha left at the very
        // edge, while stop1 at the full height has alpha 1.
        val stop0Y = offsetPx

        // With a bezier set and stopCount 2, buildBrush reads only the stop0 and stop1 alphas, so
        // the offsets and stop2 and stop3 are not read on that path.
        val stops =
            BottomFadingEdgeConfig(
                enabled = true,
                heightPx = rangePx,
                stopCount = 2,
                stop0 = FadingEdgeStop(stop0Y, edgeMinAlpha),
                stop1 = FadingEdgeStop(rangePx, 1f),
                stop2 = FadingEdgeStop(0f, 1f),
                stop3 = FadingEdgeStop(0f, 1f),
                bezierControlPoints = bezier,
                isBrushPathRequired = false,
                bottomLayoutOffsetPx = offsetPx,
            )
        val effectiveVariant = variant ?: FadingEdgeVariant.NavBar
        // The printed curve fixes y1 at 0 and y2 at 1, the same way FadingEdgeBrushBuilder builds
        // its CubicBezierEasing.
        Log.d(
            TAG,
            "resolveConfig Default: " +
                "auto effectiveVariant=$effectiveVariant (see computeVariant log above if auto path); " +
                "systemVariant=$variant; " +
                "cubicBezier=(${bezier.x1}, 0.0, ${bezier.x2}, 1.0); " +
                "heightPx=$rangePx; edgeMinAlpha=$edgeMinAlpha; " +
                "SeslFadingEdgeShaderController bottom RuntimeShader " +
                "(INTERPOLATOR_BOTTOM*)",
        )
        return stops
    }

    /**
     * hasNavigationBar is printed as a fixed null; only offset and clampRatio reflect state.
     */
    override fun toString(): String =
        "Default(offset=$offset, clampRatio=$clampRatio, hasNavigationBar=null)"

    /** Default instance with no offset and the default [clampRatio]. */
    companion object : BottomFadingEdgeDefault() {
        const val TAG = "SeslBottomFadingEdge"

        /** Default [clampRatio]. */
        const val DEFAULT: Float = 1.0f
    }
}
