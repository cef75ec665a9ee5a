/*
 * Generic game fragment that builds either a players chooser or an anonymous chooser view group,
 * places it in the game holder, and reacts when that chooser reports completion. The view group
 * that was built is kept so its restore data can be written to a Bundle, and onChangedData reads
 * that data back from the view model's restoreBundle. A finished game is rebuilt from the saved
 * data, while an unfinished one goes through onClickButton instead.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.games

import android.content.Context
import android.os.Bundle
import android.view.View

import com.samsung.android.game.gamehome.gamelab.gotcha.games.chooser.ChooserAnonymousGameRestoreData
import com.samsung.android.game.gamehome.gamelab.gotcha.games.chooser.ChooserAnonymousViewGroup
import com.samsung.android.game.gamehome.gamelab.gotcha.games.chooser.ChooserUsersGameRestoreData
import com.samsung.android.game.gamehome.gamelab.gotcha.games.chooser.ChooserUsersViewGroup

abstract class BaseChooserGroupFragment<T : ChooserUsersViewGroup, V : ChooserAnonymousViewGroup> :
    GotchaBaseGameFragment() {

    /**
     * Set only by the players paths, and read when saving state outside anonymous mode.
     */
    private var gameUsersViewGroup: T? = null
    /**
     * Protected, so subclasses can reach the anonymous chooser, for example in endAnonymousGame
     * overrides.
     */
    protected var gameAnonymousViewGroup: V? = null

    companion object {
        private const val RESTORE_USERS_KEY_DATA = "game.users.restore.data"
        private const val RESTORE_ANONYMOUS_KEY_DATA = "game.anonymous.restore.data"
    }

    protected abstract fun createUserViewGroup(context: Context): T
    protected abstract fun createAnonymousViewGroup(context: Context): V

    /**
     * Subclasses supply the concrete view group. Completion is routed through endUserGame with the
     * winner ids.
     */
    override fun startPlayersGame() {
        val chooserUsersViewGroup = createUserViewGroup(requireContext())
        chooserUsersViewGroup.setPlayers(playersList)
        // The game mode's option value acts as the number of winners in players mode.
        chooserUsersViewGroup.winnersCount = gameMode.optionValue
        chooserUsersViewGroup.onChooserListener =
            object : ChooserUsersViewGroup.OnChooserListener {
                override fun onSuccess(winnerId: List<Long>) {
                    endUserGame(winnerId)
                }
            }
        addGameToHolder(chooserUsersViewGroup)
        gameUsersViewGroup = chooserUsersViewGroup
    }

    /**
     * Subclasses can override this to use the winners; the base version only shows the start
     * button again.
     */
    protected open fun endUserGame(winnerId: List<Long>) {
        showStartButton()
    }

    override fun startAnonymousGame() {
        val chooserAnonymousViewGroup = createAnonymousViewGroup(requireContext())
        chooserAnonymousViewGroup.option = gameMode.optionValue
        // Avatars come in random order, or as an empty list when the view model has none.
        chooserAnonymousViewGroup.avatarList =
            mViewModel.defaultAvatarInfo?.shuffled() ?: listOf()
        chooserAnonymousViewGroup.onChooserListener =
            object : ChooserAnonymousViewGroup.OnChooserListener {
                override fun onSuccess() {
                    endAnonymousGame()
                }
            }
        addGameToHolder(chooserAnonymousViewGroup)
        gameAnonymousViewGroup = chooserAnonymousViewGroup
    }

    protected open fun endAnonymousGame() {
        showStartButton()
    }

    /**
     * Only the key for the current mode is written, and it is null if no chooser has been built
     * yet.
     */
    override fun onSaveGameState(bundle: Bundle) {
        if (anonymousGame) {
            bundle.putParcelable(RESTORE_ANONYMOUS_KEY_DATA, gameAnonymousViewGroup?.getRestoreData())
        } else {
            bundle.putParcelable(RESTORE_USERS_KEY_DATA, gameUsersViewGroup?.restoreData)
        }
    }

    /**
     * Reads the entry for the current mode. A missing entry restores nothing.
     */
    override fun onChangedData() {
        super.onChangedData()
        if (anonymousGame) {
            mViewModel.restoreBundle.getParcelable<ChooserAnonymousGameRestoreData>(RESTORE_ANONYMOUS_KEY_DATA)
                ?.let {
                    restoreAnonymousGame(it)
                }
        } else {
            mViewModel.restoreBundle.getParcelable<ChooserUsersGameRestoreData>(RESTORE_USERS_KEY_DATA)?.let {
                restoreUsersGame(it)
            }
        }
    }

    private fun restoreAnonymousGame(restoreData: ChooserAnonymousGameRestoreData) {
        // A finished game is restored as is; an unfinished one goes through onClickButton rather
        // than being rebuilt mid-play.
        if (restoreData.isGameFinished) {
            val chooserAnonymousViewGroup = createAnonymousViewGroup(requireContext())
            chooserAnonymousViewGroup.restore(restoreData)
            addGameToHolder(chooserAnonymousViewGroup)
            gameAnonymousViewGroup = chooserAnonymousViewGroup
        } else {
            onClickButton()
        }
    }

    private fun restoreUsersGame(restoreData: ChooserUsersGameRestoreData) {
        if (restoreData.isGameFinished) {
            val chooserUsersViewGroup = createUserViewGroup(requireContext())
            chooserUsersViewGroup.restore(restoreData)
            // winnersCount is set again after restore from the current game mode, as in
            // startPlayersGame.
            chooserUsersViewGroup.winnersCount = gameMode.optionValue
            addGameToHolder(chooserUsersViewGroup)
            gameUsersViewGroup = chooserUsersViewGroup
        } else {
            onClickButton()
        }
    }
}
