/*
 * Turns a top and a bottom config into one Modifier. Each config's stops become color stops of a
 * vertical gradient running from y 0 to that config's heightPx, and both brushes and their inputs
 * are wrapped in a FadingEdgeBrushElement. Each brush color alpha is 1 minus a stop alpha, so a
 * stop alpha of 1 gives a transparent brush at that point. The bottom brush is either sampled from
 * a cubic easing curve or built from up to four stops, and unsupported stop counts give a fully
 * transparent gradient.
 */
package fadingedge

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** Builds the fading-edge modifier and its Compose brushes from fading-edge stop data. */
internal class FadingEdgeBrushBuilder {
    /**
     * Generates vertical Compose brushes representing the edge fading opacity.
     * The cubic-bezier curve is sampled into an array of linear Compose gradient stops.
     */
    fun buildBrush(
        topConfig: TopFadingEdgeConfig,
        bottomConfig: BottomFadingEdgeConfig,
        topColor: Color,
        bottomColor: Color,
    ): Modifier {
        val bottomHeightPx = bottomConfig.heightPx
        val topStops =
            when {
                // Example: a stop0.alpha of 0.12 gives brush alpha 0.88 at y 0, falling linearly
                // to transparent at heightPx.
                topConfig.stopCount == 1 -> {
                    arrayOf(
                        (0.0f to topColor.copy(alpha = 1f - topConfig.stop0.alpha)),
                        (1.0f to Color.Transparent),
                    )
                }

                // Top offsets are measured from the top edge as fractions of heightPx, clamped
                // into 0..1. TopFadingEdgeDefault puts stop1 at heightPx, so its position is
                // exactly 1 (48 over 48).
                topConfig.stopCount == 2 -> {
                    val stop1Position =
                        (topConfig.stop1.offset / topConfig.heightPx).coerceIn(0f, 1f)
                    arrayOf(
                        (0.0f to topColor.copy(alpha = 1f - topConfig.stop0.alpha)),
                        (stop1Position to topColor.copy(alpha = 1f - topConfig.stop1.alpha)),
                    )
                }

                // Example: offsets 12 and 36 over a height of 48 give positions 0.25 and 0.75.
                topConfig.stopCount == 3 -> {
                    val stop1Position =
                        (topConfig.stop1.offset / topConfig.heightPx).coerceIn(0f, 1f)
                    val stop2Position =
                        (topConfig.stop2.offset / topConfig.heightPx).coerceIn(0f, 1f)
                    arrayOf(
                        (0.0f to topColor.copy(alpha = 1f - topConfig.stop0.alpha)),
                        (stop1Position to topColor.copy(alpha = 1f - topConfig.stop1.alpha)),
                        (stop2Position to topColor.copy(alpha = 1f - topConfig.stop2.alpha)),
                    )
                }

                else -> {
                    // Any other stop count: fully transparent
                    arrayOf(
                        (0.0f to Color.Transparent),
                        (1.0f to Color.Transparent),
                    )
                }
            }
        // startY defaults to 0, so gradient positions map onto 0..heightPx.
        val topBrush: Brush =
            Brush.verticalGradient(*topStops, endY = topConfig.heightPx)

        val bottomBrush: Brush
        val bezier = bottomConfig.bezierControlPoints
        val bottomArray =
            when {
                // Both a bezier and stopCount 2 are required; any other combination falls through
                // to the stop-based branches even when a bezier is present.
                bezier != null && bottomConfig.stopCount == 2 -> {
                    // Bezier: 48 stops sampled from the cubic easing curve
                    val nSteps = 48
                    // Only x1 and x2 come from the config; the curve's y values are pinned to 0
                    // and 1.
                    val easing = CubicBezierEasing(bezier.x1, 0f, bezier.x2, 1f)
                    val list = mutableListOf<Pair<Float, Color>>()

                    // Position 0 is the inner side of the fade and uses stop1's alpha; with
                    // stop1.alpha 1 that color is transparent.
                    list.add(0f to bottomColor.copy(alpha = 1f - bottomConfig.stop1.alpha))

                    // Samples run from i = 1 to 47, and the two ends are added separately so that
                    // positions 0 and 1 are exact.
                    for (i in 1 until nSteps) {
                        val tLinear = i.toFloat() / nSteps.toFloat()
                        // The input is reversed, so the eased value runs from about 1 at the inner
                        // side to about 0 at the bottom edge.
                        val yT = easing.transform(1f - tLinear)
                        val asymptotic = bottomConfig.stop0.alpha
                        // This is a linear mix from stop1.alpha at yT 1 to stop0.alpha at yT 0.
                        // Example for NavBar: stop0 0.04, stop1 1 and yT 0.5 give alpha 0.52, so
                        // the brush alpha is 0.48.
                        val alpha =
                            (bottomConfig.stop1.alpha - asymptotic) * yT + asymptotic

                        list.add(tLinear to bottomColor.copy(alpha = 1f - alpha))
                    }

                    // The fade ends at stop0's color at the bottom edge
                    list.add(1f to bottomColor.copy(alpha = 1f - bottomConfig.stop0.alpha))

                    list.toTypedArray()
                }

                else -> {
                    // Every stop-based bottom gradient starts transparent at position 0, the inner
                    // side of the fade.
                    when (bottomConfig.stopCount) {
                        1 -> {
                            arrayOf(
                                0.0f to Color.Transparent,
                                1.0f to bottomColor.copy(alpha = 1f - bottomConfig.stop0.alpha),
                            )
                        }

                        2 -> {
                            // With two stops, stop0's offset is measured from the inner side, so
                            // 12 over 48 gives position 0.25, and stop1 sets the color at position
                            // 1.
                            val stop0Position =
                                (bottomConfig.stop0.offset / bottomHeightPx).coerceIn(0f, 1f)
                            arrayOf(
                                0.0f to Color.Transparent,
                                stop0Position to bottomColor.copy(alpha = 1f - bottomConfig.stop0.alpha),
                                1.0f to bottomColor.copy(alpha = 1f - bottomConfig.stop1.alpha),
                            )
                        }

                        3 -> {
                            // With three stops, offsets are measured from the bottom edge, so the
                            // position is 1 minus the fraction: offset 12 over 48 gives 0.75.
                            // stop1 lies inward of stop0, and stop2 sets the color at position 1.
                            val stop1Position =
                                (1f - bottomConfig.stop1.offset / bottomHeightPx).coerceIn(0f, 1f)
                            val stop0Position =
                                (1f - bottomConfig.stop0.offset / bottomHeightPx).coerceIn(0f, 1f)
                            arrayOf(
                                0.0f to Color.Transparent,
                                stop1Position to bottomColor.copy(alpha = 1f - bottomConfig.stop1.alpha),
                                stop0Position to bottomColor.copy(alpha = 1f - bottomConfig.stop0.alpha),
                                1.0f to bottomColor.copy(alpha = 1f - bottomConfig.stop2.alpha),
                            )
                        }

                        4 -> {
                            // Four stops follow the same rule: stop2 is innermost and stop3 alone
                            // sets the color at the edge.
                            val stop2Position =
                                (1f - bottomConfig.stop2.offset / bottomHeightPx).coerceIn(0f, 1f)
                            val stop1Position =
                                (1f - bottomConfig.stop1.offset / bottomHeightPx).coerceIn(0f, 1f)
                            val stop0Position =
                                (1f - bottomConfig.stop0.offset / bottomHeightPx).coerceIn(0f, 1f)
                            arrayOf(
                                0.0f to Color.Transparent,
                                stop2Position to bottomColor.copy(alpha = 1f - bottomConfig.stop2.alpha),
                                stop1Position to bottomColor.copy(alpha = 1f - bottomConfig.stop1.alpha),
                                stop0Position to bottomColor.copy(alpha = 1f - bottomConfig.stop0.alpha),
                                1.0f to bottomColor.copy(alpha = 1f - bottomConfig.stop3.alpha),
                            )
                        }

                        else -> {
                            // Any other count, including the 0 used by the disabled providers,
                            // gives a fully transparent gradient.
                            arrayOf(
                                0.0f to Color.Transparent,
                                1.0f to Color.Transparent,
                            )
                        }
                    }
                }
            }

        bottomBrush =
            Brush.verticalGradient(
                *bottomArray,
                endY = bottomConfig.heightPx,
            )

        // A new element is built on every call and is returned as the Modifier itself.
        return FadingEdgeBrushElement(
            topConfig = topConfig,
            bottomConfig = bottomConfig,
            topColor = topColor,
            bottomColor = bottomColor,
            topBrush = topBrush,
            bottomBrush = bottomBrush,
        )
    }
}
