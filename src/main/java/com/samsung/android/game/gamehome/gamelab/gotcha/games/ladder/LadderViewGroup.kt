/*
 * Runs a ladder game inside a FrameLayout, with one avatar view and one result view per option.
 * The avatars sit down the left edge and the results down the right edge; between them it draws
 * rails and bridges read from gameModel and animates colored dot paths from each defined player.
 * setData must run first: it stores the model, colors and avatars, then creates and resets the
 * child views. Each layout pass calls invalidateViewData, which places the views and rebuilds the
 * point grid and the gradient. startGame turns each player's walk over the grid into dots, and a
 * linear animator feeds pathAnimationProgress to onDraw. When the animator ends, showResult moves
 * each result view into its player's row and draws straight dot rows, while ladderListener hears
 * about result taps, readiness and the finish.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.games.ladder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Shader
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import androidx.core.graphics.ColorUtils

import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.gotcha.games.FingerFeedbackView
import com.samsung.android.game.gamehome.gamelab.gotcha.games.GotchaAvatarView
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaHelper
import com.samsung.android.game.gamehome.gamelab.utility.ViewUtils
import com.samsung.android.game.gamehome.gamelab.utility.ViewUtils.toAlpha

import java.util.Collections

import kotlin.math.roundToInt

open class LadderViewGroup(context: Context) : FrameLayout(context) {
    /**
     * Must be assigned through setData before any call that reads options, since most methods here
     * size their loops by gameModel.options.
     */
    internal lateinit var gameModel: GotchaLadderGameModel

    /**
     * Entry i is the color of player i; restartGame shuffles it in place, so colors move between
     * rows on each replay.
     */
    protected var colorsList: MutableList<Int> = mutableListOf()

    private var avatarList: MutableList<Bitmap>? = null

    /**
     * Index i is the avatar for row i; the list is rebuilt only in init when the option count
     * changes.
     */
    internal val avatarViews = mutableListOf<FingerFeedbackView>()
    /**
     * Starts in creation order, but showResult(true) reorders it so that index i becomes the
     * result shown on row i; resultIndex values and setResult ids index this current order.
     */
    protected val resultViews = mutableListOf<GotchaLadderResultView>()

    /**
     * One dot list per defined player; during the game it is sorted shortest first, so the last
     * entry is the longest.
     */
    private val dotPathByPlayer = mutableListOf<UserResultPath>()

    /**
     * Divisor of the animation progress: progress times this value is how many dots of each path
     * are visible.
     */
    private var longestDotPathCount = 10

    protected val linesPaint = Paint().apply {
        isAntiAlias = true
        color = GotchaHelper.resColor(this@LadderViewGroup, R.color.gotcha_lines)
        strokeWidth = GotchaHelper.resDim(
            this@LadderViewGroup,
            R.dimen.gotcha_game_ladder_lines_stroke_width
        )
    }

    /**
     * Half the rail stroke, computed once from linesPaint at construction; drawBridgeLine uses it
     * to trim bridges so they meet the rail edges.
     */
    protected val lineStrokeWidthHalf: Float = linesPaint.strokeWidth * 0.5f

    private val dotPaint = Paint().apply {
        isAntiAlias = true
        color = Color.RED
    }

    protected val emptyAvatarColor = GotchaHelper.resColor(
        this@LadderViewGroup,
        R.color.gotcha_game_empty_user_avatar_color
    )

    /**
     * Grid of rail points, options rows by 9 columns, built by initCoords; showResult empties it,
     * which stops drawLines from drawing the ladder.
     */
    protected var coordsForLines: Array<Array<PointF>> = arrayOf<Array<PointF>>()

    private val linesDotSize =
        GotchaHelper.resDim(this@LadderViewGroup, R.dimen.gotcha_game_ladder_lines_dot_size)
    private val linesDotRadius = linesDotSize / 2
    private val linesDotsOffset =
        GotchaHelper.resDim(this@LadderViewGroup, R.dimen.gotcha_game_ladder_lines_dots_distance)
    /**
     * Center-to-center spacing of dots; row spacing, segment lengths and dot steps are all snapped
     * to multiples of it.
     */
    protected val linesDotsCenterDistance =
        linesDotSize + linesDotsOffset
    private val verticalPathLastRightPadding =
        GotchaHelper.resDim(this@LadderViewGroup, R.dimen.gotcha_game_ladder_last_vertical_path_padding)

    /**
     * Runs from 0 to 1 during the game animation; the value 0 also marks a game that has not
     * started, which keeps touches and result clicks enabled.
     */
    private var pathAnimationProgress = 0f
    private var pathAnimationDuration = DEFAULT_DURATION

    private var animator: Animator? = null

    internal var ladderListener: LadderListener? = null

    /**
     * Set by showResult so later layout passes don't rebuild coordsForLines, which would redraw
     * the ladder over the result rows.
     */
    private var isGameEnd = false

    /**
     * Alpha given to rows without a player; isNotActive compares against the same value to ignore
     * clicks on those results.
     */
    private val inactiveAlpha = 0.2f

    private var gradientRect: RectF? = null

    private var gradientPaint: Paint? = null

    private var gradientDeclineRect: RectF? = null

    private var gradientDeclinePaint: Paint? = null

    private val gradientDeclineWidth =
        GotchaHelper.resDim(this@LadderViewGroup, R.dimen.lab_gotcha_ladder_gradient_decline_width)

    private val avatarCircleLeftPadding: Float
    private val avatarViewStyle: Int
    private val resultViewStyle: Int
    private val verticalPathFirstLeftPadding: Float
    protected val horizontalPathFirstTopPadding: Float
    private var gradientColor: Int
    protected val avatarCircleSize: Float
    protected val avatarImageSize: Float
    protected val avatarAnimalImageSize: Float
    protected val avatarViewWidth: Float
    protected val avatarViewHeight: Float
    protected val resultViewWidth: Float
    protected val resultViewHeight: Float

    internal class LadderViewGroupData(
        val gameModel: GotchaLadderGameModel,
        val colors: List<Int>,
        val avatars: List<Bitmap>?,
    )

    /**
     * Order matters: the avatar list is stored before init creates views, then prepareViews resets
     * every view and attaches the touch and click handlers.
     */
    internal open fun setData(data: LadderViewGroupData) {
        gameModel = data.gameModel

        colorsList.clear()
        colorsList.addAll(data.colors)
        setAvatarList(data.avatars?.toMutableList())

        init(gameModel.options)
        prepareViews()
        invalidate()
    }

    private fun setAvatarList(avatars: MutableList<Bitmap>?) {
        // The let simply returns the same list, so this is a plain assignment that keeps null as
        // null.
        avatarList = avatars?.let { avatars }
        invalidateViewData()
    }

    init {
        // FrameLayout skips onDraw by default; without this the rails, dots and gradient would
        // never be drawn.
        setWillNotDraw(false)

        // No AttributeSet is passed, so the values come only from the context's theme, and each
        // read below falls back to its default.
        val typedArray = context.obtainStyledAttributes(
            null,
            R.styleable.LadderViewGroup,
            0,
            0
        )

        avatarCircleLeftPadding = typedArray.getDimension(
            R.styleable.LadderViewGroup_lab_gotcha_ladder_avatar_circle_left_padding, 0f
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
            R.styleable.LadderViewGroup_lab_gotcha_ladder_first_vertical_path_left_padding, 0f
        )

        horizontalPathFirstTopPadding = typedArray.getDimension(
            R.styleable.LadderViewGroup_lab_gotcha_ladder_first_horizontal_path_top_padding, 0f
        )

        // White is the default and acts as the off value: initGradient builds no gradient while
        // the color stays white.
        gradientColor = typedArray.getColor(
            R.styleable.LadderViewGroup_lab_gotcha_ladder_gradient_color,
            Color.WHITE
        )

        typedArray.recycle()

        // These sizes are read from the avatar style itself, not from a view instance, so they are
        // known before any avatar view exists or is measured.
        avatarCircleSize =
            readAvatarDimension(
                avatarViewStyle,
                R.styleable.FingerFeedbackView_lab_finger_view_circle_background_size
            )

        avatarImageSize =
            readAvatarDimension(
                avatarViewStyle,
                R.styleable.FingerFeedbackView_lab_finger_view_avatar_size
            )
        avatarAnimalImageSize =
            readAvatarDimension(
                avatarViewStyle,
                R.styleable.FingerFeedbackView_lab_finger_view_default_animal_avatar_size
            )

        val avatarViewSize: PointF = GotchaHelper.readSize(context, avatarViewStyle)

        avatarViewWidth = avatarViewSize.x
        avatarViewHeight = avatarViewSize.y

        val resultViewSize = GotchaHelper.readSize(context, resultViewStyle)

        resultViewWidth = resultViewSize.x
        resultViewHeight = resultViewSize.y
    }

    protected val options: Int
        get() = gameModel.options

    // MARK: LAYOUTS
    protected fun init(options: Int) {
        // Views are replaced only when the count differs from options, so repeated setData calls
        // with the same count reuse the existing avatar and result views.
        if (options != avatarViews.size || options != resultViews.size) {
            (avatarViews + resultViews).forEach { removeView(it) }
            avatarViews.clear()
            resultViews.clear()
            // Views are added in index order, so child index, list index and row index agree for
            // avatars and results.
            avatarViews.addAll(createAvatarView(options, avatarViewStyle))
            avatarViews.forEach {
                addView(
                    it,
                    avatarViewWidth.toInt(),
                    avatarViewHeight.toInt()
                )
            }

            resultViews.addAll(createResultView(options, resultViewStyle))
            resultViews.forEach {
                addView(
                    it,
                    resultViewWidth.toInt(),
                    resultViewHeight.toInt()
                )
            }
        }
    }

    /**
     * Reads one FingerFeedbackView dimension under the given style, returning -1 when the style
     * doesn't set it; apply recycles the TypedArray after the value is taken.
     */
    private fun readAvatarDimension(avatarStyle: Int, styleableId: Int): Float {
        val contextWrapper = ContextThemeWrapper(context, avatarStyle)
        val styledAttributes: TypedArray = contextWrapper.obtainStyledAttributes(
            null,
            R.styleable.FingerFeedbackView,
            0,
            0
        )
        return styledAttributes.getDimension(styleableId, -1f).apply {
            styledAttributes.recycle()
        }
    }

    /**
     * Each result view gets its own themed context so the style supplies its attributes;
     * subclasses can override this to supply different result views.
     */
    protected open fun createResultView(
        options: Int,
        resultViewStyle: Int
    ): MutableList<GotchaLadderResultView> {
        val resultViews = mutableListOf<GotchaLadderResultView>()
        repeat(options) {
            resultViews.add(
                GotchaLadderResultView(
                    ContextThemeWrapper(
                        context,
                        resultViewStyle
                    ),
                    null
                )
            )
        }
        return resultViews
    }

    protected open fun createAvatarView(
        options: Int,
        avatarViewStyle: Int
    ): MutableList<FingerFeedbackView> {
        val avatarViews = mutableListOf<FingerFeedbackView>()
        repeat(options) {
            avatarViews.add(
                FingerFeedbackView(
                    ContextThemeWrapper(
                        context,
                        avatarViewStyle
                    )
                )
            )
        }
        return avatarViews
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)

        // Re-running placement on every layout keeps translations and the grid in step with the
        // current width and height.
        invalidateViewData()
    }

    /**
     * Does nothing until the view has a size, because every position below is derived from width
     * and height.
     */
    protected open fun invalidateViewData() {
        if (height != 0 && width != 0) {
            updateViewsPosition()
            if (!isGameEnd) {
                initCoords()
            }
            initGradient()
        }
    }

    /**
     * Spans from the right edge of the first avatar's circle to the right edge of the avatar view,
     * and from the top of the first avatar to the bottom of the last, so it covers the strip
     * beside the avatar circles.
     */
    protected open fun createGradientRect(): RectF {
        val firstAvatarView = avatarViews.first()
        val lastAvatarView = avatarViews.last()

        return RectF(
            firstAvatarView.translationX + firstAvatarView.circleCenterX + (avatarCircleSize * 0.5f),
            firstAvatarView.translationY,
            firstAvatarView.translationX + firstAvatarView.width,
            lastAvatarView.translationY + lastAvatarView.height
        )
    }

    /**
     * Returns a strip of the given width attached to the right side of gradientRect and matching
     * its height.
     */
    @Suppress("SameParameterValue")
    protected open fun createGradientDeclineRect(gradientRect: RectF, width: Float): RectF {
        return RectF(
            gradientRect.right,
            gradientRect.top,
            gradientRect.right + width,
            gradientRect.bottom
        )
    }

    /**
     * The shader runs horizontally across the strip, from startColor at its left to endColor at
     * its right; CLAMP keeps the end colors outside that span.
     */
    protected open fun createDeclinePaint(
        declineRect: RectF,
        startColor: Int,
        endColor: Int
    ): Paint {
        val declinePaint = Paint()
        declinePaint.shader = LinearGradient(
            declineRect.left,
            0f,
            declineRect.right,
            0f,
            startColor,
            endColor,
            Shader.TileMode.CLAMP
        )
        return declinePaint
    }

    private fun initGradient() {
        if (gradientColor != Color.WHITE) {
            // Half of 255 truncated to 127, used as the alpha of the solid area and as the
            // starting alpha of the fade.
            val gradientColor50Opacity = 127.5f.toInt()
            gradientRect = createGradientRect()
            gradientPaint = Paint().apply {
                color = this@LadderViewGroup.gradientColor
                alpha = gradientColor50Opacity
            }

            val toAlpha = ColorUtils.setAlphaComponent(gradientColor, gradientColor50Opacity)
            val fromAlpha = ColorUtils.setAlphaComponent(gradientColor, 0)
            // The fade strip goes from half opacity at the edge of the solid area to fully
            // transparent, so the tint ends softly to the right.
            gradientDeclineRect = createGradientDeclineRect(gradientRect!!, gradientDeclineWidth)

            gradientDeclinePaint = createDeclinePaint(
                gradientDeclineRect!!,
                toAlpha,
                fromAlpha
            )
        }
    }

    // MARK: GAME
    internal fun startGame() {
        // The map is regenerated before the paths are walked, and the dot paths are built before
        // the animator starts so the first frame already has dots to reveal.
        gameModel.updateGameMap()
        initGameDotPathList()
        pathAnimationDuration = DEFAULT_DURATION
        startGameAnimation(0f)
    }

    private fun startGameAnimation(startAnimationProgress: Float) {
        val progressAnimator = ValueAnimator.ofFloat(startAnimationProgress, 1f)
        progressAnimator.addUpdateListener {
            pathAnimationProgress = it.animatedValue as Float
            invalidate()
        }
        progressAnimator.duration = pathAnimationDuration
        progressAnimator.interpolator = LinearInterpolator()
        progressAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Waits 300 ms after the last dot appears before the result layout replaces the
                // ladder and the listener hears the finish.
                postDelayed(
                    {
                        showResult()
                        ladderListener?.onFinished()
                    },
                    300
                )
            }
        })
        progressAnimator.start()
        animator = progressAnimator
    }

    /**
     * With recalculate false the result views keep their current order, as when restoring a game
     * that had already ended.
     */
    private fun showResult(recalculate: Boolean = true) {
        isGameEnd = true

        coordsForLines = arrayOf()

        val res: List<Pair<Int, Int>> = gameModel.result
        if (recalculate) {
            // For each pair the result at the old index second is inserted at position first; e.g.
            // pairs (0,2),(1,0),(2,1) give [R2,R0,R1], so R2 moves to row 0.
            val resultViewsIter = mutableListOf<GotchaLadderResultView>()
            res.forEach { resultPlayer ->
                resultViewsIter.add(resultPlayer.first, resultViews[resultPlayer.second])
            }

            resultViewsIter.forEach {
                resultViews.remove(it)
            }

            // The moved views are removed and put back at the front in their new order, and any
            // views not named in the result keep their relative order after them.
            resultViews.addAll(0, resultViewsIter)
        }

        // Repositioning places each result view on the row of the player it now belongs to.
        updateViewsPosition()

        initResultDotPath(res)

        processDiffPlayerResults()

        invalidate()

    }

    /**
     * Rows whose avatar has no image are dimmed on both sides, and the dimmed result then ignores
     * clicks through isNotActive.
     */
    private fun processDiffPlayerResults() {
        repeat(options) {
            val currentAvatar = avatarViews[it]
            if (currentAvatar.isNotDefined()) {
                currentAvatar.toAlpha(inactiveAlpha)
                resultViews[it].toAlpha(inactiveAlpha)
            }
        }
    }

    private fun getCircleCenterY(): Float {
        return avatarViews.first().circleCenterY
    }

    /**
     * Builds one straight row of dots per visible avatar, from just right of its circle to the
     * left edge of its result view, at the circle's center height.
     */
    protected open fun fillResultDotPath(
        res: List<Pair<Int, Int>>,
        dotPathByPlayer: MutableList<UserResultPath>
    ) {
        repeat(options) { index ->
            val userResultPath = UserResultPath(colorsList[index], res[index].first)
            dotPathByPlayer.add(userResultPath)
            val currentAvatarView = avatarViews[index]
            if (currentAvatarView.visibility == View.VISIBLE) {
                val startX =
                    currentAvatarView.translationX + avatarCircleSize + (avatarViewWidth - avatarCircleSize) / 2
                val startY = currentAvatarView.translationY + getCircleCenterY()
                val endX = resultViews[index].translationX
                val endY = resultViews[index].translationY + (resultViewHeight / 2)
                // Dot count is the distance divided by the dot step, rounded, plus one for the
                // start dot; e.g. 205 px with a 20 px step gives 10 + 1 = 11 dots.
                val dotCount =
                    (ViewUtils.distance(
                        startX,
                        startY,
                        endX,
                        endY
                    ) / (linesDotSize + linesDotsOffset)).roundToInt() + 1
                // Centers the dots in the gap: in the example 11 dots span 200 px, so the first
                // dot sits 2.5 px right of startX.
                val finishXOffset =
                    startX + ((endX - startX) - ((dotCount - 1) * (linesDotSize + linesDotsOffset))) / 2
                repeat(dotCount) {
                    userResultPath.add(
                        PointF(
                            finishXOffset + ((linesDotSize + linesDotsOffset) * it),
                            startY
                        )
                    )
                }
            }
        }
    }

    private fun initResultDotPath(res: List<Pair<Int, Int>>) {
        dotPathByPlayer.clear()
        fillResultDotPath(res, dotPathByPlayer)
        removeUndefinedDotPath()

        // Reset to -1 so that the loop below leaves the longest path size, or -1 when no path
        // remains.
        longestDotPathCount = -1

        dotPathByPlayer.forEach { userPath ->
            if (longestDotPathCount < userPath.size) {
                longestDotPathCount = userPath.size
            }
        }
    }

    /**
     * Assumes dotPathByPlayer is still in player order, one entry per option, so it must run
     * before any sorting.
     */
    private fun removeUndefinedDotPath() {
        val iterator = dotPathByPlayer.listIterator()
        repeat(options) { index ->
            iterator.next()
            if (avatarViews[index].isNotDefined()) {
                iterator.remove()
            }
        }
    }

    protected open fun initGameDotPathList() {
        dotPathByPlayer.clear()

        val res = gameModel.result

        // resultIndex here is the second element of each pair, which is the result view's index
        // before showResult reorders the list.
        repeat(options) {
            dotPathByPlayer.add(UserResultPath(colorsList[it], res[it].second))
        }

        // Reused by fillNextPathMapIndex to return the next grid cell, avoiding an allocation on
        // every step.
        val nextIndex = Point()
        val lineLength = linesDotsCenterDistance
        dotPathByPlayer.forEachIndexed { index, user ->

            var direction: Direction
            var x = 0
            var y = index
            var parentX = -1
            var parentY = -1

            // Each player starts at column 0 of their own row and moves cell by cell until
            // fillNextPathMapIndex reports FINISH.
            do {
                val currentCoord = coordsForLines[y][x]

                direction = fillNextPathMapIndex(
                    y,
                    x,
                    nextIndex,
                    parentY,
                    parentX
                )
                if (direction != Direction.FINISH) {
                    val nextCoord = coordsForLines[nextIndex.y][nextIndex.x]
                    var currentX = currentCoord.x
                    var currentY = currentCoord.y
                    // The step between two grid points becomes a whole number of dots; the
                    // starting point itself is not added, so consecutive steps don't repeat a dot.
                    val count =
                        (ViewUtils.distance(
                            currentCoord,
                            nextCoord
                        ) / lineLength).roundToInt()
                    repeat(count) {
                        when (direction) {
                            Direction.DOWN -> currentY += lineLength
                            Direction.UP -> currentY -= lineLength
                            Direction.LEFT -> currentX -= lineLength
                            else -> currentX += lineLength
                        }
                        user.add(PointF(currentX, currentY))
                    }
                    // The cell just left is remembered so the next choice never sends the walk
                    // straight back across the same bridge.
                    parentY = y
                    parentX = x
                    x = nextIndex.x
                    y = nextIndex.y
                }
            } while (direction != Direction.FINISH)
        }

        removeUndefinedDotPath()
        // Sorting by length makes the last path the longest, which sets the divisor for drawing
        // progress.
        dotPathByPlayer.sortWith { a, b ->
            a.size.compareTo(b.size)
        }

        longestDotPathCount = dotPathByPlayer.last().size
    }

    protected enum class Direction {
        LEFT, RIGHT, UP, DOWN, FINISH
    }

    // Bridges between rows nowY and nowY + 1 are stored in the game map at row nowY * 2 + 1
    @Suppress("KotlinConstantConditions")
    protected open fun fillNextPathMapIndex(
        nowY: Int,
        nowX: Int,
        res: Point,
        parentY: Int,
        parentX: Int
    ): Direction {
        // Picks the next cell in a fixed order: down over a bridge if one starts in this column,
        // else up over a bridge, else one column right, and finishes once column 8, the last of
        // the 9 columns, is reached. For example, from (0,0) with a bridge at map row 1 column 0
        // it goes DOWN to (0,1); there UP is blocked because it is the parent row, so it moves
        // RIGHT to (1,1).
        var direction: Direction

        val nextY = nowY * 2 + 1
        val prevY = nowY * 2 - 1

        if (nextY < gameModel.size && gameModel.hasPath(nextY, nowX) && (nowY + 1 != parentY)) {
            res.set(nowX, nowY + 1)
            direction = Direction.DOWN
        } else if (prevY >= 0 && gameModel.hasPath(prevY, nowX) && (nowY - 1 != parentY)) {
            res.set(nowX, nowY - 1)
            direction = Direction.UP
        } else if ((nowX + 1) <= 8 && (nowX + 1 != parentX)) {
            res.set(nowX + 1, nowY)
            direction = Direction.RIGHT
        } else {
            res.set(-1, -1)
            direction = Direction.FINISH
        }

        return direction
    }

    /**
     * Resets every row to its empty look and listeners; it runs both on setData and on restart.
     */
    private fun prepareViews() {
        repeat(options) { index ->
            val avatarView = avatarViews[index]

            avatarView.run {
                setColor(emptyAvatarColor)
                image = null
                applyDefaultAvatarImage()
                resetDots()
                // Holding an avatar starts a 1500 ms animation, and setPlayer runs for this index
                // when that animation ends; lifting or cancelling clears the animation and its
                // dots.
                setOnTouchListener { v, event ->
                    if (gameIsNotStart()) {
                        when (event?.action) {
                            MotionEvent.ACTION_DOWN -> {
                                startAnimate(0, 1500)
                                    .addListener(object : AnimatorListenerAdapter() {
                                            override fun onAnimationEnd(animation: Animator) {
                                                setPlayer(index)
                                            }
                                        })
                            }
                            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                                clearAnimation()
                                resetDots()
                            }
                        }
                    }

                    // Every touch is consumed, even after the game has started, so no other
                    // handler receives it.
                    true
                }
            }

            val resultView = resultViews[index]
            resultView.run {
                resetColor()
                setOnClickListener {
                    // Only results that are not dimmed respond, and only before the game starts;
                    // the id sent is the view's position in the current list.
                    if (gameIsNotStart() && (it !is GotchaLadderResultView || !it.isNotActive())) {
                        ladderListener?.setResult(resultViews.indexOf(it))
                    }
                }
            }
        }
    }

    /**
     * Relies on progress being exactly 0 before the start and after restartGame.
     */
    private fun gameIsNotStart(): Boolean = pathAnimationProgress == 0F

    private fun setPlayer(index: Int) {
        avatarViews[index].run {
            clearAnimation()
            resetDots()
            setColor(colorsList[index])

            // Player i gets the bitmap at index i, so the shuffle in restartGame also changes
            // which avatar each row receives; with no avatar list the image stays null and the row
            // still counts as undefined.
            image = avatarList?.get(index)
            // Removing the listener keeps a chosen player from being chosen again until
            // prepareViews runs.
            setOnTouchListener(null)

            checkReadyCondition()
        }
    }

    // MARK: POSITIONS
    protected open fun updateViewsPosition() {
        // Rows are spread evenly between the top and bottom offsets; e.g. a height of 1000,
        // offsets of 110 and 110 and 4 options give a spacing of 260 and rows at 110, 370, 630 and
        // 890.
        val (topOffset, bottomOffset) = getTopBottomOffsets()

        repeat(options) { index ->
            val margin = (height - topOffset - bottomOffset) / (options - 1)

            val offset = (topOffset + (index * margin))

            avatarViews[index].apply {
                visibility = View.VISIBLE
                // Translations place each avatar's circle center exactly at
                // (avatarCircleLeftPadding, row y).
                translationX = avatarCircleLeftPadding - circleCenterX
                translationY = offset - circleCenterY
            }

            val resultY = avatarViews[index].translationY + avatarViews[index].circleCenterY

            resultViews[index].apply {
                visibility = View.VISIBLE
                // Each result view is aligned to the right padding and centered vertically on its
                // avatar's circle center, so a result row is level with its player.
                translationX = this@LadderViewGroup.width - verticalPathLastRightPadding - resultViewWidth

                translationY = resultY - (resultViewHeight / 2)
            }
        }
    }

    /**
     * Builds options rows of 9 points: columns 1 to 7 are spaced pathSize apart and centered,
     * column 0 lies left of the rails' start, and column 8 lies at finishX.
     */
    protected open fun initCoords() {
        coordsForLines = Array(
            options
        ) { Array(9) { PointF() } }

        val (topOffset, bottomOffset) = getTopBottomOffsets()

        val pathTopPadding = topOffset + horizontalPathFirstTopPadding
        // The rail rows begin below the avatar rows by horizontalPathFirstTopPadding but end at
        // the same bottom offset, so their spacing differs slightly from the avatar spacing.
        val margin = (height - pathTopPadding - bottomOffset) / (options - 1)

        val horizontalOffset =
            GotchaHelper.resDim(
                this@LadderViewGroup,
                R.dimen.gotcha_game_ladder_lines_horizontal_offset
            )

        val linesStartX =
            avatarCircleLeftPadding + (avatarCircleSize * 0.5f) + verticalPathFirstLeftPadding
        val linesFinishX = width - verticalPathLastRightPadding - resultViewWidth
        val marginX = linesFinishX - linesStartX
        // Length of one of the six inner segments, a whole number of dot distances
        val pathSize =
            ((marginX - horizontalOffset * 2f) / 6f / linesDotsCenterDistance).toInt() * linesDotsCenterDistance
        val allPathSize = 6f * pathSize

        // Example: marginX 700, horizontalOffset 40 and a 20 px step give a pathSize of 100 and
        // allPathSize of 600; then testSize rounds 2.5 up to 3.
        val testSize = ((marginX - allPathSize) / 2 / linesDotsCenterDistance).roundToInt()

        // Continuing the example, 3 * 20 * 2 + 600 = 720, so offset = 20 + 10 = 30, and both ends
        // extend 30 px beyond the rail start and finish.
        val offset =
            (testSize * linesDotsCenterDistance * 2 + allPathSize).run {
                linesDotsCenterDistance - (marginX - this) / 2
            }

        val startXFirstIndex = linesStartX - offset
        val finishX = linesFinishX + offset

        val padding = (finishX - startXFirstIndex - allPathSize) / 2

        // In Float arithmetic this equals verticalPathFirstLeftPadding, up to rounding.
        val pathStartX: Float =
            verticalPathFirstLeftPadding / linesDotsCenterDistance * linesDotsCenterDistance

        coordsForLines.forEachIndexed { index, horizontalLines ->
            val y = pathTopPadding + (index * margin)

            var currentX = (startXFirstIndex - pathStartX)

            horizontalLines.forEachIndexed { pathIndex, coords ->
                coords.run {
                    x = currentX
                    this.y = y
                }

                // Point 0 is followed by a gap of padding plus pathStartX, points 1 to 7 are
                // pathSize apart, and point 8 is set to finishX; with padding = (finishX - start -
                // allPathSize) / 2, point 7 lands at finishX minus padding.
                currentX = when (pathIndex) {
                    0 -> currentX + (padding + pathStartX)
                    horizontalLines.lastIndex - 1 -> finishX
                    else -> currentX + pathSize
                }
            }
        }
    }

    /**
     * Both rectangles stay null until initGradient runs with a non-white color, so nothing is
     * drawn by default.
     */
    private fun drawGradient(canvas: Canvas) {
        gradientRect?.let { rectF ->
            gradientPaint?.let { paint -> canvas.drawRect(rectF, paint) }
        }

        gradientDeclineRect?.let { rectF ->
            gradientDeclinePaint?.let { paint -> canvas.drawRect(rectF, paint) }
        }
    }

    // MARK: DRAWING
    override fun onDraw(canvas: Canvas) {
        // Child views are drawn after onDraw, so the gradient covers the rails and dots but stays
        // under the avatar and result views.
        super.onDraw(canvas)
        drawLines(canvas)
        drawPathDots(canvas, pathAnimationProgress)
        drawGradient(canvas)
    }

    private fun drawPathDots(canvas: Canvas, progress: Float) {
        // Every path reveals the same number of dots per frame, so shorter paths finish first;
        // e.g. a longest path of 50 at progress 0.5 shows 25 dots of each path.
        val buttonIndex = (progress * longestDotPathCount).toInt()
        dotPathByPlayer.forEach { userPath ->
            dotPaint.color = userPath.color
            repeat(buttonIndex.coerceAtMost(userPath.size)) { dotIndex ->
                userPath[dotIndex].let {
                    canvas.drawCircle(
                        it.x,
                        it.y,
                        linesDotRadius,
                        dotPaint
                    )
                }
            }
            // The result view takes the path's color on the first frame where the visible count
            // reaches this path's length.
            if (!userPath.resultColored && buttonIndex >= userPath.size) {
                userPath.resultColored = true
                updateResultViewAfterFinish(userPath)
            }
        }
    }

    /**
     * resultIndex points into the current resultViews order: before showResult it is the pair's
     * second element, and after it the first.
     */
    private fun updateResultViewAfterFinish(userPath: UserResultPath) {
        resultViews[userPath.resultIndex].setColor(userPath.color)
    }

    private fun drawLines(canvas: Canvas) {
        coordsForLines.forEachIndexed { index, lineList ->
            lineList.forEachIndexed { lineIndex, coord ->
                var nextIndex = lineIndex + 1
                coord.let { point1 ->
                    if (nextIndex < lineList.size) {
                        val nextCoord = lineList[nextIndex]
                        canvas.drawLine(
                            point1.x,
                            point1.y,
                            nextCoord.x,
                            nextCoord.y,
                            linesPaint
                        )
                    }
                    // The same variable now holds the game-map row that stores bridges below this
                    // rail row.
                    nextIndex = (index * 2) + 1
                    // A bridge is drawn only when a next row exists and the map marks a path at
                    // this column, linking the same column on both rows.
                    if ((index + 1) < coordsForLines.size && nextIndex < gameModel.size && gameModel.hasPath(
                            nextIndex,
                            lineIndex
                        )
                    ) {
                        val nextCoord = coordsForLines[index + 1][lineIndex]
                        drawBridgeLine(
                            point1.x,
                            point1.y,
                            nextCoord.x,
                            nextCoord.y,
                            canvas
                        )
                    }
                }
            }
        }
    }

    /**
     * Trimming by half the stroke at each end makes the bridge start at the lower edge of the
     * upper rail and stop at the upper edge of the lower one.
     */
    protected open fun drawBridgeLine(x1: Float, y1: Float, x2: Float, y2: Float, canvas: Canvas) {
        val lineStartY = y1 + lineStrokeWidthHalf
        val lineEndY = y2 - lineStrokeWidthHalf
        canvas.drawLine(
            x1,
            lineStartY,
            x2,
            lineEndY,
            linesPaint
        )
    }

    private fun getTopBottomOffsets(): Pair<Float, Float> {
        val (topOffsetDimenId, bottomOffsetDimenId) = getTopBottomOffsetId(options)

        val topOffset = GotchaHelper.resDim(
            this@LadderViewGroup,
            topOffsetDimenId
        )

        val bottomOffset = GotchaHelper.resDim(
            this@LadderViewGroup,
            bottomOffsetDimenId
        )

        val calculatingGlobalOffset = height - topOffset - bottomOffset

        // Snaps the row spacing to a whole number of dot steps and splits the leftover evenly;
        // e.g. 800 px over 3 gaps with a 20 px step gives 13 steps (260 px), and the 20 px left
        // over adds 10 to each offset.
        val globalOffset =
            (calculatingGlobalOffset - (((calculatingGlobalOffset / (options - 1)) / (linesDotsCenterDistance)).roundToInt() * linesDotsCenterDistance * (options - 1))) / 2

        return Pair(
            topOffset + globalOffset,
            bottomOffset + globalOffset
        )
    }

    /**
     * Counts 2 to 5 have their own offsets, and any other count uses the six-player values.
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

            else -> Pair(
                R.dimen.gotcha_game_ladder_top_offset_six_player,
                R.dimen.gotcha_game_ladder_bottom_offset_six_player
            )
        }
    }

    /**
     * The animator is null before the first start and after a restart, so these calls do nothing
     * then.
     */
    internal fun pauseGame() {
        animator?.pause()
    }

    internal fun resumeGame() {
        animator?.resume()
    }

    /**
     * Clearing a result also resets its color; either change can complete the ready condition.
     */
    internal fun updateResult(resultId: Int, bitmap: Bitmap?) {
        resultViews[resultId].run {
            this.bitmap = bitmap

            if (bitmap == null) resetColor()
        }

        checkReadyCondition()
    }


    internal fun getResultViewList(): List<GotchaLadderResultView> = resultViews

    /**
     * Counts down one for each filled result among the first options views, so it is true only
     * when every result slot has a bitmap.
     */
    internal fun isAllResultSet(): Boolean {
        var count = gameModel.options
        repeat(gameModel.options) {
            if (!resultViews[it].isEmpty) {
                count--
            }
        }
        return count == 0
    }

    private fun isSetPlayerCount(): Int {
        return avatarViews.count { it.image != null }
    }

    /**
     * Fires whenever every result is filled and at least one player is chosen, so the listener can
     * receive it more than once.
     */
    private fun checkReadyCondition() {
        if (isAllResultSet() && isSetPlayerCount() > 0) {
            ladderListener?.onReadyToStart()
        }
    }

    /**
     * isGameEnd is cleared first so the invalidateViewData call below rebuilds coordsForLines and
     * the ladder is drawn again.
     */
    internal open fun restartGame() {
        isGameEnd = false

        animator = null
        Collections.shuffle(colorsList)
        avatarList?.let { avatarList -> Collections.shuffle(avatarList) }

        // A fresh map makes the next run's routes independent of the last one.
        gameModel.initGameMap()

        avatarViews.forEach {
            it.toAlpha(1f)
        }
        invalidateViewData()

        resultViews.forEach {
            it.resetColor()
            it.toAlpha(1f)
        }

        dotPathByPlayer.clear()

        // Reattaches the avatar touch and result click handlers, and the progress reset below lets
        // them respond again.
        prepareViewsAfterRestart()

        pathAnimationProgress = 0f

        invalidate()
    }

    protected open fun prepareViewsAfterRestart() {
        prepareViews()
    }

    /**
     * Removing the listeners keeps an animation end after detach from posting showResult and
     * onFinished.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        animator?.removeAllListeners()
    }

    private fun GotchaAvatarView.isNotDefined(): Boolean = image == null

    /**
     * Treats a result as dimmed when its alpha is at or below inactiveAlpha, the value
     * processDiffPlayerResults passes to toAlpha.
     */
    private fun GotchaLadderResultView.isNotActive(): Boolean = alpha <= inactiveAlpha

    companion object {
        /**
         * Full run length in milliseconds; restoreProgress shortens a resumed run in proportion so
         * it keeps the same speed.
         */
        private var DEFAULT_DURATION = 4000L
    }

    /**
     * setResult carries a result view's current list index, onFinished arrives 300 ms after the
     * animation ends, and onReadyToStart comes from checkReadyCondition.
     */
    internal interface LadderListener {
        fun setResult(resultId: Int)
        fun onFinished()
        fun onReadyToStart()
    }

    /**
     * Dots are appended in drawing order; resultColored guards the one-time coloring of the
     * matching result view.
     */
    protected class UserResultPath(
        val color: Int,
        val resultIndex: Int
    ) {
        private val dots: MutableList<PointF> = mutableListOf()
        var resultColored = false

        fun add(pointF: PointF) {
            dots.add(pointF)
        }

        operator fun get(index: Int): PointF {
            return dots[index]
        }

        val size: Int
            get() = dots.size
    }

    /**
     * Bitmaps come back in the current resultViews order, which after a finished game is row
     * order.
     */
    fun getResultBitmaps(): ArrayList<Bitmap?> {
        val bitmaps = arrayListOf<Bitmap?>()
        repeat(gameModel.options) {
            bitmaps.add(resultViews[it].bitmap)
        }

        return bitmaps
    }

    fun getModel() = gameModel

    fun getColors() = colorsList

    /**
     * A player counts as defined when its avatar view has an image.
     */
    fun getDefinedPlayerIndexes(): ArrayList<Int> {
        val indexList = arrayListOf<Int>()
        repeat(gameModel.options) {
            val avatarView = avatarViews[it]

            if (!avatarView.isNotDefined()) {
                indexList.add(it)
            }
        }

        return indexList
    }

    fun getProgress(): Float = pathAnimationProgress

    /**
     * Progress strictly between 0 and 1 rebuilds the game paths from the current map and grid,
     * then resumes the run from that point; 1 or more shows the final layout without reordering
     * results; 0 or less only stores the value.
     */
    fun restoreProgress(progress: Float, doPause: Boolean) {
        pathAnimationProgress = progress
        if (pathAnimationProgress > 0 && pathAnimationProgress < 1) {
            initGameDotPathList()
            // The remaining time scales with the remaining progress; e.g. progress 0.25 gives 4000
            // - 1000 = 3000 ms for the last three quarters.
            pathAnimationDuration =
                (DEFAULT_DURATION - (DEFAULT_DURATION * pathAnimationProgress)).toLong()
            startGameAnimation(pathAnimationProgress)
            if (doPause) animator?.pause()
        } else if (pathAnimationProgress >= 1) {
            showResult(false)
        }
    }

    /**
     * Reapplies a chosen player directly, without waiting for the hold animation.
     */
    open fun restorePlayer(playerIndex: Int) {
        setPlayer(playerIndex)
    }

    fun getAvatars(): MutableList<Bitmap>? =
        avatarList
}
