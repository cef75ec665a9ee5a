/*
 * Shows the outcome of a grouping game: when the round ends, the users' finger views are split
 * into random groups, each group takes one color, and dots are drawn between every pair of
 * members. The chosen groups are kept in the groups field and turned into lists of ConnectionData,
 * and onDraw walks those lists to paint the dots. For saving, the groups are turned into a
 * SparseArray through GotchaHelper. On restore, the same connection data is rebuilt after the next
 * layout, because its coordinates come from the views' on-screen positions.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.games.group

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.SparseArray
import android.view.ViewTreeObserver
import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.gotcha.games.FingerFeedbackView
import com.samsung.android.game.gamehome.gamelab.gotcha.games.chooser.ChooserUsersGameRestoreData
import com.samsung.android.game.gamehome.gamelab.gotcha.games.chooser.ChooserUsersViewGroup
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaHelper
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.extension.getGson

class GroupUsersViewGroup(context: Context) : ChooserUsersViewGroup(context) {

    /**
     * Half the configured dot size; it is passed into every ConnectionData and also used as the
     * radius of each drawn dot.
     */
    private val dotRadius = GotchaHelper.resDim(this, R.dimen.lab_finger_view_dot_size_def) / 2
    private val dotsDistance = GotchaHelper.resDim(this, R.dimen.lab_finger_view_margin_between_dots_def)
    private var groups: List<List<FingerFeedbackView>>? = null
    private val connectionsPaint = Paint().apply {
        isAntiAlias = true
    }
    /**
     * Holds one list per group, in the same order as the groups, and each list holds a connection
     * for every pair of members in that group.
     */
    private val dotsDrawDataByGroup: MutableList<MutableList<ConnectionData>> = ArrayList()

    init {
        // A ViewGroup skips onDraw by default, so without this the connection dots would never be
        // painted.
        setWillNotDraw(false)
    }

    override fun onFinished() {
        val groupsList = GotchaHelper.getRandomGroup(winnersCount, viewAdded)
        // -1 marks a group whose color is not chosen yet; the first member visited sets it, so
        // each group takes its first member's background color and every member is then recolored
        // to it.
        val colors = MutableList(groupsList.size) { -1 }

        groupsList.forEachIndexed { groupIndex, group ->
            group.forEach { userView ->
                if (colors[groupIndex] == -1)
                    colors[groupIndex] = userView.backgroundColor

                userView.setColor(colors[groupIndex])
                userView.hideDots()
            }
        }
        // The connection data is built before invalidate, so the next onDraw already has the new
        // dots.
        updateConnectionData(groupsList, colors)
        this.groups = groupsList
        invalidate()

        // The listener gets an empty list, because the grouping is shown only through the colors
        // and the connections.
        onChooserListener?.onSuccess(emptyList())
    }

    private fun updateConnectionData(groups: List<List<FingerFeedbackView>>, colors: List<Int>) {
        // The list is cleared first, so a second call replaces the earlier connections instead of
        // appending to them.
        dotsDrawDataByGroup.clear()
        groups.indices.forEach { groupIndex ->
            val dots = getDotsWriteData(groups[groupIndex], colors[groupIndex])
            dotsDrawDataByGroup.add(groupIndex, dots)
        }
    }

    private fun getDotsWriteData(
        groupAvatars: List<FingerFeedbackView>,
        groupColor: Int
    ): MutableList<ConnectionData> {
        val dotsData: MutableList<ConnectionData> = ArrayList()
        // Each member is paired only with the members after it, giving one connection per
        // unordered pair, so a group of 4 yields 3 + 2 + 1 = 6 connections. Each end point is the
        // circle center plus the view's translation, so a moved view is joined where it is shown.
        groupAvatars.forEachIndexed { avatarIndex, avatarView ->
            val cx = avatarView.circleCenterX + avatarView.translationX
            val cy = avatarView.circleCenterY + avatarView.translationY
            val radius = avatarView.circleBackgroundRadius
            ((avatarIndex + 1) until groupAvatars.size).forEach { otherAvatarIndex ->
                val nextAvatarView = groupAvatars[otherAvatarIndex]
                val nextCx = nextAvatarView.circleCenterX + nextAvatarView.translationX
                val nextCy = nextAvatarView.circleCenterY + nextAvatarView.translationY

                dotsData.add(
                    ConnectionData(
                        groupColor, cx, cy, nextCx, nextCy, dotRadius, dotsDistance, radius
                    )
                )
            }
        }
        return dotsData
    }

    /**
     * Each connection sets its own color on the shared paint before its dots are drawn, and every
     * dot is drawn as one filled circle.
     */
    private fun drawConnections(canvas: Canvas) {
        dotsDrawDataByGroup.forEach { groupData ->
            groupData.forEach { data ->
                connectionsPaint.color = data.color
                data.dots.forEach { dot ->
                    canvas.drawCircle(dot.x, dot.y, dotRadius, connectionsPaint)
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // onDraw runs before the children are dispatched, so the finger views are painted over the
        // dots.
        drawConnections(canvas)
    }

    override val restoreData: ChooserUsersGameRestoreData get() {
        val playersString = getGson().toJson(playersList).toString()
        // groups stays null until onFinished or a restore has run, and the saved data then carries
        // no groups.
        val groups = groups?.let { GotchaHelper.groupsToSparseArray(it, viewAdded) }
        return GroupUsersGameRestoreData(playersString, groups)
    }

    override fun <T : ChooserUsersGameRestoreData> restoreFinished(restoreData: T) {
        // The listener removes itself first, so it runs only on the next layout pass; the
        // connection coordinates read the views' positions, which hold real values only after
        // layout.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (restoreData is GroupUsersGameRestoreData) {
                    restoreData.groups?.let { restoreConnectionData(it) }
                }
            }
        })
    }

    private fun restoreConnectionData(groupsSparseArray: SparseArray<Int>) {
        // If the stored entries do not match the current players, the restore is dropped, and this
        // early return also leaves the dots visible.
        if (groupsSparseArray.size() != playersList.size) return
        val groups = GotchaHelper.groupsFromSparseArray(groupsSparseArray, viewAdded)
        // Each group's color is read back from its first member, so an empty group would throw
        // here.
        val colors = groups.map { it[0].backgroundColor }

        if (groups.size == colors.size) {
            updateConnectionData(groups, colors)
            this.groups = groups
            groups.forEachIndexed { index, avatars -> avatars.forEach { it.setColor(colors[index]) } }
        } else {
            GLog.e("Groups size doesn't match colors size. Group connections restore skipped.")
        }
        // Once the size check passes, the dots are hidden on every view, whether or not the groups
        // were applied.
        viewAdded.forEach { it.hideDots() }
    }
}
