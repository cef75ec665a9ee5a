/*
 * Lays out the ladder game in landscape, with avatars across the top, results across the bottom
 * and one vertical line per option between them. getLeftRightOffsets supplies the horizontal
 * spacing. updateViewsPosition and initCoords both use it, so avatars, results and lines share the
 * same x positions. initCoords reads the first avatar's translationY, so updateViewsPosition must
 * run before it. fillNextPathMapIndex walks the 9-point lines against gameModel, and
 * fillResultDotPath builds straight dotted columns from avatars to results.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.games.ladder

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.PointF

import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.gotcha.games.FingerFeedbackView
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaHelper
import com.samsung.android.game.gamehome.gamelab.utility.ViewUtils

import kotlin.math.roundToInt

@SuppressLint("ViewConstructor")
open class LadderViewGroupLandscape(context: Context) : LadderViewGroup(context) {

    protected open val landscapeTopOffset: Float = GotchaHelper.resDim(
            this,
            R.dimen.gotcha_game_ladder_landscape_top_offset
    )
    private val landscapeBottomOffset: Float = GotchaHelper.resDim(
            this,
            R.dimen.gotcha_game_ladder_landscape_bottom_offset
    )
    protected open val linesOffsetBottom: Float = GotchaHelper.resDim(
            this,
            R.dimen.gotcha_game_ladder_landscape_lines_horizontal_offset
    )

    /**
     * Centers avatar i and result i on the x of vertical line i. Avatars are raised by
     * circleCenterY so their circle centers sit at landscapeTopOffset, and results sit
     * landscapeBottomOffset above the bottom edge.
     */
    override fun updateViewsPosition() {
        val (offsetLeft, offsetRight) = getLeftRightOffsets()
        val topPaddingAvatars = landscapeTopOffset
        val topPaddingResult = height - resultViewHeight - landscapeBottomOffset
        for (option in 0 until options) {
            // Divides by options - 1, so at least two options are needed.
            val xDelta = (width - offsetLeft - offsetRight) / (options - 1)
            val deltaX = offsetLeft + xDelta * option

            val viewAvatar = avatarViews[option] as FingerFeedbackView
            viewAvatar.visibility = VISIBLE
            viewAvatar.translationX = deltaX - avatarViewWidth / 2
            viewAvatar.translationY = topPaddingAvatars - viewAvatar.circleCenterY

            val viewResult = resultViews[option] as GotchaLadderResultView
            viewResult.visibility = VISIBLE
            viewResult.translationX = deltaX - resultViewWidth / 2
            viewResult.translationY = topPaddingResult
        }
    }

    /**
     * Builds 9 points per vertical line. Points 1 to 7 are exactly dots apart, six steps making
     * adjustedDelta, and the first and last points extend to the line tips.
     */
    override fun initCoords() {
        coordsForLines = Array(options) { Array(9) { PointF() } }

        val (offsetLeft, offsetRight) = getLeftRightOffsets()
        val xDelta = (width - offsetRight - offsetLeft) / (options - 1)

        val startYAvatars =
                avatarViews.first().translationY + avatarViews.first().circleCenterY +
                        avatarCircleSize / 2 + horizontalPathFirstTopPadding
        val startYResult = height - landscapeBottomOffset - resultViewHeight
        val fullDelta = startYResult - startYAvatars

        // Example: a roughDelta of 620 with a linesDotsCenterDistance of 20 gives 620 / 6 = 103.3,
        // which is 5 whole dot gaps, so dots = 100 and adjustedDelta = 600.
        val roughDelta = fullDelta - horizontalPathFirstTopPadding - linesOffsetBottom
        // Step between bridge rows, snapped to the dots grid
        val dots = (roughDelta / 6 / linesDotsCenterDistance).toInt() * linesDotsCenterDistance
        val adjustedDelta = 6 * dots

        // Part of the span left over after adjustedDelta and whole pairs of dot steps. padding
        // then extends both tips so they land on the dot grid.
        val startRemainder = (fullDelta - (
                ((fullDelta - adjustedDelta) / 2 / linesDotsCenterDistance).roundToInt() *
                        linesDotsCenterDistance * 2 + adjustedDelta
                )) / 2
        val padding = linesDotsCenterDistance - startRemainder
        val initialY = startYAvatars - padding
        val finishY = startYResult + padding

        val deltaWithPaddings = (finishY - initialY - adjustedDelta) / 2 +
                (horizontalPathFirstTopPadding - linesOffsetBottom)

        val deltaTop = (
                horizontalPathFirstTopPadding /
                        linesDotsCenterDistance * linesDotsCenterDistance
                )

        for (i in coordsForLines.indices) {
            val vertLine = coordsForLines[i]
            val x = offsetLeft + xDelta * i

            var y = initialY - deltaTop

            for (k in vertLine.indices) {
                val vertPoint = vertLine[k]
                vertPoint.x = x
                vertPoint.y = y

                // Trace: after k = 0, y jumps to initialY + deltaWithPaddings. Steps k = 1 to 6
                // each add dots, and after k = 7 the last point is set to finishY regardless of
                // the accumulated y.
                if (k == 0) {
                    y += deltaWithPaddings + deltaTop
                } else if (k == vertLine.lastIndex - 1) {
                    y = finishY
                } else {
                    y += dots
                }
            }
        }
    }

    /**
     * Both ends are pulled in by half the stroke width.
     */
    override fun drawBridgeLine(x1: Float, y1: Float, x2: Float, y2: Float, canvas: Canvas) {
        canvas.drawLine(x1 + lineStrokeWidthHalf, y1, x2 - lineStrokeWidthHalf, y2, linesPaint)
    }

    /**
     * Chooses the next cell from (step x, line y), and res is written as (step, line). A bridge to
     * the right comes first, then one to the left, then one step down, and each choice skips the
     * cell the walk came from. Returns FINISH with (-1, -1) once none applies, such as past step
     * 8.
     */
    override fun fillNextPathMapIndex(
            y: Int,
            x: Int,
            res: Point,
            fromY: Int,
            fromX: Int
    ): Direction {
        // In gameModel, line y is row y * 2, and its bridges are in rows y * 2 ± 1.
        val realYPos = y * 2
        if (realYPos + 1 < gameModel.size && gameModel.hasPath(realYPos + 1, x)) {
            // if right from current pos
            if (y + 1 != fromY) {
                res.set(x, y + 1)
                return Direction.RIGHT
            }
        }
        if (realYPos - 1 >= 0 && gameModel.hasPath(realYPos - 1, x)) {
            // if left from current pos
            if (y - 1 != fromY) {
                res.set(x, y - 1)
                return Direction.LEFT
            }
        }
        if (x + 1 <= 8 && x + 1 != fromX) {
            // if down
            res.set(x + 1, y)
            return Direction.DOWN
        }

        res.set(-1, -1)
        return Direction.FINISH
    }

    /**
     * Returns equal offsets: the resource padding plus half of what remains after the line spacing
     * is rounded to whole dot distances.
     */
    private fun getLeftRightOffsets(): Pair<Float, Float> {
        val paddingKey = getTopBottomOffsetId(options)
        val padding = GotchaHelper.resDim(this, paddingKey.second)
        val freeSpaceBetween = width - padding - padding
        // Example: width 1000, padding 100 and 4 options give 800 / 3 / 20 = 13.3, rounded to 13.
        // That makes a spacing of 260, a remainder of (800 - 780) / 2 = 10 and offsets of 110.
        val newXDelta =
                (freeSpaceBetween / (options - 1) / linesDotsCenterDistance).roundToInt() *
                        linesDotsCenterDistance
        val newRemainder =
                (freeSpaceBetween - newXDelta * (options - 1)) / 2
        val offsetLeft = padding + newRemainder
        val offsetRight = padding + newRemainder

        return offsetLeft to offsetRight
    }

    /**
     * Adds one UserResultPath per option, in option order, with colorsList[option] and
     * res[option].first. Dots are added only for visible avatars.
     */
    override fun fillResultDotPath(res: List<Pair<Int, Int>>, dotPathByPlayer: MutableList<UserResultPath>) {
        for (option in 0 until options) {
            val userPathWithColor = UserResultPath(colorsList[option], res[option].first)

            dotPathByPlayer.add(userPathWithColor)

            // Draw dots on lines
            val viewAvatar = avatarViews[option] as FingerFeedbackView
            if (viewAvatar.visibility == VISIBLE) {
                val initialPosX = (viewAvatar.translationX + avatarViewWidth / 2)
                val initialPosY = viewAvatar.translationY + avatarViewHeight -
                                        (avatarViewHeight - avatarCircleSize) / 2

                val finalPoxX = resultViews[option].translationX + resultViewWidth / 2
                val finalPoxY =
                        resultViews[option].translationY
                val pathLength =
                        ViewUtils.distance(initialPosX, initialPosY, finalPoxX, finalPoxY)
                // Centers the dots: a vertical span of 205 with a spacing of 20 gives 11 dots
                // covering 200, starting 2.5 below initialPosY.
                val dotsCount = (pathLength / linesDotsCenterDistance).roundToInt() + 1
                val startY = initialPosY + (
                            finalPoxY -
                                    initialPosY - linesDotsCenterDistance * (dotsCount - 1)
                        ) / 2
                for (i in 0 until dotsCount) {
                    userPathWithColor.add(
                            PointF(
                                    initialPosX,
                                    startY + linesDotsCenterDistance * i
                            )
                    )
                }
            }
        }
    }
}
