package app.scaffold

/**
 * Draws the scrollbar thumb as a rounded rectangle.
 *
 * Key behaviors:
 * - Thumb height is the canvas height scaled by [scrollFraction], with [minThumbHeight] as the minimum
 * - Thumb position is the remaining track height scaled by [scrollRatio]
 * - Thumb width is [ComposeScrollbar.scrollbarMinSize] with full rounded caps (radius = width/2)
 * - Thumb is horizontally centered within the available width
 *
 * @param scrollFraction How much of the content is visible
 * @param minThumbHeight Minimum thumb height in pixels
 * @param scrollRatio Current scroll position normalized (0.0 - 1.0)
 * @param thumbColor Color of the scrollbar thumb (ColorLong format)
 */
class ScrollbarThumbPainter(
    @JvmField val scrollFraction: Float,
    @JvmField val minThumbHeight: Float,
    @JvmField val scrollRatio: Float,
    @JvmField val thumbColor: Long,
) : Function1<v1.d_2, Unit> {

    override fun invoke(drawScope: v1.d_2) {
        val thumbWidth = drawScope.T(ComposeScrollbar.scrollbarMinSize)

        // Calculate thumb height based on scroll fraction and min size constraint
        var thumbHeight = Float.fromBits((drawScope.d() and 0xffffffffL).toInt()) * scrollFraction
        val minHeight = minThumbHeight
        // Scaling comes first and the floor after, e.g. height 1000 × fraction 0.02 = 20, raised
        // to a minHeight of 36. The floor is not capped by the canvas height.
        if (thumbHeight < minHeight) {
            thumbHeight = minHeight
        }

        // Calculate thumb position based on scroll ratio
        val offsetY = (Float.fromBits((drawScope.d() and 0xffffffffL).toInt()) - thumbHeight) * scrollRatio

        // Thumb X position - horizontally centered
        val freeWidth = Float.fromBits((drawScope.d() shr 32).toInt()) - thumbWidth
        // The same divisor centers the thumb and sets its radius, e.g. free width 72 − 9 = 63
        // gives x 31.5, and width 9 gives radius 4.5.
        val half = 2f

        // Offset, size and corner radius are packed as two floats in one long (x/width high, y/height low)
        val topLeft = ((freeWidth / half).toRawBits().toLong() shl 32) or
            (offsetY.toRawBits().toLong() and 0xffffffffL)
        val size = (thumbHeight.toRawBits().toLong() and 0xffffffffL) or
            (thumbWidth.toRawBits().toLong() shl 32)

        // Corner radius for fully rounded thumb (pill shape)
        val radius = thumbWidth / half
        val cornerRadius = (radius.toRawBits().toLong() and 0xffffffffL) or
            (radius.toRawBits().toLong() shl 32)

        // The offset uses the height after the floor, so ratio 1.0 puts the thumb's bottom on the
        // canvas bottom: (1000 − 200) × 1.0 = 800.
        drawScope.r(thumbColor, topLeft, size, cornerRadius, v1.f_2.b, 1.0f)
    }
}
