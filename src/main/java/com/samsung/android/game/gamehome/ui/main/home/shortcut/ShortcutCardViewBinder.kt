/*
 * Binds a card holding a single non-wrapping row of shortcut items, plus an optional mute button.
 * The host sets the public callbacks before bind runs. bind passes onItemClick and getLibraryState
 * to a fresh item binder and, when mute is supported, stores two private closures over the bound
 * mute icon. updateMuteButton and playRippleEffectOnMuteIcon call those closures later, so they do
 * nothing before a bind that supports mute and after a bind that does not.
 */
package com.samsung.android.game.gamehome.ui.main.home.shortcut

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.TooltipCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.main.home.shortcut.model.ShortcutItem
import com.samsung.android.game.gamehome.ui.main.home.shortcut.model.ShortcutItemList
import com.samsung.android.game.gamehome.utility.extension.playPressEffect
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewHolder

/**
 * Binder for displaying a card view that contains a [RecyclerView] with a list of [ShortcutItem].
 */
class ShortcutCardViewBinder : ItemViewBinder<ShortcutItemList>(R.layout.view_main_shortcut) {

    /**
     * Callback for checking whether game mute is supported.
     */
    var isMuteSupported: (() -> Boolean)? = null

    /**
     * Callback for getting the current game mute state.
     */
    var isMuteOn: (() -> Boolean)? = null

    /**
     * Callback for handling mute icon click events.
     */
    var onMuteClick: (() -> Unit)? = null

    /**
     * Callback for handling shortcut item click events.
     */
    var onItemClick: ((Int, ShortcutItem) -> Unit)? = null

    /**
     * Callback for getting the current game library state.
     */
    var getLibraryState: (() -> Int)? = null

    /**
     * Callback for handling mute status update.
     */
    private var onMuteUpdate: ((Boolean) -> Unit)? = null

    /**
     * Plays the press effect on the mute icon.
     */
    private var onPlayRipple: (() -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, data: ShortcutItemList) {
        val recyclerView = viewHolder.get<RecyclerView>(R.id.recycler_view)
        // Built on each bind from the callbacks' current values, so callbacks reassigned after a
        // bind reach the items only on the next bind.
        val viewBinder = ShortcutItemListViewBinder(onItemClick, getLibraryState)
        val layoutManager = FlexboxLayoutManager(recyclerView.context).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.NOWRAP
        }

        RecyclerViewBuilder(recyclerView)
            .addViewBinder(viewBinder)
            .setLayoutManager(layoutManager)
            .build(data.itemList)
        // Disabling nested scrolling stops the inner list from scrolling on its own inside its
        // parent.
        recyclerView.isNestedScrollingEnabled = false

        val muteButtonView = viewHolder.get<ImageView>(R.id.mute_icon)
        // If isMuteSupported is unset, bind returns here and leaves the mute icon, the divider and
        // any earlier closures unchanged.
        val isSfmSupported = isMuteSupported?.invoke() ?: return
        if (isSfmSupported) {
            muteButtonView.setOnClickListener {
                onMuteClick?.invoke()
            }

            // Captures this holder's icon and context, so later updates target the view from the
            // latest bind that supported mute.
            onMuteUpdate = { isGameMuteOn ->
                muteButtonView.contentDescription = getGameMuteDescription(viewHolder.context)
                muteButtonView.setImageResource(
                    if (isGameMuteOn) R.drawable.ic_game_mute_on else R.drawable.ic_game_mute_off
                )
            }

            // Applies the current state once right away, so the icon is correct before any
            // updateMuteButton call.
            isMuteOn?.let {
                val isGameMuteOn = it.invoke()
                onMuteUpdate?.invoke(isGameMuteOn)
            }
            onPlayRipple = {
                muteButtonView.background?.playPressEffect()
            }

            TooltipCompat.setTooltipText(muteButtonView, viewHolder.context.getString(R.string.main_menu_game_sound))

        } else {
            viewHolder.get<View>(R.id.divider).visibility = View.GONE
            // Replaces any click handler that an earlier bind of this view set.
            muteButtonView.setOnClickListener(NoOpClickListener)
            muteButtonView.visibility = View.GONE
            // Clearing both closures turns updateMuteButton and playRippleEffectOnMuteIcon into
            // no-ops.
            onMuteUpdate = null
            onPlayRipple = null
        }
    }

    fun playRippleEffectOnMuteIcon() {
        onPlayRipple?.invoke()
    }

    /**
     * Updates the mute button UI based on the specified game mute state.
     */
    fun updateMuteButton(isMuteOn: Boolean) {
        onMuteUpdate?.invoke(isMuteOn)
    }

    private fun getGameMuteDescription(context: Context): String {
        var status = ""
        // Reads isMuteOn again rather than using the state passed to onMuteUpdate. If isMuteOn is
        // unset, the result is an empty string. Example: with mute on, the result is the
        // game-sound text, a comma and a space, then the turn-off text.
        isMuteOn?.invoke()?.let {
            status = if (it) {
                context.getString(R.string.main_menu_button_turn_off)
            } else {
                context.getString(R.string.main_menu_button_turn_on)
            }
            status = context.getString(R.string.main_menu_game_sound) + ", " + status
        }
        return status
    }
}
