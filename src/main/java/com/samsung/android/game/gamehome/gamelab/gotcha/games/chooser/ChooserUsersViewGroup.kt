/*
 * Lays out one avatar view per player and animates them all. When the last animation ends, it
 * draws winnersCount random indices, removes the losing views and reports the winners' ids to the
 * listener. setPlayers starts a new round: it fills playersList, builds the views and starts the
 * animations. restore rebuilds the views from saved JSON and reapplies the saved winners without
 * animating. Positions are recomputed when the bounds change: portrait uses two alternating
 * columns down the height, and landscape uses two alternating rows across the width above the
 * bottom sheet.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.games.chooser

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.widget.FrameLayout
import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaPlayer
import com.samsung.android.game.gamehome.gamelab.gotcha.games.LabeledUserView
import com.samsung.android.game.gamehome.gamelab.gotcha.games.PlayersFormat
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaHelper
import com.samsung.android.game.gamehome.gamelab.utility.ViewUtils
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.extension.getGson

open class ChooserUsersViewGroup(context: Context) : FrameLayout(context) {
    interface OnChooserListener {
        fun onSuccess(winnerId: List<Long>)
    }

    /**
     * The slot offset reads the current mChildSize, which addPlayerView may replace with a size
     * read from a style.
     */
    private val mChildSizeHalf: Float
        get() = mChildSize / 2
    private var mChildSize: Float = GotchaHelper.resDim(this, R.dimen.lab_chooser_child_size)

    /**
     * These are indices into playersList chosen as winners. The array stays empty until onFinished
     * runs, so restoreData reports a round in progress as unfinished.
     */
    private var winnersIndexes: Array<Int> = arrayOf()
    private val winnerViews: MutableList<LabeledUserView> = mutableListOf()

    /**
     * This is the number of indices drawn in onFinished; it defaults to one.
     */
    internal var winnersCount = 1

    private val animationCircleDuration = 400L
    private val animationDotsDuration = 2000L

    private val columnCount = 2

    /**
     * Portrait label alignment by column: column 0, whose circle sits near the left edge, uses
     * RIGHT, and column 1 uses LEFT.
     */
    private val labelAlignByColumn = arrayOf(LabeledUserView.LabelAlign.RIGHT, LabeledUserView.LabelAlign.LEFT)

    private val sideOffset = resources.getDimension(R.dimen.gotcha_chooser_side_offset)
    private val bottomSheetSize: Float = resources.getDimension(R.dimen.gotcha_main_bottom_sheet_peek_height)

    /**
     * Every view gets the same durations, and only the last view's animator calls postProcess.
     * With no players there is no animator, so onFinished and onSuccess never run.
     */
    private fun startGame() {
        winnersIndexes = arrayOf()
        for (index in viewAdded.indices) {
            val animator = viewAdded[index].startAnimate(
                animationCircleDuration, animationDotsDuration
            )
            if (index == viewAdded.size - 1) {
                animator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        postProcess()
                    }
                })
            }
        }
    }

    private fun postProcess() {
        GLog.d()
        // The pending runnable is removed first, so repeated end events schedule a single
        // onFinished, DELAY ms later.
        removeCallbacks(processResult)
        postDelayed(processResult, DELAY)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Positions depend on width and height, so they are recomputed only when the bounds
        // change.
        if (changed) {
            invalidatePositions()
        }
    }

    private fun addPlayerView() {
        for (player in playersList) {
            val view = LabeledUserView(context).apply {
                label = player.name
                image = GotchaHelper.getAvatarBitmap(context, player.uriAvatarStr)
                val isDefaultAvatar = GotchaHelper.isDefaultAvatarPath(player.uriAvatarStr)
                applyDefaultAvatarImage(isDefaultAvatar)
                setColor(player.backgroundColor)
                setImageSize(
                    if (isDefaultAvatar) {
                        defaultAvatarSize
                    } else {
                        customAvatarSize
                    }
                )
                // For the C_7_8 and C_9_10 formats, a style is applied and mChildSize becomes the
                // width read from that style. Landscape views get square params of that size, and
                // portrait views span the full width at that height.
                val format = PlayersFormat.byPlayers(playersList.size)
                getAvatarStyle(format)?.also {
                    setStyle(it)
                    mChildSize = GotchaHelper.readSize(context, it).x.toFloat()
                }
            }

            viewAdded.add(view)
            addView(
                view,
                if (ViewUtils.isLandscapeMode(context)) {
                    mChildSize.toInt().run {
                        FrameLayout.LayoutParams(
                            this, this
                        )
                    }
                } else {
                    mChildSize.toInt().run {
                        FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, this)
                    }
                }
            )
        }
        // Positions are applied right away, because adding children does not by itself make
        // onLayout report changed bounds.
        invalidatePositions()
    }

    private fun invalidatePositions() {
        if (ViewUtils.isLandscapeMode(context)) {
            invalidateLandscapePositions()
        } else {
            invalidatePortraitPositions()
        }
    }

    protected val viewAdded = mutableListOf<LabeledUserView>()

    private fun invalidatePortraitPositions() {
        val circleCenters = FloatArray(columnCount) {
            if (it % 2 == 0) {
                sideOffset
            } else {
                width - sideOffset
            }
        }
        // For example, a height of 1100 with 10 views gives a halfStep of 100. View 0's top goes
        // at 100 minus half the child size, view 1's at 200 minus half, and the views alternate
        // between the two columns.
        val halfStep = height / (viewAdded.size + 1f)
        for (index in viewAdded.indices) {
            val view = viewAdded[index]
            val y = (index + 1) * halfStep - mChildSizeHalf
            val column = index % columnCount
            with(view) {
                translationX = 0f
                translationY = y
                setCircleCenterX(circleCenters[column])
                labelAlign = labelAlignByColumn[column]
            }
        }
    }

    private fun invalidateLandscapePositions() {
        // Equal vertical gaps between the rows and the bottom sheet
        val gap = (height - mChildSize * columnCount - bottomSheetSize) / (columnCount + 1)
        // For example, a height of 1000, child size 200 and bottom sheet 100 give a gap of 500/3,
        // about 166.7. The row tops are then about 166.7 and 533.3.
        val circleCentersY = FloatArray(columnCount) {
            (it + 1) * gap + mChildSize * it
        }
        val halfStep = width / (viewAdded.size + 1f)
        for (index in viewAdded.indices) {
            val view = viewAdded[index]
            val x = (index + 1) * halfStep - mChildSizeHalf
            val column = index % columnCount
            with(view) {
                translationX = x
                translationY = circleCentersY[column]
                labelAlign = LabeledUserView.LabelAlign.BOTTOM
            }
        }
    }

    private val DELAY = 100L

    /**
     * Winners are drawn from the indices 0 until viewAdded.size, and ids are collected in view
     * order. Losing views are gathered first and removed afterwards, because removing from
     * viewAdded during the indexed loop would shift the indices.
     */
    protected open fun onFinished() {
        winnersIndexes = GotchaHelper.getRandomValues(winnersCount, viewAdded.size)

        val viewsToRemove = mutableListOf<LabeledUserView>()

        val winnerId = mutableListOf<Long>()
        for (index in 0 until viewAdded.size) {
            val circleView = viewAdded[index]
            if (winnersIndexes.contains(index)) {
                winnerViews.add(circleView)
                circleView.hideDots()
                winnerId.add(playersList[index].id)
            } else {
                viewsToRemove.add(circleView)
            }
        }

        viewsToRemove.forEach {
            viewAdded.remove(it)
            removePlayerView(it)
        }

        // If the listener was cleared on detach, the result is not reported.
        onChooserListener?.onSuccess(winnerId)
    }

    private val processResult = Runnable {
        onFinished()
    }

    private fun removePlayerView(view: LabeledUserView) {
        removeView(view)
    }

    /**
     * Clearing the listener means that a delayed onFinished running after detach reports nothing.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onChooserListener = null
    }

    protected val playersList = mutableListOf<GotchaPlayer>()

    internal var onChooserListener: OnChooserListener? = null

    internal fun setPlayers(playersList: List<GotchaPlayer>) {
        this.playersList.clear()
        this.playersList.addAll(playersList)
        addPlayerView()
        startGame()
    }

    /**
     * Each read serializes playersList to JSON with Gson and copies the current winner indices.
     */
    internal open val restoreData: ChooserUsersGameRestoreData
        get() = ChooserUsersGameRestoreData(
            playersJson = getGson().toJson(playersList).toString(),
            winnersIndices = winnersIndexes.toList()
        )

    /**
     * The views are rebuilt from the saved JSON without starting the animations, and then the
     * winners are applied.
     */
    internal fun <T : ChooserUsersGameRestoreData> restore(restoreData: T) {
        playersList.clear()
        playersList.addAll(GotchaPlayer.convertFromJson(restoreData.playersJson))
        addPlayerView()
        restoreFinished(restoreData)
    }

    /**
     * Saved indices replace winnersIndexes only when they are non-null. Every view has its dots
     * hidden and non-winners are removed from the layout. viewAdded keeps all views, so each
     * winner keeps the slot it had among all players.
     */
    protected open fun <T : ChooserUsersGameRestoreData> restoreFinished(restoreData: T) {
        restoreData.winnersIndices?.also {
            winnersIndexes = it.toTypedArray()
        }
        viewAdded.forEachIndexed { index, view ->
            view.hideDots()
            if (!winnersIndexes.contains(index)) {
                removePlayerView(view)
            }
        }
    }

    /**
     * Only these two formats get a dedicated style; all others keep the size from
     * lab_chooser_child_size.
     */
    private fun getAvatarStyle(format: PlayersFormat): Int? {
        return when (format) {
            PlayersFormat.C_9_10 -> R.style.GotchaChooserAvatar9to10Style
            PlayersFormat.C_7_8 -> R.style.GotchaChooserAvatar7to8Style
            else -> null
        }
    }
}
