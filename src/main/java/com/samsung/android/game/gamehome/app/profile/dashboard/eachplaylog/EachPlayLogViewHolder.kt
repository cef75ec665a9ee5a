/*
 * Binds the dashboard card that holds three per-game play-log lists: played the most, opened most
 * often and longest play session. bindData wires each section container to the presenter, toggles
 * the empty views and fills each nested RecyclerView. A tap on a nested row reaches its adapter's
 * listener, which calls pressWithRipple on the matching container. That ends in the container's
 * own click, so detail requests reach the presenter through the listeners set in
 * setClickListeners.
 */
package com.samsung.android.game.gamehome.app.profile.dashboard.eachplaylog

import android.graphics.drawable.RippleDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.samsung.android.game.gamehome.app.profile.GamerProfilePresenter
import com.samsung.android.game.gamehome.app.recyclerview.viewholder.BindingViewHolder
import com.samsung.android.game.gamehome.app_domain.model.profile.EachGamePlayLogInfo
import com.samsung.android.game.gamehome.app_domain.model.profile.PlayLogBase
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.EachPlayLogDetailType
import com.samsung.android.game.gamehome.databinding.ProfileEachPlayLogItemBinding

import evvevex.lib.recyclerview.RecyclerViewBuilder

class EachPlayLogViewHolder(parent: ViewGroup, private val profileActions: GamerProfilePresenter) :
    BindingViewHolder<ProfileEachPlayLogItemBinding>(inflate(parent)) {
    companion object {
        fun inflate(parent: ViewGroup): ProfileEachPlayLogItemBinding =
            ProfileEachPlayLogItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )

        /**
         * Runs from the delayed post. It clears the pressed look and only then performs the click,
         * so the presenter call comes after the ripple has shown.
         */
        private fun resetPressedState(view: View) {
            view.isPressed = false
            view.refreshDrawableState()
            view.performClick()
        }
    }

    /**
     * Takes a View so it can be passed by reference as a click listener, as can the two handlers
     * below.
     */
    private fun onOpenedMostOftenClick(view: View) {
        profileActions.onEachPlayLogDetailClicked(EachPlayLogDetailType.OPENED_MOST_OFTEN)
    }

    private fun onLongestPlaySessionClick(view: View) {
        profileActions.onEachPlayLogDetailClicked(EachPlayLogDetailType.LONGEST_PLAY_SESSION)
    }

    private fun onPlayedTheMostClick(view: View) {
        profileActions.onEachPlayLogDetailClicked(EachPlayLogDetailType.PLAYED_THE_MOST)
    }

    // Shows the ripple pressed state for a while before performing the click.
    fun pressWithRipple(
        view: View,
        duration: Long = 150L,
    ) {
        when {
            // Only a clickable view with a RippleDrawable background takes the delayed path. With
            // the default 150 ms, the ripple shows for 150 ms and then resetPressedState clicks
            // the view. Any other view is clicked at once.
            view.background is RippleDrawable && view.isClickable -> {
                view.isPressed = true
                view.refreshDrawableState()
                view.postDelayed({ resetPressedState(view) }, duration)
            }

            else -> {
                view.performClick()
            }
        }
    }

    fun bindPlayedStats(info: EachGamePlayLogInfo) {
        binding.apply {
            // Each list is visible exactly when its empty flag is false, the inverse of the
            // no-item views set in bindNoItemState.
            playedTheMostRecyclerview.visibility =
                if (!info.isMostPlayedEmpty) View.VISIBLE else View.GONE
            openedMostOftenRecyclerview.visibility =
                if (!info.isMostOftenPlayedEmpty) View.VISIBLE else View.GONE
            longestPlaySessionRecyclerview.visibility =
                if (!info.isLongestPlaySessionEmpty) View.VISIBLE else View.GONE
            // Nested scrolling is off so the inner list does not take part in nested scrolling
            // with its scrolling parent.
            playedTheMostRecyclerview.isNestedScrollingEnabled = false
            // A new builder and detail adapter are made on every bind, each carrying the listener
            // for this list's type.
            RecyclerViewBuilder(playedTheMostRecyclerview)
                .registerViewBinder(createDetailAdapter(EachPlayLogDetailType.PLAYED_THE_MOST))
                .setDataList(info.mostPlayedGameLog)
            openedMostOftenRecyclerview.isNestedScrollingEnabled = false
            RecyclerViewBuilder(openedMostOftenRecyclerview)
                .registerViewBinder(createDetailAdapter(EachPlayLogDetailType.OPENED_MOST_OFTEN))
                .setDataList(info.mostOftenPlayedGameLog)
            longestPlaySessionRecyclerview.isNestedScrollingEnabled = false
            RecyclerViewBuilder(longestPlaySessionRecyclerview)
                .registerViewBinder(createDetailAdapter(EachPlayLogDetailType.LONGEST_PLAY_SESSION))
                .setDataList(info.longestPlaySessionInfo)
        }
    }

    fun bindNoItemState(info: EachGamePlayLogInfo) {
        binding.playedTheMostNoItemView.visibility =
            if (info.isMostPlayedEmpty) View.VISIBLE else View.GONE
        binding.openedMostOftenNoItemView.visibility =
            if (info.isMostOftenPlayedEmpty) View.VISIBLE else View.GONE
        binding.longestPlaySessionNoItemView.visibility =
            if (info.isLongestPlaySessionEmpty) View.VISIBLE else View.GONE
    }

    /**
     * data must be a PlayLogBase; null or any other type makes the cast throw.
     */
    override fun bind(data: Any?) {
        bindData(data as PlayLogBase)
    }

    fun bindData(data: PlayLogBase) {
        // Other PlayLogBase types leave the views as they were last bound.
        if (data !is EachGamePlayLogInfo) return

        // Container listeners go in first, since row taps in the nested lists end in a click on
        // those containers.
        setClickListeners()
        bindNoItemState(data)
        bindPlayedStats(data)
    }

    /**
     * PLAYED_THE_MOST and LONGEST_PLAY_SESSION rows show play time, and OPENED_MOST_OFTEN rows
     * show an open count. The listener built here maps a selected type back to its section
     * container and presses it with a ripple.
     */
    fun createDetailAdapter(type: EachPlayLogDetailType): EachPlayLogBaseAdapter<*, *> {
        val item =
            object : EachPlayLogDetailTypeListener {
                override fun onTypeSelected(eachPlayLogType: EachPlayLogDetailType) {
                    val view =
                        when (eachPlayLogType) {
                            EachPlayLogDetailType.PLAYED_THE_MOST -> binding.playedTheMostContainer
                            EachPlayLogDetailType.OPENED_MOST_OFTEN -> binding.openedMostOftenContainer
                            EachPlayLogDetailType.LONGEST_PLAY_SESSION -> binding.longestPlaySessionContainer
                        }
                    pressWithRipple(view)
                }
            }

        return when (type) {
            EachPlayLogDetailType.PLAYED_THE_MOST -> PlayTimeLogAdapter(item, type)
            EachPlayLogDetailType.OPENED_MOST_OFTEN -> PlayCountLogAdapter(item, type)
            EachPlayLogDetailType.LONGEST_PLAY_SESSION -> PlayTimeLogAdapter(item, type)
        }
    }

    fun setClickListeners() {
        binding.run {
            playedTheMostContainer.setOnClickListener(::onPlayedTheMostClick)
            openedMostOftenContainer.setOnClickListener(::onOpenedMostOftenClick)
            longestPlaySessionContainer.setOnClickListener(::onLongestPlaySessionClick)
        }
    }
}
