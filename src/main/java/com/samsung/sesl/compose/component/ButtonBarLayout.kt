/*
 * Lays out a set of buttons with dividers between them, stacking them vertically when they do not
 * fit side by side. The button content is first subcomposed only to read each button's width. Then
 * one divider is composed per gap, and the summed widths choose VerticalButtonLayout or
 * HorizontalButtonLayout. The buttons are subcomposed again under a second slot, measured with the
 * chosen layout's transformColor constraints, and passed to its measure.
 */
package com.samsung.sesl.compose.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import app.ui.HorizontalButtonLayout
import app.ui.VerticalButtonLayout

internal class ButtonBarLayout(
    private val measureButton: @Composable () -> Unit
) : (SubcomposeMeasureScope, Constraints) -> MeasureResult {
    override fun invoke(measureScope: SubcomposeMeasureScope, constraints: Constraints): MeasureResult {
        val childrenPlaceables = measureScope.subcompose(SeslButtonBarLayoutSlots.MeasureButton) { measureButton() }.map {
            it.measure(constraints)
        }

        // one divider between each pair of neighbouring buttons
        val indices = childrenPlaceables.drop(1).indices

        // Each divider gets its own slot key Divider/index. Three buttons give indices 0 and 1, so
        // two dividers; zero or one button gives none.
        val dividerPlaceables = indices.map { index ->
            measureScope.subcompose("${SeslButtonBarLayoutSlots.Divider}/${index}") { ButtonBarDivider() }
                .first().measure(constraints)
        }

        val dividersWidth = dividerPlaceables.sumOf { it.width }
        val buttonsWidth = childrenPlaceables.sumOf { it.measuredWidth }

        // Example: buttons 120 + 150 + 100 plus two dividers 1 wide each total 372, which is over
        // a maxWidth of 360, so the vertical layout is chosen.
        val buttonBarLayout = if (buttonsWidth + dividersWidth > constraints.maxWidth) {
            VerticalButtonLayout(
                constraints,
                dividerPlaceables,
                childrenPlaceables
            )
        } else {
            HorizontalButtonLayout(
                constraints,
                dividerPlaceables,
                childrenPlaceables
            )
        }

        // A measurable can be measured only once per pass, so measuring with new constraints needs
        // a fresh subcomposition under another slot.
        return buttonBarLayout.measure(
            measureScope, measureScope.subcompose(SeslButtonBarLayoutSlots.Buttons, measureButton)
                .map { it.measure(buttonBarLayout.transformColor(constraints)) })
    }
}
