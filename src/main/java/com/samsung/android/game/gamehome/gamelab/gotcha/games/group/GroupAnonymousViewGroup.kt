/*
 * Runs the anonymous group game: each touching finger gets a blank placeholder circle. When the
 * round finishes, the fingers are split into random groups, each group is recolored and given back
 * its avatars, and dotted lines join every pair within a group. mapViewData remembers each view's
 * original avatar and color so onFinished can reveal them, and getRestoreData reads the same map
 * to save state. After a restore, the connection lines are rebuilt only once layout completes,
 * because their positions come from view translations.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.games.group

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.util.SparseArray
import android.view.ViewTreeObserver

import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.gotcha.games.FingerFeedbackView
import com.samsung.android.game.gamehome.gamelab.gotcha.games.chooser.ChooserAnonymousGameRestoreData
import com.samsung.android.game.gamehome.gamelab.gotcha.games.chooser.ChooserAnonymousViewGroup
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaHelper
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaHelper.getRandomGroup
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaHelper.groupsFromSparseArray
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaHelper.groupsToSparseArray
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaHelper.resColor
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaHelper.resDim
import com.samsung.android.game.gamehome.gamelab.gotcha.main.toList
import com.samsung.android.game.gamehome.log.logger.GLog

class GroupAnonymousViewGroup(context: Context) : ChooserAnonymousViewGroup(context) {

    private val startColor: Int
    private val dotRadius: Float
    private val dotsDistance: Float

    private val connectionsPaint: Paint
    /**
     * One list per group, in the order of the groups given to updateConnectionData; each list
     * holds a ConnectionData for every unordered pair of avatars in that group.
     */
    private val dotsDrawDataByGroup = mutableListOf<MutableList<ConnectionData>>()
    /**
     * Keyed by player view; holds the bitmap and background color the view had before
     * createPlayerView blanked it, or the values given on restore.
     */
    private val mapViewData = mutableMapOf<FingerFeedbackView, Pair<Bitmap?, Int>>()
    private var onFinishCalled = false
    private var groups: List<List<FingerFeedbackView>>? = null

    init {
        // A ViewGroup skips onDraw by default, so without this the connection dots would never be
        // painted.
        setWillNotDraw(false)

        startColor = resColor(R.color.gotcha_game_empty_user_avatar_color)
        // The dimension is a full dot size, so it is halved to get the radius used both for
        // drawing and for spacing the dots.
        dotRadius = resDim(R.dimen.lab_finger_view_dot_size_def) / 2
        dotsDistance = resDim(R.dimen.lab_finger_view_margin_between_dots_def)

        connectionsPaint = Paint().apply {
            isAntiAlias = true
        }
    }

    override fun isNotFinished(): Boolean {
        return !onFinishCalled
    }

    /**
     * Saves the view's own avatar and color, then shows the view as an empty placeholder in
     * startColor until onFinished reveals it.
     */
    override fun createPlayerView(pointerId: Int): FingerFeedbackView {
        val playerView = super.createPlayerView(pointerId)
        mapViewData[playerView] = Pair(playerView.image, playerView.backgroundColor)
        playerView.setColor(startColor)
        playerView.image = null
        return playerView
    }

    override fun onFinished() {
        // With no fingers down there is nothing to group, so the game stays unfinished and the
        // listener is not called.
        if (pointerIdToViewArray.size() < 1) {
            return
        }
        onFinishCalled = true

        val avatarViews = mutableListOf<FingerFeedbackView>()

        for (index in 0 until pointerIdToViewArray.size()) {
            val keyPointerId = pointerIdToViewArray.keyAt(index)
            val view = pointerIdToViewArray[keyPointerId] as FingerFeedbackView
            avatarViews.add(view)
        }

        // Group n takes color n - 1 of this shuffled list, so the palette must hold at least as
        // many colors as there are groups.
        val mutableColors = GotchaHelper.getColors(context).shuffled()
        var groupCount = 0

        val randomGroups = getRandomGroup(option, avatarViews)
        randomGroups.forEach { groupAvatars ->
            groupCount++
            groupAvatars.forEach { avatar ->
                val colorEntry = mapViewData[avatar]
                // Puts back the avatar saved in createPlayerView; a view missing from mapViewData
                // gets null.
                avatar.image = colorEntry?.first
                avatar.setColor(mutableColors[groupCount - 1])
                avatar.hideDots()
            }
        }

        // Uses the same color list as the loop above, so each group's lines match its avatars'
        // color.
        updateConnectionData(randomGroups, mutableColors)

        // Kept so that getRestoreData can save the grouping.
        groups = randomGroups
        invalidate()

        onChooserListener?.onSuccess()
    }

    /**
     * Replaces all connection data; group i is drawn in mutableColors[i], so the color list must
     * be at least as long as groups.
     */
    private fun updateConnectionData(groups: List<List<FingerFeedbackView>>, mutableColors: List<Int>) {
        dotsDrawDataByGroup.clear()

        val groupsCount = groups.size

        for (i in 0 until groupsCount) {
            val groupConnectionData = getDotsWriteData(groups[i], mutableColors[i])
            dotsDrawDataByGroup.add(i, groupConnectionData)
        }
    }

    /**
     * Builds one ConnectionData per pair (i, j) with i < j, so 4 avatars give 6 lines. Each center
     * is the view's translation plus its circle center. The first avatar's radius is used for both
     * ends of the line.
     */
    private fun getDotsWriteData(groupAvatars: List<FingerFeedbackView>, groupColor: Int): MutableList<ConnectionData> {
        val connectionData = mutableListOf<ConnectionData>()
        for ((i, avatarView) in groupAvatars.withIndex()) {
            val firstAvatarCenterX = avatarView.translationX + avatarView.circleCenterX
            val firstAvatarCenterY = avatarView.translationY + avatarView.circleCenterY
            val firstRadius = avatarView.circleBackgroundRadius
            for (j in i + 1 until groupAvatars.size) {
                val secondAvatarView = groupAvatars[j]
                val secondAvatarCenterX = secondAvatarView.translationX + secondAvatarView.circleCenterX
                val secondAvatarCenterY = secondAvatarView.translationY + secondAvatarView.circleCenterY

                connectionData.add(
                    ConnectionData(
                        groupColor,
                        firstAvatarCenterX,
                        firstAvatarCenterY,
                        secondAvatarCenterX,
                        secondAvatarCenterY,
                        dotRadius,
                        dotsDistance,
                        firstRadius
                    )
                )
            }
        }
        return connectionData
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawConnections(canvas)
    }

    /**
     * Paints every dot of every pair in that pair's group color, using the shared dot radius.
     */
    private fun drawConnections(canvas: Canvas) {
        for (dotsData in dotsDrawDataByGroup) {
            for (avatarsConnectionData in dotsData) {
                connectionsPaint.color = avatarsConnectionData.color
                for (dotCenter in avatarsConnectionData.dots) {
                    canvas.drawCircle(dotCenter.x, dotCenter.y, dotRadius, connectionsPaint)
                }
            }
        }
    }

    /**
     * Each loop walks the same unchanged insertion-ordered map, so index k refers to the same view
     * in all three lists. groups stays null until onFinished or a restore sets it, and a null
     * array saves the game as unfinished.
     */
    override fun getRestoreData(): ChooserAnonymousGameRestoreData {
        val emptyAvatarPositions = ArrayList<Point>(mapViewData.size)
        mapViewData.entries.forEach {
            emptyAvatarPositions.add(it.key.relativeScreenCenter)
        }
        val emptyAvatarColors = ArrayList<Int>(mapViewData.size)
        mapViewData.entries.forEach {
            emptyAvatarColors.add(it.key.backgroundColor)
        }
        val avatarBitmaps = ArrayList<Bitmap?>(mapViewData.size)
        mapViewData.entries.forEach {
            avatarBitmaps.add(it.value.first)
        }
        return GroupAnonymousGameRestoreData(
            emptyAvatarPositions,
            emptyAvatarColors,
            avatarBitmaps,
            context.resources.configuration.orientation,
            groups?.let {
                GotchaHelper.groupsToSparseArray(it, pointerIdToViewArray.toList())
            }
        )
    }

    override fun <T : ChooserAnonymousGameRestoreData> restore(restoreData: T) {
        super.restore(restoreData)
        // Connection positions depend on view translations, which are valid only after layout. The
        // listener therefore waits for the first global layout and removes itself so it runs once.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (restoreData is GroupAnonymousGameRestoreData) {
                    restoreConnectionData(restoreData.groups)
                }
            }
        })
    }

    private fun restoreConnectionData(groupsSparseArray: SparseArray<Int>?) {
        if (groupsSparseArray == null) return
        // If the number of saved entries differs from the number of restored pointer views, the
        // two cannot be paired, so no lines are drawn.
        if (groupsSparseArray.size() != pointerIdToViewArray.size()) {
            return
        }

        val groups = GotchaHelper.groupsFromSparseArray(groupsSparseArray, pointerIdToViewArray.toList())

        // Each group's color is taken from its first avatar
        val colors = mutableListOf<Int>().apply {
            groups.forEach {
                add(it[0].backgroundColor)
            }
        }

        if (groups.size == colors.size) {
            updateConnectionData(groups, colors)
            // Stored so that a later save keeps the grouping.
            this.groups = groups
        } else {
            GLog.e("Groups size doesn't match colors size. Group connections restore skipped.")
        }
    }

    override fun onAvatarViewRestored(view: FingerFeedbackView, avatar: Bitmap?) {
        super.onAvatarViewRestored(view, avatar)
        // Records the restored avatar so that a later getRestoreData saves it again.
        mapViewData[view] = Pair(avatar, view.backgroundColor)
    }
}
