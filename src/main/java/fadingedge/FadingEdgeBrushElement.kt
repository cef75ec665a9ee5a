/*
 * Modifier element that carries the fade configs and prebuilt brushes into a FadingEdgeBrushNode.
 * create builds a node holding them, and update overwrites them on an existing node. Compose
 * compares each new element with the previous one through equals and calls update only when they
 * differ. For this reason equals and hashCode cover the same six fields.
 */
package fadingedge

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ModifierNodeElement

/**
 * Element living in the node tree that pushes updated state into [FadingEdgeBrushNode].
 */
internal class FadingEdgeBrushElement(
    val topConfig: TopFadingEdgeConfig,
    val bottomConfig: BottomFadingEdgeConfig,
    val topColor: Color,
    val bottomColor: Color,
    val topBrush: Brush,
    val bottomBrush: Brush,
) : ModifierNodeElement<FadingEdgeBrushNode>() {
    /**
     * Colors are not copied into the node; they take part only in equality, hashing and toString.
     */
    override fun create(): FadingEdgeBrushNode =
        FadingEdgeBrushNode().apply {
            this.topConfig = this@FadingEdgeBrushElement.topConfig
            this.bottomConfig = this@FadingEdgeBrushElement.bottomConfig
            this.topBrush = this@FadingEdgeBrushElement.topBrush
            this.bottomBrush = this@FadingEdgeBrushElement.bottomBrush
        }

    /**
     * Pushes the current configs and brushes into [node].
     */
    override fun update(node: FadingEdgeBrushNode) {
        // Overwrites the same four fields that create sets, so a node matches its element
        // whichever path produced it.
        node.topConfig = topConfig
        node.bottomConfig = bottomConfig
        node.topBrush = topBrush
        node.bottomBrush = bottomBrush
    }

    /** Manual equals() override used by Compose for diffing */
    override fun equals(other: Any?): Boolean =
        this === other ||
            (other is FadingEdgeBrushElement &&
                topConfig == other.topConfig &&
                bottomConfig == other.bottomConfig &&
                topColor == other.topColor &&
                bottomColor == other.bottomColor &&
                topBrush == other.topBrush &&
                bottomBrush == other.bottomBrush)

    /** Manual hashCode() override used by Compose for diffing */
    override fun hashCode(): Int {
        // Uses the same fields as equals, so equal elements hash alike; each step multiplies the
        // running result by 31 before adding the next field's hash.
        var result = topConfig.hashCode()
        result = 31 * result + bottomConfig.hashCode()
        result = 31 * result + topColor.hashCode()
        result = 31 * result + bottomColor.hashCode()
        result = 31 * result + topBrush.hashCode()
        result = 31 * result + bottomBrush.hashCode()
        return result
    }

    override fun toString(): String =
        "SeslFadingEdgeBrushModifierElement(" +
            "topConfig=$topConfig, " +
            "bottomConfig=$bottomConfig, " +
            "topColor=${topColor.toString()}, " +
            "bottomColor=${bottomColor.toString()}, " +
            "topBrush=$topBrush, " +
            "bottomBrush=$bottomBrush" +
            ")"
}
