package fadingedge

import androidx.compose.ui.unit.dp

/** Heights and curves of the fading edges per [FadingEdgeVariant]. */
object FadingEdgeDefaults {
    val topClampDp = 24.dp

    val gestureHeightDp = 48.dp
    val gestureBezier = FadingEdgeBezier(0.35f, 0.4f)

    val navBarHeightDp = 48.dp
    val navBarBezier = FadingEdgeBezier(0.46f, 0.58f)

    val taskBarHeightDp = 48.dp
    val taskBarBezier = FadingEdgeBezier(0.8f, 0.35f)
}
