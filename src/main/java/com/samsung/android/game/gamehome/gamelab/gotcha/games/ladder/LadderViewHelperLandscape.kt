/*
 * Landscape variant of the ladder: players sit in columns across the width, with avatars along the
 * top, results along the bottom and ladder points running downward. It overrides view placement,
 * grid building, bridge drawing, trail stepping and straight trails, and adds getLeftRightOffsets
 * for column spacing. Dot animation and line drawing are inherited unchanged. Its initCoords reads
 * the first avatar's translation, so updateViewsPosition must run before it.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.games.ladder

import android.graphics.Canvas
import android.graphics.Point
import android.graphics.PointF
import android.view.View
import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.gotcha.games.FingerFeedbackView
import com.samsung.android.game.gamehome.gamelab.utility.ViewUtils
import kotlin.math.roundToInt

open class LadderViewHelperLandscape(ladderViewGroup: LadderViewGroup) :
    LadderViewHelper(ladderViewGroup) {
    /**
     * Avatar circle centers sit at this y, and subclasses may replace it together with
     * linesOffsetBottom.
     */
    protected open val landscapeTopOffset = resDim(R.dimen.gotcha_game_ladder_landscape_top_offset)
    private val landscapeBottomOffset = resDim(R.dimen.gotcha_game_ladder_landscape_bottom_offset)
    protected open val linesOffsetBottom =
        resDim(R.dimen.gotcha_game_ladder_landscape_lines_horizontal_offset)

    /**
     * Column i sits at startX + i * spacing. Each avatar is centered on its column by its view
     * width, with its circle center at landscapeTopOffset. All result views share one top y above
     * the bottom offset.
     */
    override fun updateViewsPosition() {
        val (startX, endX) = getLeftRightOffsets()
        val commonBottomY = ladderView.height - resultViewHeight - landscapeBottomOffset
        for (i in 0 until options) {
            val x =
                startX + (ladderView.width - startX - endX) / (options - 1) * i

            val playerView = (avatarViews[i] as FingerFeedbackView)
                .apply {
                    visibility = View.VISIBLE
                    translationX = x - avatarViewWidth / 2
                    translationY = landscapeTopOffset - circleCenterY
                }

            (resultViews[i] as GotchaLadderResultView)
                .apply {
                    visibility = View.VISIBLE
                    translationX = x - resultViewWidth / 2
                    translationY = commonBottomY
                }
        }
    }

    override fun initCoords() {
        coordsForLines = Array(options) { Array(9) { PointF() } }

        val (startX, endX) = getLeftRightOffsets()

        val stepX = (ladderView.width - endX - startX) / (options - 1)
        // The rail starts just below the first avatar's circle plus padding and ends at the top of
        // the result views.
        val startY =
            avatarViews.first().let { it.translationY + it.circleCenterY + avatarCircleSize / 2 } + horizontalPathFirstTopPadding
        val endY = ladderView.height - landscapeBottomOffset - resultViewHeight
        // Vertical step between bridge rows, snapped to a whole number of dots
        val yDeltaDotsCount =
            (((endY - startY - horizontalPathFirstTopPadding - linesOffsetBottom) / 6 / linesDotsCenterDistance).toInt())
        val stepY = yDeltaDotsCount * linesDotsCenterDistance

        val yUnscaledLength = stepY * 6f
        val yLength = (endY - startY).let { yTmpDelta ->
            yTmpDelta - ((((yTmpDelta - yUnscaledLength) / 2) / linesDotsCenterDistance).roundToInt() * linesDotsCenterDistance * 2 + yUnscaledLength)
        }

        // Example: startY 200, endY 700, zero padding, linesOffsetBottom 20 and dot distance 20
        // give stepY 80, yUnscaledLength 480, yLength -20 and yOffsetFixed 30, so the rail spans
        // 170 to 730.
        val yOffsetFixed = linesDotsCenterDistance - yLength / 2
        val yStartPointWithOffset = startY - yOffsetFixed
        val yEndPointWithOffset = endY + yOffsetFixed
        val yLengthFirstPathStep =
            ((yEndPointWithOffset - yStartPointWithOffset) - yUnscaledLength) / 2 + (horizontalPathFirstTopPadding - linesOffsetBottom)

        val paddingScaled = (horizontalPathFirstTopPadding / linesDotsCenterDistance) * linesDotsCenterDistance

        // The first step is rounded to whole dots; in the example, (560 - 480) / 2 - 20 = 20,
        // which is one dot.
        val yLengthFirstPathStepAndPaddingFirstSpacing = (((yLengthFirstPathStep + paddingScaled)/ linesDotsCenterDistance).roundToInt()   ) * linesDotsCenterDistance

        coordsForLines.forEachIndexed { i, points ->
            val x = startX + i * stepX
            var y = yStartPointWithOffset - paddingScaled
            points.forEachIndexed { pointIndex, point ->
                point.x = x
                point.y = y
                // Point 0 steps by the first step, points 1 to 6 by stepY, and point 8 lands on
                // yEndPointWithOffset. The example yields 170, 190, 270, 350, 430, 510, 590, 670
                // and 730.
                when (pointIndex) {
                    0 -> y += yLengthFirstPathStepAndPaddingFirstSpacing
                    points.lastIndex - 1 -> y = yEndPointWithOffset
                    else -> y += stepY
                }
            }
        }
    }

    /**
     * Landscape bridges are horizontal, so the half-stroke trim applies to x.
     */
    override fun drawBridgeLine(x1: Float, y1: Float, x2: Float, y2: Float, canvas: Canvas) =
        canvas.drawLine(
            x1 + lineStrokeWidthHalf,
            y1,
            x2 - lineStrokeWidthHalf,
            y2,
            linesPaint
        )

    // Prefers a bridge to the right, then to the left, then moves down; FINISH when none is left
    override fun fillNextPathMapIndex(
        y: Int,
        x: Int,
        res: Point,
        fromY: Int,
        fromX: Int
    ): Direction {
        // Row y + 1 is the next column to the right on screen and row y - 1 the one to the left,
        // while moving along the points goes down. initGameDotPathList maps RIGHT to increasing x
        // and DOWN to increasing y, which matches this layout.
        val rightY = 2 * y + 1
        val leftY = 2 * y - 1
        when {
            rightY < gameModel.size && gameModel.hasPath(rightY, x) && y + 1 != fromY -> {
                res.set(x, y + 1)
                return Direction.RIGHT
            }
            leftY >= 0 && gameModel.hasPath(leftY, x) && y - 1 != fromY -> {
                res.set(x, y - 1)
                return Direction.LEFT
            }
            x + 1 <= 8 && x + 1 != fromX -> {
                res.set(x + 1, y)
                return Direction.DOWN
            }
            else -> res.set(-1, -1)
        }
        return Direction.FINISH
    }

    // Side offsets adjusted so the distance between columns is a whole number of dots
    private fun getLeftRightOffsets(): Pair<Float, Float> {
        // The side offset is the second id of getTopBottomOffsetId, used on both sides. Example:
        // width 1000, offset 100, four players and dot distance 20 give 800 / 3 = 266.7, which
        // rounds to 13 dots or 260, leaving 20. Both offsets become 110, and the columns sit at
        // 110, 370, 630 and 890.
        val horizontalOffset = resDim(getTopBottomOffsetId(options).second)
        val rawLeftRightDelta = ladderView.width - horizontalOffset - horizontalOffset
        val offsetFixed = (rawLeftRightDelta - (((rawLeftRightDelta / (options - 1)) / linesDotsCenterDistance).roundToInt()* linesDotsCenterDistance * (options - 1))) / 2
        return (horizontalOffset + offsetFixed) to (horizontalOffset + offsetFixed)
    }

    /**
     * Adds one trail per player, left empty for a hidden avatar. A visible one runs straight down
     * its column from the bottom of the avatar circle to the top of the result view, with dots
     * centered in the gap.
     */
    override fun fillResultDotPath(
        res: List<Pair<Int, Int>>,
        dotPathByPlayer: MutableList<UserResultPath>
    ) {
        for (i in 0 until options) {
            val curPlayerPath = UserResultPath(colorsList[i], res[i].first)
            dotPathByPlayer.add(curPlayerPath)
            val playerView = (avatarViews[i] as FingerFeedbackView)
            if (playerView.visibility == View.VISIBLE) {
                val cX = playerView.translationX + avatarViewWidth / 2
                val cY =
                    playerView.translationY + playerView.circleCenterY + avatarCircleSize * 0.5f
                val cXResult =
                    (resultViews[i] as GotchaLadderResultView).translationX + resultViewWidth / 2
                val cYResult = (resultViews[i] as GotchaLadderResultView).translationY
                val dotsCount = (ViewUtils.distance(
                    cX,
                    cY,
                    cXResult,
                    cYResult
                ) / linesDotsCenterDistance).roundToInt() + 1
                val yStartPoint = cY + ((cYResult - cY) - ((dotsCount - 1) * linesDotsCenterDistance )) / 2
                for (j in 0 until dotsCount) {
                    curPlayerPath.add(PointF(cX, yStartPoint + linesDotsCenterDistance * j  ))
                }
            }
        }
    }
}
