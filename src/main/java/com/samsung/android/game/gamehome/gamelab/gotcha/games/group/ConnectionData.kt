/*
 * Computes the centers of a dotted line joining two circles of equal radius. The line starts one
 * circle radius plus one gap out from the first center. It then steps toward the second center in
 * equal increments of dot radius plus gap. When the two circles overlap, the steps run backward,
 * away from the second center.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.games.group

import android.graphics.PointF

import com.samsung.android.game.gamehome.gamelab.utility.ViewUtils

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

class ConnectionData(
    val color: Int,
    x1: Float,
    y1: Float,
    x2: Float,
    y2: Float,
    dotRadius: Float,
    dotsDistance: Float,
    circleRadius: Float
) {

    val dots: List<PointF>

    init {
        val angle = atan2(y2 - y1, x2 - x1)
        val measureDotRadius = circleRadius + dotsDistance
        val x1Dot = x1 + measureDotRadius * cos(angle)
        val y1Dot = y1 + measureDotRadius * sin(angle)
        val x2Dot = x2 - measureDotRadius * cos(angle)
        val y2Dot = y2 - measureDotRadius * sin(angle)

        val tmpDots = mutableListOf<PointF>()
        val distance = ViewUtils.distance(x1Dot, y1Dot, x2Dot, y2Dot)
        // Rounds to the nearest count: with distance 100, dotRadius 4 and dotsDistance 6, 100 / 10
        // + 0.5 = 10.5 truncates to 10, and the inclusive loop below then emits 11 dots.
        val dotsCount = ((distance) / (dotRadius + dotsDistance) + 0.5f).toInt()

        // Overlapping circles: dots go in the opposite direction
        val sign = if (intersect(x1, y1, x2, y2, circleRadius)) {
            -1f
        } else {
            1f
        }

        for (dotOrder in 0..dotsCount) {
            val preliminaryX = x1Dot + (dotRadius + dotsDistance) * cos(angle) * dotOrder * sign
            val preliminaryY = y1Dot + (dotRadius + dotsDistance) * sin(angle) * dotOrder * sign
            tmpDots.add(PointF(preliminaryX, preliminaryY))
        }
        dots = tmpDots
    }

    private fun intersect(x1: Float, y1: Float, x2: Float, y2: Float, r: Float): Boolean {
        return ViewUtils.distance(x1, y1, x2, y2) < 2 * r
    }
}
