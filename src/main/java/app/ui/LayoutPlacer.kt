/*
 * Places up to three placeables, all at x 0: top at y 0, center at centerY, and bottom at
 * totalHeight minus bottomInset. For example, 500 and 80 put the bottom at y 420. Null placeables
 * are skipped.
 */
package app.ui

import androidx.compose.ui.layout.Placeable

class LayoutPlacer(
    private val topPlaceable: Placeable?,
    private val centerPlaceable: Placeable?,
    private val centerY: Int,
    private val bottomPlaceable: Placeable?,
    private val totalHeight: Int,
    private val bottomInset: Int
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(placeScope: Placeable.PlacementScope) {
        if (topPlaceable != null) {
            with(placeScope) { topPlaceable.placeRelative(0, 0) }
        }

        if (centerPlaceable != null) {
            with(placeScope) { centerPlaceable.placeRelative(0, centerY) }
        }

        if (bottomPlaceable != null) {
            with(placeScope) { bottomPlaceable.placeRelative(0, totalHeight - bottomInset) }
        }
    }
}
