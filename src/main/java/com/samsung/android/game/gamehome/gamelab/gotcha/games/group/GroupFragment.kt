/*
 * Hosts the group game in either the users mode or the anonymous mode, chosen by anonymousGame.
 * Starting a game builds the matching view group, passes the mode's option value and returns to
 * the start button when the view reports success. On save, the current view's restore data goes
 * into the bundle under a mode-specific key. On a data change it is read back: only a finished
 * game is rebuilt from it, and otherwise onClickButton is called.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.games.group

import android.os.Bundle

import com.samsung.android.game.gamehome.gamelab.gotcha.data.GAME
import com.samsung.android.game.gamehome.gamelab.gotcha.games.GotchaBaseGameFragment
import com.samsung.android.game.gamehome.gamelab.gotcha.games.chooser.ChooserAnonymousGameRestoreData
import com.samsung.android.game.gamehome.gamelab.gotcha.games.chooser.ChooserAnonymousViewGroup
import com.samsung.android.game.gamehome.gamelab.gotcha.games.chooser.ChooserUsersGameRestoreData
import com.samsung.android.game.gamehome.gamelab.gotcha.games.chooser.ChooserUsersViewGroup

class GroupFragment : GotchaBaseGameFragment() {

    companion object {
        private const val RESTORE_ANONYMOUS_KEY_DATA = "group.anonymous.restore.data"
        private const val RESTORE_USERS_KEY_DATA = "group.users.restore.data"
    }

    private var gameUsersViewGroup: GroupUsersViewGroup? = null
    private var gameAnonymousViewGroup: GroupAnonymousViewGroup? = null

    override fun startPlayersGame() {
        val gameView = GroupUsersViewGroup(requireContext())
        gameView.setPlayers(playersList)
        // In the users mode the option value is passed as winnersCount.
        gameView.winnersCount = gameMode.optionValue
        gameView.onChooserListener = object : ChooserUsersViewGroup.OnChooserListener {
            override fun onSuccess(winnerId: List<Long>) {
                endGame()
            }
        }
        addGameToHolder(gameView)
        gameUsersViewGroup = gameView
    }

    override fun startAnonymousGame() {
        val gameView = GroupAnonymousViewGroup(requireContext())
        gameView.option = gameMode.optionValue
        // The avatars are shuffled, so each round hands them out in a different order; with no
        // default avatar info the list is empty.
        gameView.avatarList = mViewModel.defaultAvatarInfo?.shuffled() ?: listOf()
        gameView.onChooserListener = object : ChooserAnonymousViewGroup.OnChooserListener {
            override fun onSuccess() {
                endGame()
            }
        }
        addGameToHolder(gameView)
        gameAnonymousViewGroup = gameView
    }

    private fun endGame() {
        showStartButton()
    }

    override val gameType: GAME get() = GAME.GROUP

    /**
     * If no game view has been created yet, null is stored under the key.
     */
    override fun onSaveGameState(bundle: Bundle) {
        if (anonymousGame) {
            bundle.putParcelable(
                RESTORE_ANONYMOUS_KEY_DATA,
                gameAnonymousViewGroup?.getRestoreData()
            )
        } else {
            bundle.putParcelable(
                RESTORE_USERS_KEY_DATA,
                gameUsersViewGroup?.restoreData
            )
        }
    }

    override fun onChangedData() {
        super.onChangedData()
        if (anonymousGame) {
            // Each mode reads only its own key, so data saved in one mode is never restored in the
            // other.
            mViewModel.restoreBundle.getParcelable<ChooserAnonymousGameRestoreData>(RESTORE_ANONYMOUS_KEY_DATA)?.let {
                restoreAnonymousGame(it)
            }
        } else {
            mViewModel.restoreBundle.getParcelable<ChooserUsersGameRestoreData>(RESTORE_USERS_KEY_DATA)?.let {
                restoreUsersGame(it)
            }
        }
    }

    private fun restoreAnonymousGame(restoreData: ChooserAnonymousGameRestoreData) {
        // Only a finished game, one whose saved groups are non-empty, is rebuilt from the saved
        // state.
        if (restoreData.isGameFinished) {
            val gameView = GroupAnonymousViewGroup(requireContext())
            gameView.option = gameMode.optionValue
            gameView.restore(restoreData)
            addGameToHolder(gameView)
            gameAnonymousViewGroup = gameView
        } else {
            onClickButton()
        }
    }

    private fun restoreUsersGame(restoreData: ChooserUsersGameRestoreData) {
        if (restoreData.isGameFinished) {
            val gameView = GroupUsersViewGroup(requireContext())
            gameView.restore(restoreData)
            gameView.winnersCount = gameMode.optionValue
            addGameToHolder(gameView)
            gameUsersViewGroup = gameView
        } else {
            onClickButton()
        }
    }
}
