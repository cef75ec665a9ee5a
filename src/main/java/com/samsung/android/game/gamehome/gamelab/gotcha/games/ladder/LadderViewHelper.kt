/*
 * Lays out and paints the portrait ladder game. It places avatars on the left and result views on
 * the right, builds a grid of ladder points, draws rails and bridges, and animates colored dot
 * trails from each player to a result. The init block reads layout sizes once from theme and style
 * attributes. Dot trails read view translations and grid points, so updateViewsPosition and
 * initCoords must run before initResultDotPath or initGameDotPathList, with drawLines and
 * drawPathDots called while drawing. Most spacings are snapped to whole multiples of
 * linesDotsCenterDistance so that trails line up with the points.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.games.ladder

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.view.ContextThemeWrapper
import android.view.View
import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.gotcha.games.FingerFeedbackView
import com.samsung.android.game.gamehome.gamelab.gotcha.games.GotchaAvatarView
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaHelper
import com.samsung.android.game.gamehome.gamelab.utility.ViewUtils
import kotlin.math.roundToInt

/**
 * An avatar with no image counts as undefined, and removeUndefinedDotPath drops its trail.
 */
val GotchaAvatarView.isNotDefined: Boolean get() = image == null

open class LadderViewHelper(protected val ladderView: LadderViewGroup) {

    /**
     * Screen direction of one trail step. initGameDotPathList turns it into the sign of an x or y
     * offset, so each fillNextPathMapIndex override names directions as they appear on screen.
     */
    enum class Direction {
        LEFT, RIGHT, UP, DOWN, FINISH
    }

    /**
     * Dot trail of one player: its color, the index of the result view it ends at, and dot centers
     * in drawing order. resultColored makes the result view recolor only once per trail.
     */
    class UserResultPath(val color: Int, val resultIndex: Int) {
        private val dots : MutableList<PointF> = mutableListOf()
        var resultColored = false
        fun add(pointF: PointF) {
            dots.add(pointF)
        }
        fun get(index: Int) : PointF = dots[index]
        fun getSize(): Int = dots.size
    }
    /**
     * Ladder points as [row][point], with one row per player and nine points per row, filled by
     * initCoords. Bridges between rows come from gameModel.
     */
    protected var coordsForLines: Array<Array<PointF>> = emptyArray()
    private val dotPathByPlayer: MutableList<UserResultPath> = mutableListOf()
    /**
     * Dot count of the longest trail, which drawPathDots scales progress against. It is reset by
     * initResultDotPath and initGameDotPathList.
     */
    private var longestDotPathCount = 10

    private val dotPaint = Paint().apply {
        isAntiAlias = true
        color = Color.RED
    }

    protected val gameModel: GotchaLadderGameModel get() = ladderView.gameModel
    protected val options: Int get() = gameModel.options
    protected val avatarViews: List<FingerFeedbackView> get() = ladderView.avatarViews
    protected val resultViews: List<GotchaLadderResultView> get() = ladderView.getResultViewList()
    protected val colorsList: List<Int> get() = ladderView.getColors()

    protected val linesPaint = Paint().apply {
        isAntiAlias = true
        color = GotchaHelper.resColor(ladderView, R.color.gotcha_lines)
        strokeWidth = resDim(R.dimen.gotcha_game_ladder_lines_stroke_width)
    }

    /**
     * Used to trim bridge ends so that they stop at the edges of the lines they join.
     */
    protected val lineStrokeWidthHalf = linesPaint.strokeWidth * 0.5f
    private val verticalPathLastRightPadding =
        resDim(R.dimen.gotcha_game_ladder_last_vertical_path_padding)
    private val linesDotSize = resDim(R.dimen.gotcha_game_ladder_lines_dot_size)
    private val linesDotRadius = linesDotSize / 2
    private val linesDotsOffset = resDim(R.dimen.gotcha_game_ladder_lines_dots_distance)
    /**
     * Center-to-center distance of neighboring dots, which most layout spacings are rounded to.
     */
    protected val linesDotsCenterDistance = linesDotSize + linesDotsOffset

    // Parameters
    private val avatarCircleLeftPadding: Float
    val avatarViewStyle: Int
    val resultViewStyle: Int
    private val verticalPathFirstLeftPadding: Float
    protected val horizontalPathFirstTopPadding: Float

    // Calculated
    val avatarCircleSize: Float
    val avatarImageSize: Float
    val avatarAnimalImageSize: Float
    val avatarViewWidth: Float
    val avatarViewHeight: Float
    val resultViewWidth: Float
    val resultViewHeight: Float

    /**
     * Attributes are read with null attrs and a zero default style, so the values come from the
     * context theme or from the defaults given here. Avatar sizes are then read from whichever
     * avatarViewStyle was chosen.
     */
    init {
        val context = ladderView.context
        val typedArray = context.obtainStyledAttributes(
            null, R.styleable.LadderViewGroup, 0, 0
        )

        avatarCircleLeftPadding = typedArray.getDimension(
            R.styleable.LadderViewGroup_lab_gotcha_ladder_avatar_circle_left_padding,
            0f
        )
        avatarViewStyle = typedArray.getResourceId(
            R.styleable.LadderViewGroup_lab_gotcha_ladder_avatarViewStyle,
            R.style.GotchaLadderAvatar_1_6_Style
        )
        resultViewStyle = typedArray.getResourceId(
            R.styleable.LadderViewGroup_lab_gotcha_ladder_resultViewStyle,
            R.style.GotchaLadderResult_1_6_Style
        )

        verticalPathFirstLeftPadding = typedArray.getDimension(
            R.styleable.LadderViewGroup_lab_gotcha_ladder_first_vertical_path_left_padding,
            0f
        )

        horizontalPathFirstTopPadding = typedArray.getDimension(
            R.styleable.LadderViewGroup_lab_gotcha_ladder_first_horizontal_path_top_padding,
            0f
        )

        typedArray.recycle()

        avatarCircleSize = readAvatarDimension(
            context,
            avatarViewStyle,
            R.styleable.FingerFeedbackView_lab_finger_view_circle_background_size
        )
        avatarImageSize = readAvatarDimension(
            context,
            avatarViewStyle,
            R.styleable.FingerFeedbackView_lab_finger_view_avatar_size
        )
        avatarAnimalImageSize = readAvatarDimension(
            context,
            avatarViewStyle,
            R.styleable.FingerFeedbackView_lab_finger_view_default_animal_avatar_size
        )
        // readSize gives width in x and height in y.
        val pair = GotchaHelper.readSize(context, avatarViewStyle)
        avatarViewWidth = pair.x
        avatarViewHeight = pair.y

        val pair2 = GotchaHelper.readSize(context, resultViewStyle)
        resultViewWidth = pair2.x
        resultViewHeight = pair2.y
    }

    /**
     * Places each avatar's circle center at x = avatarCircleLeftPadding and y = topOffset + index
     * * spacing. Each result view ends verticalPathLastRightPadding from the right edge and is
     * centered on the same y. Because getTopBottomOffsets snaps the spacing, avatars end up a
     * whole number of dots apart.
     */
    open fun updateViewsPosition() {
        val (topOffset, bottomOffset) = getTopBottomOffsets()
        repeat(options) { index ->
            val height = ladderView.height - topOffset - bottomOffset
            val itemV = height / (options - 1)
            val newTransY = topOffset + index * itemV
            avatarViews[index].apply {
                visibility = View.VISIBLE
                // Inside apply, circleCenterX and circleCenterY resolve to the avatar view's own
                // members.
                translationX = avatarCircleLeftPadding - circleCenterX
                translationY = newTransY - circleCenterY
            }

            // The y is read back after it is set, so the result view is centered on the circle's
            // final position.
            val centerYAfterTransition = avatarViews[index].run { translationY + circleCenterY }
            resultViews[index].apply {
                visibility = View.VISIBLE
                translationX =
                    ladderView.width - verticalPathLastRightPadding - resultViewWidth
                translationY = centerYAfterTransition - resultViewHeight / 2
            }
        }
    }

    /**
     * Builds straight trails from each visible avatar to the result view at the same index and
     * drops trails whose avatar has no image. It then records the longest length, which stays -1
     * when no trail remains.
     */
    fun initResultDotPath(res: List<Pair<Int, Int>>) {
        dotPathByPlayer.clear()
        fillResultDotPath(res, dotPathByPlayer)
        removeUndefinedDotPath()

        longestDotPathCount = -1
        dotPathByPlayer.forEach {
            (it.getSize()).let { size -> if (longestDotPathCount < size) longestDotPathCount = size }
        }
    }

    /**
     * Walks the first options trails in step with avatarViews, so the list must still be in player
     * order; initGameDotPathList therefore calls it before sorting.
     */
    private fun removeUndefinedDotPath() {
        // Remove undefined dot path
        val iterator = dotPathByPlayer.listIterator()
        repeat(options) {
            iterator.next()
            if (avatarViews[it].isNotDefined) {
                iterator.remove()
            }
        }
    }

    /**
     * Progress is measured against the longest trail. With longestDotPathCount 50 and progress
     * 0.5, each trail draws 25 dots: a 20-dot trail is complete and recolors its result view on
     * this frame, while a 40-dot trail shows 25 dots. Trails are drawn in list order, so later
     * ones paint over earlier ones.
     */
    fun drawPathDots(canvas: Canvas, progress: Float) {
        val numOfPathDotsToDraw = (longestDotPathCount * progress).toInt()
        val dotPathIterator = dotPathByPlayer.listIterator()
        repeat(dotPathByPlayer.size) {
            val path = dotPathIterator.next()
            dotPaint.color = path.color
            repeat(minOf(numOfPathDotsToDraw, path.getSize())) { index ->
                val pointF = path.get(index)
                canvas.drawCircle(pointF.x, pointF.y, linesDotRadius, dotPaint)
            }

            // The result view is recolored on the first frame where the drawn count reaches this
            // path's length.
            if (!path.resultColored && numOfPathDotsToDraw >= path.getSize()) {
                path.resultColored = true
                updateResultViewAfterFinish(path)
            }
        }
    }

    private fun updateResultViewAfterFinish(userResultPath: UserResultPath) {
        resultViews[userResultPath.resultIndex].setColor(userResultPath.color)
    }

    /**
     * Here x is the row index and y the point index. Each row draws segments between consecutive
     * points. The bridge from row x to row x + 1 at point y is drawn when gameModel row 2x + 1 has
     * a path at y.
     */
    fun drawLines(canvas: Canvas) {
        coordsForLines.forEachIndexed { x, row ->
            row.forEachIndexed { y, left ->
                row.getOrNull(y + 1)?.let { right ->
                    // Draw horizontal line
                    canvas.drawLine(left.x, left.y, right.x, right.y, linesPaint)
                }
                // Draw bridge line to the next row
                val bridgeX = 2 * x + 1
                // Skips the last row and any model row at or beyond gameModel.size.
                if (x + 1 < coordsForLines.size && bridgeX < gameModel.size) {
                    if (gameModel.hasPath(bridgeX, y)) {
                        val bridgeEnd = coordsForLines[x + 1][y]
                        drawBridgeLine(left.x, left.y, bridgeEnd.x, bridgeEnd.y, canvas)
                    }
                }
            }
        }
    }

    /**
     * Snaps the avatar spacing to a multiple of linesDotsCenterDistance and splits the leftover
     * between top and bottom. Example: height 1000, resource offsets 100 and 100, four players and
     * dot distance 20 give 800 of space. The spacing of 266.7 rounds to 13 dots, which is 260,
     * leaving 20, so both offsets become 110.
     */
    private fun getTopBottomOffsets(): Pair<Float, Float> {
        val topBottomOffsetsIds = getTopBottomOffsetId(options)
        val topOffsetSt = resDim(topBottomOffsetsIds.first)
        val bottomOffsetSt = resDim(topBottomOffsetsIds.second)

        val toAll = ladderView.height - topOffsetSt - bottomOffsetSt
        val itemV = toAll / (options - 1)
        val checkMod = ((itemV) / (linesDotsCenterDistance)).roundToInt()
        val shorterV = linesDotsCenterDistance * checkMod

        val topBottomPadding = (toAll - shorterV * (options - 1)) / 2

        val topOffset = topOffsetSt + topBottomPadding
        val bottomOffset = bottomOffsetSt + topBottomPadding

        return Pair(topOffset, bottomOffset)
    }

    /**
     * Every row shares the same x positions, and row y sits at y0Start + y * viewItemV.
     */
    open fun initCoords() {
        coordsForLines = Array(options) { Array(9) { PointF() } }

        val (topOffset, bottomOffset) = getTopBottomOffsets()

        val y0Start = topOffset + horizontalPathFirstTopPadding

        val viewItemV = (ladderView.height - y0Start - bottomOffset) / (options - 1)

        val horizontalOffset = resDim(R.dimen.gotcha_game_ladder_lines_horizontal_offset)

        // x0End is the right edge of the avatar circle plus the first padding, and xLastStart is
        // the left edge of the result views.
        val x0End = avatarCircleLeftPadding + 0.5f * avatarCircleSize + verticalPathFirstLeftPadding

        val xLastStart = ladderView.width - verticalPathLastRightPadding - resultViewWidth

        val freeSpace = xLastStart - x0End
        val allFreeSpace = freeSpace - (2 * horizontalOffset)
        val horizontalSum = 6
        // Six equal gaps join points 1 to 7, each rounded down to whole dots. Example: 440 of
        // space over 6 is 73.3, which is 3 dots of 20, so gap is 60.
        val gap = (allFreeSpace / horizontalSum / linesDotsCenterDistance).toInt() * linesDotsCenterDistance

        val linesSpace = horizontalSum * gap // x1..x6


        val lastHalfSpace1 = (freeSpace - linesSpace) / 2
        // Moves the first and last points outward so that the end segments fit the dot grid.
        // Example: freeSpace 500, horizontalOffset 30 and dot distance 20 give gap 60 and
        // linesSpace 360. lastHalfSpace1 is 70, which rounds to 4 dots; 500 - 160 - 360 = -20, so
        // the fix is 20 + 10 = 30.
        val lastHalfSpaceMagicNumXFix = linesDotsCenterDistance - (freeSpace - (lastHalfSpace1/linesDotsCenterDistance).roundToInt() * linesDotsCenterDistance * 2 - linesSpace) / 2
        val x0End1 = x0End - lastHalfSpaceMagicNumXFix
        val xLastStart1 = xLastStart + lastHalfSpaceMagicNumXFix

        // x0 step
        val x0Step = verticalPathFirstLeftPadding / linesDotsCenterDistance * linesDotsCenterDistance

        val x0s1Space = xLastStart1 - x0End1 - linesSpace
        // Distance from point 0 to point 1 in whole dots. Example: with x0s1Space 200 and x0Step
        // 10, (100 + 10) / 20 = 5.5 rounds to 6, giving 120.
        val increasedX0StepCount = (((x0s1Space / 2) + x0Step) / linesDotsCenterDistance).roundToInt()
        val x0Steps = increasedX0StepCount * linesDotsCenterDistance

        coordsForLines.forEachIndexed { y, row ->
            val curY = y0Start + y * viewItemV
            var curX = x0End1 - x0Step
            row.forEachIndexed { x, pointF ->
                pointF.x = curX
                pointF.y = curY

                // Point 0 steps by x0Steps, points 1 to 6 by gap, and point 7 jumps so that point
                // 8 lands on xLastStart1. Continuing the example with x0End 0, the points are at
                // -40, 80, 140, 200, 260, 320, 380, 440 and 530.
                if (x == 0) {
                    curX += x0Steps
                } else if (x == row.lastIndex - 1) {
                    curX = xLastStart1
                } else {
                    curX += gap
                }
            }
        }
    }

    /**
     * Portrait bridges are vertical, and each end is pulled in by half a stroke so it meets the
     * edge of the horizontal line rather than its center.
     */
    open fun drawBridgeLine(x1: Float, y1: Float, x2: Float, y2: Float, canvas: Canvas) {
        canvas.drawLine(x1, y1 + lineStrokeWidthHalf,
            x2, y2 - lineStrokeWidthHalf, linesPaint)
    }

    /**
     * Picks the next step from row y and point x, writing (point, row) into res. It crosses a
     * bridge down, else a bridge up, else moves right. The fromY checks stop it from crossing back
     * over the bridge it just used, which would otherwise bounce forever. Point 8 is the last of
     * the nine, so past it the walk returns FINISH with res at (-1, -1).
     */
    open fun fillNextPathMapIndex(y: Int, x: Int, res: Point, fromY: Int, fromX: Int): Direction {
        val bridgeDown = y * 2 + 1
        val bridgeUp = y * 2 - 1
        var direction = Direction.FINISH

        if (bridgeDown < gameModel.size && gameModel.hasPath(bridgeDown, x) && fromY != y + 1) {
            direction = Direction.DOWN
            res.set(x, y + 1)
        } else if (bridgeUp >= 0 && gameModel.hasPath(bridgeUp, x) && fromY != y - 1) {
            direction = Direction.UP
            res.set(x, y - 1)
        } else if (x + 1 <= 8 && fromX != x + 1) {
            direction = Direction.RIGHT
            res.set(x + 1, y)
        } else {
            res.set(-1, -1)
        }

        return direction
    }

    /**
     * Adds one trail per player, even for a hidden avatar, so that indices stay aligned for
     * removeUndefinedDotPath. A visible avatar gets a straight run from the right edge of its
     * circle to the left edge of its result view. Its y is the avatar's translation plus the first
     * avatar's circle center.
     */
    open fun fillResultDotPath(res: List<Pair<Int, Int>>, dotPathByPlayer: MutableList<UserResultPath>) {
        repeat(options) { i ->
            val userPath = UserResultPath(colorsList[i], res[i].first)
            dotPathByPlayer.add(userPath)
            if (avatarViews[i].visibility == View.VISIBLE) {
                // add dots path
                val avatar = avatarViews[i]
                val firstDotX = avatar.run { translationX + circleCenterX } + avatarCircleSize * 0.5f
                val firstDotY = avatar.translationY + circleCenterY
                val lastDotX = resultViews[i].translationX
                val lastDotY = resultViews[i].translationY + resultViewHeight/2
                val distance = ViewUtils.distance(firstDotX, firstDotY, lastDotX, lastDotY)
                // Example: from x 100 to x 305 with dot distance 20, 205 / 20 rounds to 10, and
                // adding one gives 11 dots spanning 200. The 5 left over is split, so the dots run
                // from 102.5 to 302.5.
                val countDots = (distance / linesDotsCenterDistance).roundToInt() + 1 //first dot
                val dotsHorizontalSpace = lastDotX - firstDotX - ((countDots - 1) * linesDotsCenterDistance)
                val firstDotSpaceX = firstDotX + dotsHorizontalSpace / 2

                repeat(countDots) { index ->
                    val x = firstDotSpaceX + linesDotsCenterDistance * index
                    userPath.add(PointF(x, firstDotY))
                }
            }
        }
    }

    /**
     * Builds trails that follow the ladder. Each player walks from point 0 of its own row through
     * fillNextPathMapIndex until FINISH. It needs coordsForLines from initCoords and takes
     * res[i].second as the result index, whereas initResultDotPath takes first.
     */
    fun initGameDotPathList() {
        dotPathByPlayer.clear()

        val res = gameModel.result

        // Init resultIndex for dot path
        repeat(options) { i ->
            val userPath = UserResultPath(colorsList[i], res[i].second)
            dotPathByPlayer.add(userPath)
        }

        // Init dot path iterations
        val outXY = Point()
        val startFromProgressJump = linesDotsCenterDistance

        val dotPathIterator = dotPathByPlayer.listIterator()
        repeat(dotPathByPlayer.size) { index ->
            val path = dotPathIterator.next()

            // Each player starts at the first point of its own row
            var x = 0
            var y = index
            var fromX = -1
            var fromY = -1

            do {
                val startPoint = coordsForLines[y][x]
                val direction = fillNextPathMapIndex(y, x, outXY, fromY, fromX)
                if (direction != Direction.FINISH) {
                    val endPoint = coordsForLines[outXY.y][outXY.x]

                    val distance = ViewUtils.distance(startPoint, endPoint)
                    // Each segment adds round(length / dot distance) dots, stepping from the start
                    // toward the end with the start itself excluded. A segment 125 long with
                    // distance 20 gives 6 dots, at 20 to 120 from the start. The trail's very
                    // first point is therefore never added.
                    val addPaths = (distance / startFromProgressJump).roundToInt()
                    repeat(addPaths) { i ->
                        val curX = when (direction) {
                            Direction.UP -> startPoint.x
                            Direction.DOWN -> startPoint.x
                            Direction.LEFT -> startPoint.x - (startFromProgressJump * (i + 1))
                            else -> startPoint.x + (startFromProgressJump * (i + 1))
                        }
                        val curY = when (direction) {
                            Direction.UP -> startPoint.y - (startFromProgressJump * (i + 1))
                            Direction.DOWN -> startPoint.y + (startFromProgressJump * (i + 1))
                            Direction.LEFT -> startPoint.y
                            else -> startPoint.y
                        }
                        path.add(PointF(curX, curY))
                    }

                    // The previous cell is passed back so that the next step cannot return over
                    // the same bridge.
                    fromX = x
                    fromY = y

                    x = outXY.x
                    y = outXY.y
                }
            } while (direction != Direction.FINISH)
        }

        removeUndefinedDotPath()

        // Find first finished result
        dotPathByPlayer.sortBy { it.getSize() }
        // After the sort the shortest trails come first. last() needs at least one trail to remain
        // after removal.
        longestDotPathCount = dotPathByPlayer.last().getSize()
    }

    /**
     * Returns resource ids for the top and bottom offsets. Counts 2, 3, 4, 5 and 10 have their own
     * pair, and any other count uses the six-player pair. Subclasses can replace this mapping, and
     * the landscape layout reads only the second id, which it uses as its side offset.
     */
    protected open fun getTopBottomOffsetId(options: Int): Pair<Int, Int> {
        return when (options) {
            2 -> Pair(
                R.dimen.gotcha_game_ladder_top_offset_two_player,
                R.dimen.gotcha_game_ladder_bottom_offset_two_player
            )
            3 -> Pair(
                R.dimen.gotcha_game_ladder_top_offset_three_player,
                R.dimen.gotcha_game_ladder_bottom_offset_three_player
            )
            4 -> Pair(
                R.dimen.gotcha_game_ladder_top_offset_four_player,
                R.dimen.gotcha_game_ladder_bottom_offset_four_player
            )
            5 -> Pair(
                R.dimen.gotcha_game_ladder_top_offset_five_player,
                R.dimen.gotcha_game_ladder_bottom_offset_five_player
            )
            10 -> Pair(
                R.dimen.gotcha_game_ladder_top_offset_ten_player,
                R.dimen.gotcha_game_ladder_bottom_offset_ten_player
            )
            else -> {
                Pair(
                    R.dimen.gotcha_game_ladder_top_offset_six_player,
                    R.dimen.gotcha_game_ladder_bottom_offset_six_player
                )
            }
        }
    }

    // Circle center of the first avatar, shared by all dot paths
    private val circleCenterY: Float
        get() = avatarViews.first().circleCenterY

    protected fun resDim(idRes: Int): Float = GotchaHelper.resDim(ladderView, idRes)

    fun clearCoords() {
        // With an empty grid, drawLines draws nothing.
        coordsForLines = emptyArray()
    }

    fun clearDotPath() {
        dotPathByPlayer.clear()
    }

    /**
     * Reads one FingerFeedbackView dimension from the given style, returning -1 when the style
     * lacks it.
     */
    private fun readAvatarDimension(context: Context, avatarStyle: Int, index: Int): Float {
        val typedArray = ContextThemeWrapper(context, avatarStyle).obtainStyledAttributes(
            null,
            R.styleable.FingerFeedbackView,
            0,
            0
        )
        val value = typedArray.getDimension(index, -1f)
        typedArray.recycle()
        return value
    }

}
