/*
 * Ladder helper that takes its top and bottom offset ids from LadderUserViewBottomTopOffset.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.games.ladder

class LadderUserViewHelper(ladderViewGroup: LadderViewGroup) : LadderViewHelper(ladderViewGroup) {
    override fun getTopBottomOffsetId(options: Int): Pair<Int, Int> {
        return LadderUserViewBottomTopOffset.getTopBottomOffsetId(options)
    }
}
