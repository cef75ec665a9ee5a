package app.ui

class LayoutPlacer(
    private val topPlaceable: j2.e0_2?,
    private val centerPlaceable: j2.e0_2?,
    private val centerY: Int,
    private val bottomPlaceable: j2.e0_2?,
    private val totalHeight: Int,
    private val bottomInset: Int
) : Function1<Any?, Any?> {

    override fun invoke(scope: Any?): Any? {
        val placeScope = scope as j2.d0_2

        // Each placeable is optional, and a null one is skipped without affecting the others.
        if (topPlaceable != null) {
            j2.d0_2.i(placeScope, topPlaceable, 0, 0)
        }

        if (centerPlaceable != null) {
            j2.d0_2.i(placeScope, centerPlaceable, 0, centerY)
        }

        if (bottomPlaceable != null) {
            // The bottom item's top edge sits bottomInset above totalHeight. For example, a height
            // of 800 and an inset of 120 place it at y 680.
            j2.d0_2.i(placeScope, bottomPlaceable, 0, totalHeight - bottomInset)
        }

        return Unit
    }
}
