/*
 * Binds the recent-games header row of a list: it applies the horizontal margin, wires the title,
 * gamer profile and mute icons to callbacks the owner assigns, and keeps the profile badge and
 * mute icon in step with LiveData held by the item. Each bind removes this owner's observers from
 * the item's LiveData before observing again, so binding the same item twice does not stack
 * observers. Title clicks also log an event carrying the library game count.
 * playRippleEffectOnMuteIcon has an effect only after a bind whose item supports game mute.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.viewbinder

import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.TooltipCompat
import androidx.lifecycle.LifecycleOwner

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.domain.interactor.GetLibraryGameItemCountTask
import com.samsung.android.game.gamehome.ui.main.home.maincontents.model.RecentGamesHeader
import com.samsung.android.game.gamehome.ui.main.home.maincontents.util.MainContentItemMarginHelper
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.utility.extension.playPressEffect
import com.samsung.android.game.gamehome.util.ViewUtil

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class RecentGamesHeaderViewBinder(
    private val lifecycleOwner: LifecycleOwner
) : ItemViewBinder<RecentGamesHeader>(R.layout.view_recent_games_header) {

    /**
     * These callbacks stay null until the owner assigns them, and a null callback turns its event
     * into a no-op, though a title click is still logged.
     */
    var onHeaderClicked: ((View) -> Unit)? = null
    var onGamerProfileAppeared: ((View) -> Unit)? = null
    var onGamerProfileClicked: ((View) -> Unit)? = null
    var onMuteClicked: ((View) -> Unit)? = null

    /**
     * Holds the press effect of the mute icon from the last bind whose item supported game mute.
     */
    private var rippleEffectOnMuteIconAction: (() -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, data: RecentGamesHeader) {
        MainContentItemMarginHelper.applyHorizontalMargin(viewHolder.root)

        viewHolder.get<View>(R.id.title).setOnClickListener {
            onHeaderClicked?.invoke(it)
            sendRecentGamesHeaderClickLogEvent()
        }

        updateGamerProfileView(viewHolder, data)
        updateGameMuteView(viewHolder, data)
    }

    override fun onViewAppeared(viewHolder: ViewHolder, data: RecentGamesHeader) {
        super.onViewAppeared(viewHolder, data)
        onGamerProfileAppeared?.invoke(viewHolder.get(R.id.gamer_profile))
    }

    /**
     * Does nothing until updateGameMuteView has stored an action.
     */
    fun playRippleEffectOnMuteIcon() {
        rippleEffectOnMuteIconAction?.invoke()
    }

    private fun sendRecentGamesHeaderClickLogEvent() {
        // Logs the count asynchronously once the task reports. A successful result logs the first
        // component of its data, for example 12. A failure or null data logs -1.
        GetLibraryGameItemCountTask(Unit).observeResultOnce { result ->
            val installedGameNumber =
                if (result.isSuccess()) result.data?.first ?: -1
                else -1

            BigData.with(LogData.Main.Recent)
                .put(KEY_GAME_NUMBER, installedGameNumber)
                .logEvent()
        }
    }

    private fun updateGamerProfileView(viewHolder: ViewHolder, data: RecentGamesHeader) {
        val gamerProfileIcon = viewHolder.get<ImageView>(R.id.gamer_profile)
        gamerProfileIcon.setOnClickListener { onGamerProfileClicked?.invoke(it) }
        ViewUtil.applyMaterialTouchTargetSpecs(gamerProfileIcon)
        TooltipCompat.setTooltipText(
            gamerProfileIcon,
            gamerProfileIcon.context.getString(R.string.main_contents_gamer_profile_header)
        )

        (viewHolder.context as LifecycleOwner).let { lifecycleOwner ->
            data.needToShowGamerProfileBadge.apply {
                // Dropping this owner's observers first keeps a rebind of the same item from
                // adding a second badge observer.
                removeObservers(lifecycleOwner)

                observe(lifecycleOwner) { needToShow ->
                    viewHolder.get<View>(R.id.gamer_profile_badge).visibility =
                        if (needToShow) View.VISIBLE else View.GONE
                }
            }
        }
    }

    private fun updateGameMuteView(viewHolder: ViewHolder, data: RecentGamesHeader) {
        val gameMuteView = viewHolder.get<ImageView>(R.id.mute_icon)

        // Returns before any listener, tooltip, ripple action or observer is set, so an
        // unsupported icon gets none of them.
        if (!data.isGameMuteSupported) {
            gameMuteView.visibility = View.GONE
            return
        }

        // The background drawable is captured now, not when the effect is played
        val background = gameMuteView.background
        rippleEffectOnMuteIconAction = background::playPressEffect

        gameMuteView.setOnClickListener { onMuteClicked?.invoke(it) }
        ViewUtil.applyMaterialTouchTargetSpecs(gameMuteView)
        TooltipCompat.setTooltipText(
            gameMuteView,
            gameMuteView.context.getString(R.string.main_menu_game_sound)
        )

        observeGameMute(gameMuteView, data)
    }

    private fun observeGameMute(gameMuteView: ImageView, data: RecentGamesHeader) {
        // Maps true to the mute-on drawable and false to the mute-off drawable.
        val nextImageResourceId: (Boolean) -> Int =
            { if (it) R.drawable.ic_game_mute_on else R.drawable.ic_game_mute_off }

        data.gameMuteOn.removeObservers(lifecycleOwner)
        // Each emitted value updates the icon and its content description together, so screen
        // readers match what is shown.
        data.gameMuteOn.observe(lifecycleOwner) { gameMuteOn ->
            gameMuteView.setImageResource(nextImageResourceId.invoke(gameMuteOn))
            val gameMuteDescription =
                getGameMuteDescription(gameMuteView.context, gameMuteOn)
            gameMuteView.contentDescription = gameMuteDescription
        }
    }

    /**
     * Returns the action a tap would take, not the current state. A muted state gives the
     * game-sound label, then ", ", then the turn-off label.
     */
    private fun getGameMuteDescription(context: Context, gameMuteOn: Boolean): String {
        val onOff =
            if (gameMuteOn) context.getString(R.string.main_menu_button_turn_off)
            else context.getString(R.string.main_menu_button_turn_on)

        return context.getString(R.string.main_menu_game_sound) + ", " + onOff
    }

    companion object {
        /**
         * Key under which the installed game count is put in the click log event.
         */
        private const val KEY_GAME_NUMBER = "InstalledGameNum"
    }
}
