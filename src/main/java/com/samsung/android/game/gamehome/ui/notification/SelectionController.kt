/*
 * Makes item changes land at once while disabled. Each animate call then reports its finish
 * straight away and returns false, so nothing waits for runPendingAnimations. While enabled, every
 * call goes to DefaultItemAnimator unchanged.
 */
package com.samsung.android.game.gamehome.ui.notification

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * The item animator of the notification list: the default animations while enabled (the list turns
 * it on around the delete-mode change), none while disabled.
 */
class SelectionController : DefaultItemAnimator() {

    /**
     * Starts true, so the list animates until setEnabled(false) is called.
     */
    private var enabled = true

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * A false return tells RecyclerView that no pending animation was queued, and the dispatch
     * still lets it finish with the holder.
     */
    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean =
        if (enabled) super.animateAdd(holder) else false.also { dispatchAddFinished(holder) }

    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean =
        if (enabled) super.animateRemove(holder) else false.also { dispatchRemoveFinished(holder) }

    override fun animateMove(holder: RecyclerView.ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean =
        if (enabled) super.animateMove(holder, fromX, fromY, toX, toY) else false.also { dispatchMoveFinished(holder) }

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        fromX: Int,
        fromY: Int,
        toX: Int,
        toY: Int
    ): Boolean = if (enabled) {
        super.animateChange(oldHolder, newHolder, fromX, fromY, toX, toY)
    } else {
        dispatchChangeFinished(oldHolder, true)
        // Old and new holder can be the same object, and reporting it once as the old item avoids
        // a second finish for one holder.
        if (newHolder !== oldHolder) dispatchChangeFinished(newHolder, false)
        false
    }
}
