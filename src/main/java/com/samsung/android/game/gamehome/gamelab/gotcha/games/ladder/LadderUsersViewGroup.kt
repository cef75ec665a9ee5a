/*
 * Shows players as labeled avatars on the portrait ladder board, one per option slot. setPlayers
 * stores the players, and setData then fills each of the first `options` avatar views from them
 * through initAvatarView. For that reason the players must be set before setData runs for their
 * names to appear. createAvatarView builds the themed LabeledUserView instances that
 * initAvatarView later fills. After a restart the game starts again on its own after a delay.
 * restorePlayer refills a single slot from the stored list.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.games.ladder

import android.content.Context
import android.view.ContextThemeWrapper
import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaPlayer
import com.samsung.android.game.gamehome.gamelab.gotcha.games.FingerFeedbackView
import com.samsung.android.game.gamehome.gamelab.gotcha.games.LabeledUserView
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaHelper
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaHelper.isDefaultAvatarPath
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaHelper.resDim

class LadderUsersViewGroup(context: Context) : LadderViewGroup(context) {
    /**
     * Index i holds the player for avatar slot i. Slots past the end of this list are shown empty.
     */
    private val playerList: MutableList<GotchaPlayer> = mutableListOf()

    override fun setData(data: LadderViewGroupData) {
        super.setData(data)
        // This runs after super.setData and reads avatarViews[i] for every i below options, so
        // avatarViews must hold at least options views.
        for (i in 0 until options)
            initAvatarView(i)
    }

    override fun createAvatarView(count: Int, style: Int): MutableList<FingerFeedbackView> {
        val avatarList = mutableListOf<FingerFeedbackView>()
        val avatarUserTextSize = resDim(R.dimen.gotcha_game_ladder_player_avatar_user_name_text_size)
        for (i in 0 until count) {
            // Each view is wrapped in a ContextThemeWrapper, so the given style applies to it. All
            // views get the same name text size.
            val avatarView = LabeledUserView(ContextThemeWrapper(context, style))
            avatarList.add(avatarView)
            avatarView.setTextSize(avatarUserTextSize)
        }
        return avatarList
    }

    private fun initAvatarView(index: Int) {
        var item: FingerFeedbackView = avatarViews[index]
        // Only a LabeledUserView is filled. A view of any other type is left untouched.
        if (item is LabeledUserView) {
            val avatarView = item
            // For example, with 3 players and 4 options, slots 0 to 2 get player data and slot 3
            // gets an empty label with emptyAvatarColor.
            if (index < playerList.size) {
                val player = playerList[index]
                avatarView.label = player.name
                avatarView.setColor(player.backgroundColor)
                // A default avatar path selects avatarAnimalImageSize, and any other path selects
                // avatarImageSize. The bitmap is loaded from the path in both cases.
                val isDefaultAvatarImage = isDefaultAvatarPath(player.uriAvatarStr)
                avatarView.applyDefaultAvatarImage(isDefaultAvatarImage)
                if (isDefaultAvatarImage) {
                    avatarView.setImageSize(avatarAnimalImageSize)
                } else {
                    avatarView.setImageSize(avatarImageSize)
                }

                avatarView.image =
                    GotchaHelper.getAvatarBitmap(
                        avatarView.context,
                        player.uriAvatarStr
                    )
                
            } else {
                item.label = ""
                item.setColor(emptyAvatarColor)
            }
        }
    }

    /**
     * This replaces the list but does not redraw. The views change only on the next setData or
     * restorePlayer.
     */
    internal fun setPlayers(players: List<GotchaPlayer>) {
        playerList.clear()
        playerList.addAll(players)
    }


    override fun getTopBottomOffsetId(options: Int): Pair<Int, Int> {
        // The first id of the pair is the top offset and the second is the bottom offset. Any
        // count other than 2 to 5, such as 1 or 7, falls through to the six-player pair.
        return when (options) {
            2 -> // 2 players
                R.dimen.gotcha_game_ladder_player_top_offset_two_player to R.dimen.gotcha_game_ladder_player_bottom_offset_two_player
            3 -> // 3 players
                R.dimen.gotcha_game_ladder_player_top_offset_three_player to R.dimen.gotcha_game_ladder_player_bottom_offset_three_player
            4 -> // 4 players
                R.dimen.gotcha_game_ladder_player_top_offset_four_player to R.dimen.gotcha_game_ladder_player_bottom_offset_four_player
            5 -> // 5 players
                R.dimen.gotcha_game_ladder_player_top_offset_five_player to R.dimen.gotcha_game_ladder_player_bottom_offset_five_player
            else -> // 6 players
                R.dimen.gotcha_game_ladder_player_top_offset_six_player to R.dimen.gotcha_game_ladder_player_bottom_offset_six_player
        }
    }

    override fun prepareViewsAfterRestart() {
        // noop
    }

    override fun restartGame() {
        super.restartGame()
        // startGame is posted to run 800 ms after super.restartGame returns, not called right
        // away.
        postDelayed({ startGame() }, 800)
    }

    override fun restorePlayer(index: Int) {
        // The slot is refilled from the current playerList, so this shows whatever setPlayers last
        // stored.
        initAvatarView(index)
    }
}
