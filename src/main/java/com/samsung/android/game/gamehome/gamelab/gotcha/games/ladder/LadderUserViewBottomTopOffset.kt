/*
 * Maps a player count to a pair of dimension resource ids for the avatar-labelled ladder layout,
 * with the top offset first and the bottom offset second. Counts 2, 3, 4, 5 and 10 each have their
 * own pair, and every other count, 6 included, gets the six-player pair.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.games.ladder

import com.samsung.android.game.gamehome.gamelab.R

object LadderUserViewBottomTopOffset {
    /**
     * Returns ids, not pixels, and LadderViewHelper resolves them through resDim. For example,
     * options = 7 falls to the else branch and yields the six-player ids.
     */
    fun getTopBottomOffsetId(options: Int): Pair<Int, Int> {
        return when (options) {
            2 -> R.dimen.gotcha_game_ladder_player_top_offset_two_player to
                    R.dimen.gotcha_game_ladder_player_bottom_offset_two_player
            3 -> R.dimen.gotcha_game_ladder_player_top_offset_three_player to
                    R.dimen.gotcha_game_ladder_player_bottom_offset_three_player
            4 -> R.dimen.gotcha_game_ladder_player_top_offset_four_player to
                    R.dimen.gotcha_game_ladder_player_bottom_offset_four_player
            5 -> R.dimen.gotcha_game_ladder_player_top_offset_five_player to
                    R.dimen.gotcha_game_ladder_player_bottom_offset_five_player
            10 -> R.dimen.gotcha_game_ladder_player_top_offset_ten_player to
                    R.dimen.gotcha_game_ladder_player_bottom_offset_ten_player
            else -> R.dimen.gotcha_game_ladder_player_top_offset_six_player to
                    R.dimen.gotcha_game_ladder_player_bottom_offset_six_player
        }
    }


}
