/*
 * A draw node that paints the fade brushes over the already drawn content, so each fade covers the
 * content's own pixels. All four lateinit fields must be assigned before the first draw, because
 * draw reads each of them.
 */
package fadingedge

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.node.DrawModifierNode

/** Draws the content, then the top brush over its top edge and the bottom brush over its bottom edge. */
internal class FadingEdgeBrushNode : Modifier.Node(), DrawModifierNode {
    lateinit var topConfig: TopFadingEdgeConfig
    lateinit var bottomConfig: BottomFadingEdgeConfig
    lateinit var topBrush: Brush
    lateinit var bottomBrush: Brush

    override fun ContentDrawScope.draw() {
        drawContent()
        // A disabled edge, or one with zero or negative height, draws nothing.
        if (topConfig.enabled && topConfig.heightPx > 0f) {
            drawRect(topBrush, Offset.Zero, Size(size.width, topConfig.heightPx))
        }
        if (bottomConfig.enabled && bottomConfig.heightPx > 0f) {
            // The strip's bottom sits bottomLayoutOffsetPx above the node's bottom. For example,
            // height 800, heightPx 48 and offset 24 give a top of 728.
            val top = size.height - bottomConfig.heightPx - bottomConfig.bottomLayoutOffsetPx
            translate(top = top) {
                drawRect(bottomBrush, Offset.Zero, Size(size.width, bottomConfig.heightPx))
            }
        }
    }
}
