/*
 * Measures an optional title, the buttons and the content of an alert dialog as separate
 * subcompositions and reports a size that stacks them vertically. Title and buttons are measured
 * first against the incoming constraints. Their heights are then taken off the maximum height, so
 * the content is measured only against the space left over. The reported width is the widest of
 * the three and the height is their sum. Placement is handed to LayoutPlacer along with each
 * placeable and the heights.
 */
package com.samsung.sesl.compose.component

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.math.max
import app.ui.LayoutPlacer

internal class AlertDialogLayout(
    private val title: (@Composable RowScope.() -> Unit)?,
    private val buttons: @Composable () -> Unit,
    private val content: @Composable () -> Unit
) : (SubcomposeMeasureScope, Constraints) -> MeasureResult {
    override fun invoke(
        measureScope: SubcomposeMeasureScope,
        constraints: Constraints
    ): MeasureResult {
        // A null title creates no Title subcomposition, and its height and width count as 0. In
        // each slot only the first measurable is measured.
        val titlePlaceable = title?.let { title ->
            measureScope.subcompose(AlertDialogSlot.Title) { Row { title() } }
                .firstOrNull()?.measure(constraints)
        }

        val buttonsPlaceable = measureScope.subcompose(AlertDialogSlot.Buttons) { buttons() }
            .firstOrNull()?.measure(constraints)

        val titleHeight = titlePlaceable?.height ?: 0
        val buttonsHeight = buttonsPlaceable?.height ?: 0

        // content gets the height left over by title and buttons, but never less than the minimum
        val layoutConstraints = constraints.copy(
            maxHeight = (constraints.maxHeight - titleHeight - buttonsHeight)
                .coerceAtLeast(constraints.minHeight)
        )

        // Example: maxHeight 600 with a 60 title and 80 buttons leaves content at most 460. If
        // title and buttons reach 600, the content may still take up to minHeight.
        val contentPlaceable = measureScope.subcompose(AlertDialogSlot.Content) { content() }
            .firstOrNull()?.measure(layoutConstraints)

        val contentHeight = contentPlaceable?.height ?: 0
        // With that minHeight floor, the sum can exceed constraints.maxHeight.
        val totalHeight = contentHeight + titleHeight + buttonsHeight

        return measureScope.layout(
            max(
                contentPlaceable?.width ?: 0,
                max(
                    titlePlaceable?.width ?: 0,
                    buttonsPlaceable?.width ?: 0
                )
            ),
            totalHeight,
            placementBlock = LayoutPlacer(
                titlePlaceable, contentPlaceable, titleHeight,
                buttonsPlaceable, totalHeight, buttonsHeight
            )
        )
    }
}
