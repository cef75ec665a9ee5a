/*
 * Runs one deferred action, picked by `opcode`, against `target` using the integer `argument`, so
 * unrelated callers can post a single Runnable type to a handler or view. Each branch casts
 * `target` to the type it needs. A mismatched opcode and target makes `run` throw
 * ClassCastException. The secondary constructor fixes the opcode at 6 for a TransactionBatch
 * target.
 */
package com.samsung.android.mas.internal.measurement

import action.ActionHandler
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import audio.AudioFocusHolder
import com.samsung.android.game.gamehome.databinding.EditProfileFragmentBinding
import com.google.android.material.appbar.model.view.BasicViewPagerAppBarView
import com.google.android.material.sidesheet.SideSheetBehavior
import com.samsung.android.game.gamehome.app.mygames.MyGamesViewBinder
import com.samsung.android.game.gamehome.app.ranking.GalaxyRankingListFragment
import handler.MainHandler
import transaction.BatchItem
import transaction.TransactionBatch

/**
 * `argument` means something different in each branch: a resource id (2), a scroll delta in pixels
 * (5), a list index (6) or an adapter position (default branch).
 */
class DeferredAction(val argument: Int, val opcode: Int, val target: Any?) : Runnable {

    /**
     * Builds an opcode-6 action, so `argument` is read as an index into `batch.items`.
     */
    constructor(batch: TransactionBatch, argument: Int, flag: Boolean) : this(argument, 6, batch)

    override fun run() {
        when (opcode) {
            0 -> MainThreadAdEventHandler.dispatch(target as MainThreadAdEventHandler, argument)
            1 -> {
                val binder = target as MyGamesViewBinder
                binder.myGamesLayout.binding.Q0()
                binder.libraryLayoutManager?.r1(argument, 0)
            }
            2 -> (target as ImageView).setImageResource(argument)
            3 -> {
                val holder = target as AudioFocusHolder
                holder.listener.onAudioFocusChange(argument)
            }
            4 -> BasicViewPagerAppBarView.a(target as BasicViewPagerAppBarView, argument)
            5 -> (target as EditProfileFragmentBinding).editProfileScrollView.smoothScrollBy(0, argument)
            6 -> {
                val batch = target as TransactionBatch
                val engine = batch.engine
                // `argument` must be a valid index into `items`, and that item's payload must be a
                // BatchItem, or this line throws.
                val entry = (batch.items[argument].payload as BatchItem)
                val messageId = entry.id
                engine.submit(messageId, 1033, MainHandler(20))
            }
            7 -> {
                val behavior = target as SideSheetBehavior<*>
                val viewRef = behavior.p
                val child = viewRef.get()
                // The view reference may already be cleared; the call is skipped rather than
                // failing.
                if (child != null) {
                    behavior.h(child, argument, false)
                }
            }
            8 -> (target as ActionHandler).onAction(argument)
            else -> {
                val fragment = target as GalaxyRankingListFragment
                fragment.updateLoadingState(true)
                val binding = fragment.binding
                val layoutManager = binding.recyclerView.layoutManager
                if (layoutManager != null) {
                    val linearLayout = layoutManager as LinearLayoutManager
                    val lastVisibleItem = linearLayout.c1()
                    // A result of -1 is treated as "nothing to compare against" and the scroll is
                    // skipped.
                    if (lastVisibleItem != -1) {
                        // Allows targets up to two rows above the last visible one: with last
                        // visible 10, threshold is 8, so argument 8 or higher scrolls and 7 does
                        // not.
                        val threshold = lastVisibleItem - 2
                        val targetPosition = argument
                        if (targetPosition >= threshold) {
                            val bindingInner = fragment.binding
                            bindingInner.recyclerView.D0(targetPosition)
                            val bindingOuter = fragment.binding
                            // Collapses the app bar with no animation after the scroll.
                            bindingOuter.appBar.setExpanded(false, false)
                        }
                    }
                }
            }
        }
    }
}
