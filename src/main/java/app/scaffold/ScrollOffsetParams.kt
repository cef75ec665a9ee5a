package app.scaffold

/**
 * Paddings and scroll modifier handed to the scaffold content.
 */
class ScrollOffsetParams(
    @JvmField val topPadding: Float,
    @JvmField val bottomPadding: Float,
    @JvmField val scrollModifier: androidx.compose.ui.Modifier
)
