/*
 * Builds the fade modifier by recording where the view sits in the window and checking system
 * settings and insets for an overlap with a three-button navigation bar. It then resolves both
 * configs before building the brush modifier. Positioning feeds back through two state holders:
 * onGloballyPositioned writes them, the write triggers recomposition, and the remembered variant
 * and bottom config are recomputed with the new bounds. Until the first layout pass the variant is
 * NavBar.
 */
package fadingedge

import android.content.Context
import android.provider.Settings
import android.util.Log
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import dg.BottomFadingEdgeProvider

internal class FadingEdgeComposable(
    val topStrategy: TopFadingEdgeProvider,
    val density: Density,
    val bottomStrategy: BottomFadingEdgeProvider,
    val brushBuilder: FadingEdgeBrushBuilder,
    val topColor: Color,
    val bottomColor: Color,
) {
    @Composable
    operator fun Modifier.invoke(): Modifier {
        // Both states start as null and are written only by onPositioned.
        val viewCoordinates = remember { mutableStateOf<LayoutCoordinates?>(null) }
        val viewBottomState = remember { mutableStateOf<Float?>(null) }
        val viewCoordinatesValue = viewCoordinates.value
        val context = LocalContext.current
        val localDensity = LocalDensity.current
        val navBarHeightPx = WindowInsets.navigationBars.getBottom(localDensity)
        // Keying on coordinates, view bottom, nav inset and context makes a move, resize or inset
        // change produce a new variant.
        val variant: FadingEdgeVariant = remember(viewCoordinatesValue, viewBottomState.value, navBarHeightPx, context) {
            val taskBarAvailable = context.isTaskBarAvailable()
            val threeButtonNav = context.isThreeButtonNavigationMode()
            val displayH = context.resources.displayMetrics.heightPixels
            // The value -1 means no three-button bar, which makes isOverlapped false whenever
            // bounds are known.
            val navBarTopY =
                if (navBarHeightPx > 0 && threeButtonNav) displayH - navBarHeightPx else -1
            val viewBottomPx = viewCoordinatesValue?.boundsInWindow()?.bottom
            // Example: a display height of 2400 and an inset of 144 give navBarTopY 2256, so a
            // view bottom of 2400 overlaps and one of 2200 does not. The value stays null until
            // the view is laid out.
            val isOverlapped =
                if (viewBottomPx != null) navBarTopY > 0 && viewBottomPx > navBarTopY else null
            // No bounds yet gives NavBar, and bounds with no overlap give Gesture. An overlap
            // gives TaskBar when the task bar setting is 1, and NavBar otherwise.
            val v = when {
                isOverlapped == null -> FadingEdgeVariant.NavBar
                !isOverlapped -> FadingEdgeVariant.Gesture
                taskBarAvailable -> FadingEdgeVariant.TaskBar
                else -> FadingEdgeVariant.NavBar
            }
            val defaultRuntimeShaderBezier =
                when (v) {
                    is FadingEdgeVariant.Gesture ->
                        "INTERPOLATOR_BOTTOM (0.35,0,0.4,1) gesture/no 3-button overlap"
                    is FadingEdgeVariant.NavBar ->
                        "INTERPOLATOR_BOTTOM_WITH_NAVI_BAR (0.46,0,0.58,1) 3-button overlap, no task bar flag"
                    is FadingEdgeVariant.TaskBar ->
                        "INTERPOLATOR_BOTTOM_WITH_TASK_BAR (0.8,0,0.35,1) 3-button overlap + task bar available"
                }
            // Logged each time the remembered block reruns.
            Log.i(
                BottomFadingEdgeDefault.TAG,
                buildString {
                    append("computeVariant: navInsetBottomPx=$navBarHeightPx, ")
                    append("isThreeButtonNavMode=$threeButtonNav ")
                    append("(Secure navigation_mode != gestural), ")
                    append("displayHeightPx=$displayH, navBarTopY=$navBarTopY, ")
                    append("viewBottomPx=$viewBottomPx, isOverlapped=$isOverlapped, ")
                    append("taskBarAvailable=$taskBarAvailable (Global sem_task_bar_available==1), ")
                    append("-> variant=$v, defaultRuntimeShaderBezier=$defaultRuntimeShaderBezier")
                },
            )
            v
        }
        // Keyed on the class's density rather than LocalDensity; the local density is only used to
        // read the navigation inset.
        val topConfig = remember(topStrategy, density) { topStrategy.createConfig(density) }
        val bottomConfig =
            remember(bottomStrategy, density, variant) {
                bottomStrategy.resolveConfig(
                    density,
                    variant,
                )
            }
        // Remembered without keys, so the same lambda instance is passed to onGloballyPositioned
        // on every recomposition.
        val onPositioned: (LayoutCoordinates) -> Unit =
            remember {
                { coordinates ->
                    viewCoordinates.value = coordinates
                    viewBottomState.value = coordinates.boundsInWindow().bottom
                }
            }
        // Rebuilt on every recomposition; FadingEdgeBrushElement equality decides whether the
        // existing node is updated.
        val brush =
            brushBuilder.buildBrush(topConfig, bottomConfig, topColor, bottomColor)
        // The positioning callback comes before the brush element in the chain.
        return this
            .onGloballyPositioned(onPositioned)
            .then(brush)
    }
}

/**
 * A missing setting reads as 0, and a SecurityException returns false; both mean no task bar.
 */
private fun Context.isTaskBarAvailable(): Boolean =
    try {
        Settings.Global.getInt(contentResolver, "sem_task_bar_available", 0) == 1
    } catch (e: SecurityException) {
        false
    }

// navigation_mode 2 is gestural navigation; anything else counts as button navigation.
private fun Context.isThreeButtonNavigationMode(): Boolean =
    try {
        // A missing setting reads as 0 and both caught exceptions return true, so a failed read
        // counts as button navigation.
        Settings.Secure.getInt(contentResolver, "navigation_mode", 0) != 2
    } catch (e: Settings.SettingNotFoundException) {
        true
    } catch (e: SecurityException) {
        true
    }
