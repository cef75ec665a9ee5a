/*
 * A touch-driven chooser: each finger on the view gets a colored avatar circle that follows it,
 * and once no finger has been added or lifted for DELAY ms, some fingers are kept as winners and
 * the rest are removed. The touch listener sends events to add, move and remove, and both add and
 * remove call postProcess, which reschedules the single processResult so the result fires only
 * after a quiet period. pointerIdToViewArray maps pointer ids to their views and is shared by the
 * touch handling, onFinished and restore. A non-empty winnerViews marks the round as finished and
 * makes touches be ignored. getRestoreData and restore save the winners and rebuild them,
 * remapping positions when the orientation has changed.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.games.chooser

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.util.SparseArray
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_POINTER_DOWN
import android.view.MotionEvent.ACTION_POINTER_UP
import android.view.MotionEvent.ACTION_UP
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.gotcha.games.FingerFeedbackView
import com.samsung.android.game.gamehome.gamelab.gotcha.games.VibroHelper
import com.samsung.android.game.gamehome.gamelab.gotcha.games.chooser.winner.GameInfo
import com.samsung.android.game.gamehome.gamelab.gotcha.games.chooser.winner.WinnerInfo
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaHelper
import com.samsung.android.game.gamehome.gamelab.gotcha.main.getOrNull
import com.samsung.android.game.gamehome.gamelab.utility.ViewUtils
import com.samsung.android.game.gamehome.log.logger.GLog

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class ChooserAnonymousViewGroup(context: Context) : FrameLayout(context), KoinComponent {

    protected val pointerIdToViewArray = SparseArray<FingerFeedbackView>()
    /**
     * Shuffled once per instance and indexed by pointer id in getColor, so a pointer id past the
     * end of the list would throw.
     */
    private val colorsArray = GotchaHelper.getColors(context).shuffled()
    private val mChildSize = with(GotchaHelper) { resDim(R.dimen.lab_chooser_child_size).toInt() }
    /**
     * Integer half, used to center a child on the touch point.
     */
    private val mChildSizeHalf = mChildSize / 2
    protected val vibroHelper by inject<VibroHelper>()

    private val MAX_FINGERS = 10

    private val animationCircleDuration: Long = 300L
    private val animationDotsDuration: Long = 2000L


    internal var onChooserListener: OnChooserListener? = null


    /**
     * Number of winners picked from the players
     */
    internal var option = 1
    /**
     * Counts tracked fingers for GameInfo: add raises it, and up or cancel lowers it only for ids
     * that have a view.
     */
    private var playerCount = 0
    /**
     * Set when a result is computed and 0 until then.
     */
    private var time = 0L

    private val winnerViews: MutableList<FingerFeedbackView> = mutableListOf()
    /**
     * 300 + 2000 + 200 = 2500 ms, so the result comes only after a new circle's full animation has
     * played.
     */
    private val DELAY = animationCircleDuration + animationDotsDuration + 200
    /**
     * A single instance, so removeCallbacks in postProcess can cancel the pending run.
     */
    private val processResult = Runnable { onFinished() }

    /**
     * Pair<avatarId, avatarImage>
     */
    internal var avatarList: List<Pair<Int, Bitmap>> = emptyList()
    internal val winnersInfo = mutableListOf<WinnerInfo>()

    private val touchListener = OnTouchListener { _, event ->
        GLog.d(
            "${MotionEvent.actionToString(event.actionMasked)}, " +
                    "${MotionEvent.actionToString(event.action)}, ${event.actionMasked}, ${event.action}"
        )
        // Once winners exist, events are still consumed by returning true but change nothing.
        if (isNotFinished()) {
            when (event.actionMasked) {
                ACTION_POINTER_DOWN, ACTION_DOWN -> {
                    add(event, event.getPointerId(event.actionIndex))
                }
                ACTION_POINTER_UP, ACTION_UP -> {
                    val pointerId = event.getPointerId(event.actionIndex)
                    // Only fingers that got a view are counted down, because add may refuse a
                    // finger.
                    if (pointerIdToViewArray.indexOfKey(pointerId) >= 0) playerCount--
                    remove(pointerId)
                }
                ACTION_CANCEL -> {
                    // Iterates backwards because remove deletes entries, which shifts the indexes
                    // of later ones.
                    for (i in pointerIdToViewArray.size() - 1 downTo 0) {
                        playerCount--
                        remove(pointerIdToViewArray.keyAt(i))
                    }
                }
                ACTION_MOVE -> move(event)
            }
        }
        true
    }

    protected open fun isNotFinished() = winnerViews.isEmpty()

    private fun move(event: MotionEvent) {
        for (i in 0 until event.pointerCount) {
            val id = event.getPointerId(i)
            val x = event.getX(i)
            val y = event.getY(i)
            // Points outside the view are only logged; clamping below keeps the view inside.
            if (x < 0f || x > width || y < 0f || y > height) {
                GLog.w("OUTSIDE")
            }
            // Pointers refused by add have no view and are skipped.
            val view = pointerIdToViewArray[id] ?: continue
            view.translationX = validateTranslationX(x - mChildSizeHalf)
            view.translationY = validateTranslationY(y - mChildSizeHalf)
        }
    }

    /**
     * Keeps the whole child inside the view. For example, with width 1000 and child size 100,
     * x=950 gives 900 and x=-20 gives 0.
     */
    internal fun validateTranslationX(x: Float): Float {
        return when {
            x < 0 -> 0f
            x > width - mChildSize -> width.toFloat() - mChildSize
            else -> x
        }
    }

    internal fun validateTranslationY(y: Float): Float {
        return when {
            y < 0 -> 0f
            y > height - mChildSize -> height.toFloat() - mChildSize
            else -> y
        }
    }

    private fun remove(pointerId: Int) {
        // An unknown id does nothing and does not reschedule the result.
        val view = pointerIdToViewArray.getOrNull(pointerId) ?: return
        pointerIdToViewArray.remove(pointerId)
        removeView(view)
        postProcess()
        view.clearAnimation()
    }

    /**
     * Debounces the result: a finger added at t=0 and another at t=1000 give a result at t=3500.
     * Once winners exist, this does nothing.
     */
    private fun postProcess() {
        if (isNotFinished()) {
            GLog.d()
            removeCallbacks(processResult)
            postDelayed(processResult, DELAY)
        }
    }

    private fun add(event: MotionEvent, pointerId: Int) {
        // pointerCount includes the new pointer, so an eleventh finger gets no view.
        if (event.pointerCount > MAX_FINGERS) return

        val view = createPlayerView(pointerId)
        // The pointer's index can differ from its id, so the index is looked up first.
        val pointerIndex = event.findPointerIndex(pointerId)

        addView(view, LayoutParams(mChildSize, mChildSize))
        view.translationX = event.getX(pointerIndex) - mChildSizeHalf
        view.translationY = event.getY(pointerIndex) - mChildSizeHalf

        pointerIdToViewArray.put(pointerId, view)

        postProcess()
        // vibroHelper.definePlayer is called only when the animation ends normally.
        view.startAnimate(animationCircleDuration, animationDotsDuration)
            .addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    vibroHelper.definePlayer()
                }

                override fun onAnimationCancel(animation: Animator?) {
                    // On cancel the listener detaches itself so it is not kept on the animator.
                    animation?.removeListener(this)
                }
            })
        playerCount++
    }

    protected open fun createPlayerView(pointerId: Int): FingerFeedbackView {
        return FingerFeedbackView(context).apply {
            // avatarList is indexed by pointer id, so it needs an entry for every id that can
            // arrive.
            image = avatarList[pointerId].second
            applyDefaultAvatarImage()
            setColor(getColor(pointerId))
        }
    }


    protected open fun onFinished() {
        // With no fingers, winnerViews stays empty and the round continues.
        if (pointerIdToViewArray.size() < 1) return

        // winners holds positions in the sparse array, not pointer ids; keyAt maps them back. With
        // keys {0,3,5} and winners {1}, pointer 3 wins.
        val winners = GotchaHelper.getRandomValues(option, pointerIdToViewArray.size())
        winnersInfo.clear()

        val lose = mutableListOf<Int>()
        for (i in 0 until pointerIdToViewArray.size()) {
            val key = pointerIdToViewArray.keyAt(i)
            if (winners.contains(i)) {
                val view = pointerIdToViewArray[key]
                winnerViews.add(view)
                view.hideDots()

                val point = view.relativeScreenCenter
                winnersInfo.add(WinnerInfo(point.x, point.y, avatarList[key].first, getColor(key)))
            } else {
                lose.add(key)
            }
        }

        // Losers are removed after the loop because remove changes the array being indexed.
        // winnerViews is already filled, so their postProcess calls schedule nothing.
        lose.forEach { remove(it) }

        onChooserListener?.onSuccess()

        time = System.currentTimeMillis()
    }

    private fun getColor(pointerId: Int) = colorsArray[pointerId]

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The touch listener is set only while attached. Detaching also drops the listener
        // reference.
        setOnTouchListener(touchListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        setOnTouchListener(null)
        onChooserListener = null
    }

    /**
     * Built fresh on every access from the current time, option and player count.
     */
    internal val gameInfo get() = GameInfo(time, option, playerCount)

    internal open fun getRestoreData(): ChooserAnonymousGameRestoreData {
        // All lists follow the order of winnerViews, so index i in each list describes one winner.
        val positions = winnerViews.map { it.relativeScreenCenter }
        val colors = winnerViews.map { it.backgroundColor }
        val avatars = winnerViews.map { it.image }
        val orientation = context.resources.configuration.orientation
        return ChooserAnonymousGameRestoreData(positions, colors, avatars, orientation)
    }

    /**
     * Each saved winner becomes a new view, with its list index used as the pointer-id key.
     */
    internal open fun <T : ChooserAnonymousGameRestoreData> restore(restoreData: T) {
        val windowSize = ViewUtils.getWindowSize(context)
        val orientation = context.resources.configuration.orientation
        restoreData.positions?.forEachIndexed { pointerId, point ->
            val view = FingerFeedbackView(context)
            view.image = restoreData.avatars?.get(pointerId)
            view.applyDefaultAvatarImage()
            // Without saved colors, the shuffled color at that index is used.
            view.setColor(restoreData.colors?.get(pointerId) ?: colorsArray[pointerId])
            view.hideDots()
            // Positioning waits for layout because clamping needs the view's width and height. The
            // listener removes itself, so it runs once.
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    when {
                        // Saved in portrait and shown in landscape: the saved (x, y) becomes (y,
                        // window height - x), using the current window size.
                        orientation == Configuration.ORIENTATION_LANDSCAPE && restoreData.orientation == Configuration.ORIENTATION_PORTRAIT ->
                            view.setPosition(point.y, windowSize.y - point.x)
                        orientation == Configuration.ORIENTATION_PORTRAIT && restoreData.orientation == Configuration.ORIENTATION_LANDSCAPE ->
                            view.setPosition(windowSize.x - point.y, point.x)
                        else ->
                            view.setPosition(point.x, point.y)
                    }
                    view.translationX = validateTranslationX(view.translationX)
                    view.translationY = validateTranslationY(view.translationY)
                }
            })
            // Filling winnerViews marks the round as finished, so later touches are ignored.
            pointerIdToViewArray.put(pointerId, view)
            winnerViews.add(view)
            onAvatarViewRestored(view, view.image)
        }
    }

    /**
     * A hook for subclasses; by default it adds the view at the standard child size.
     */
    protected open fun onAvatarViewRestored(view: FingerFeedbackView, avatar: Bitmap?) {
        addView(view, LayoutParams(mChildSize, mChildSize))
    }

    interface OnChooserListener {
        fun onSuccess()
    }
}
