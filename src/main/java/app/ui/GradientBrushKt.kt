/*
 * Builds indeterminate circular progress properties with four gradient-brush specs, top, right,
 * bottom and left, each paired with an angle constant. It passes the given radius and a third
 * value of 0.24 times that radius; e.g. radius 10 gives 2.4.
 */
package app.ui

internal fun createGradientBrush(radiusParam: Float): IndeterminateCircularProgressProperties {
    // DotBrushes is cast to Lazy and its value to DotBrushSet, so any other stored type throws.
    val dotBrushes = (SeslColorTokens.DotBrushes as Lazy<*>).value as DotBrushSet
    return IndeterminateCircularProgressProperties(
        IndeterminateCircularDrawSpec(
            listOf(
                IndeterminateCircularGradientBrushDrawSpec(dotBrushes.top, angle270),
                IndeterminateCircularGradientBrushDrawSpec(dotBrushes.right, angle0),
                IndeterminateCircularGradientBrushDrawSpec(dotBrushes.bottom, angle90),
                IndeterminateCircularGradientBrushDrawSpec(dotBrushes.left, angle180)
            )
        ),
        radiusParam,
        2 * radiusParam * 0.12f
    )
}
