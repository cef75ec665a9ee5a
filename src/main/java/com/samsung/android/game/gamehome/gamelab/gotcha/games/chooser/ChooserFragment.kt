/*
 * Runs the chooser game in one of two modes, named players or anonymous, by building the matching
 * view group, wiring its finish listener and passing it to addGameToHolder. In player mode a
 * finish saves one history entry per winner. In anonymous mode a finish opens a quiz dialog. An OK
 * result from the quiz launches the winners activity, and an OK result from that activity opens
 * the history screen. State is saved under a key that depends on the mode and is read back from
 * the view model's restore bundle in onChangedData. A finished game is rebuilt as it was; for an
 * unfinished one, onClickButton is called instead.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.games.chooser

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GAME
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaHistoryData
import com.samsung.android.game.gamehome.gamelab.gotcha.games.GotchaBaseGameFragment
import com.samsung.android.game.gamehome.gamelab.gotcha.games.chooser.winner.ChooserWinnersActivity
import com.samsung.android.game.gamehome.gamelab.gotcha.games.chooser.winner.GotchaWinnersQuiz
import com.samsung.android.game.gamehome.gamelab.gotcha.history.GotchaHistoryActivity

class ChooserFragment : GotchaBaseGameFragment() {
    companion object {
        /**
         * These request codes tell onActivityResult whether a result comes from the quiz dialog or
         * from the winners activity.
         */
        private const val REQUEST_DEFINE_CODE = 1537
        private const val RESPONSE_SET_WINNERS_CODE = 1538

        /**
         * Only the key that matches the current mode is written in onSaveGameState or read in
         * onChangedData.
         */
        private const val RESTORE_USERS_KEY_DATA = "chooser.users.restore.data"
        private const val RESTORE_ANONYMOUS_KEY_DATA = "chooser.anonymous.restore.data"
    }

    /**
     * Only one of these is set per game, depending on anonymousGame. The anonymous one is read
     * again later by showWinnersSelector, after the quiz result comes back.
     */
    private var gameAnonymousViewGroup: ChooserAnonymousViewGroup? = null
    private var gameUsersViewGroup: ChooserUsersViewGroup? = null

    override val gameType: GAME
        get() = GAME.CHOOSER

    override fun startPlayersGame() {
        gameUsersViewGroup = ChooserUsersViewGroup(requireContext()).apply {
            setPlayers(playersList)
            // The mode's option value is the number of winners the view group draws when the round
            // ends.
            winnersCount = gameMode.optionValue
            onChooserListener = object : ChooserUsersViewGroup.OnChooserListener {
                override fun onSuccess(winnerId: List<Long>) {
                    endGame()
                    saveResult(winnerId)
                }
            }
            addGameToHolder(this)
        }
    }

    /**
     * Each winner id gets its own entry, and all entries carry the same snapshot time and the full
     * player count. For example, 2 winners out of 5 players give two entries, each with player
     * count 5. An empty id list still calls saveHistory with an empty list.
     */
    private fun saveResult(winnerId: List<Long>) {
        val historyData = mutableListOf<GotchaHistoryData>()

        val snapshot = System.currentTimeMillis()

        for (id in winnerId) {
            historyData.add(
                GotchaHistoryData(
                    id,
                    snapshot,
                    gameType,
                    gameMode.optionValue,
                    playersList.size
                )
            )
        }

        mViewModel.saveHistory(historyData)
    }

    override fun startAnonymousGame() {
        gameAnonymousViewGroup = ChooserAnonymousViewGroup(requireContext()).apply {
            option = gameMode.optionValue
            // The default avatars are shuffled so their order changes each round; if there are
            // none, the view group gets an empty list.
            avatarList = mViewModel.defaultAvatarInfo?.shuffled() ?: emptyList()
            onChooserListener = object : ChooserAnonymousViewGroup.OnChooserListener {
                override fun onSuccess() {
                    endGame()
                    showQuiz()
                }
            }
            addGameToHolder(this)
        }
    }

    private fun endGame() {
        showStartButton()
    }

    private fun showQuiz() {
        // Showing a dialog fragment after state is saved can throw, so a finish that arrives while
        // the fragment is not resumed skips the quiz.
        if (isResumed) {
            GotchaWinnersQuiz().apply {
                show(parentFragmentManager, GotchaWinnersQuiz::class.java.simpleName)
                // The target fragment lets the quiz deliver its result to onActivityResult under
                // REQUEST_DEFINE_CODE.
                setTargetFragment(this@ChooserFragment, REQUEST_DEFINE_CODE)
            }
        }
    }

    /**
     * This is a two-step chain: quiz OK leads to the winners selector, and winners OK leads to
     * history. Any other code, or a result that is not OK, only reaches super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_DEFINE_CODE && resultCode == Activity.RESULT_OK) {
            showWinnersSelector()
        } else if (requestCode == RESPONSE_SET_WINNERS_CODE && resultCode == Activity.RESULT_OK) {
            GotchaHistoryActivity.startForResult(requireActivity())
        }
    }

    private fun showWinnersSelector() {
        // This does nothing when no anonymous view group exists, for example in player mode.
        gameAnonymousViewGroup?.let {
            startActivityForResult(
                ChooserWinnersActivity.getIntent(
                    requireContext(),
                    it.winnersInfo,
                    it.gameInfo
                ), RESPONSE_SET_WINNERS_CODE
            )
        }
    }

    override fun onSaveGameState(bundle: Bundle) {
        if (anonymousGame) {
            // If the view group is null, null is stored under the key, and onChangedData then
            // skips the restore.
            bundle.putParcelable(RESTORE_ANONYMOUS_KEY_DATA, gameAnonymousViewGroup?.getRestoreData())
        } else {
            bundle.putParcelable(RESTORE_USERS_KEY_DATA, gameUsersViewGroup?.restoreData)
        }
    }

    override fun onChangedData() {
        super.onChangedData()
        if (anonymousGame) {
            mViewModel.restoreBundle
                .getParcelable<ChooserAnonymousGameRestoreData>(RESTORE_ANONYMOUS_KEY_DATA)?.let {
                    restoreAnonymousGame(it)
                }
        } else {
            mViewModel.restoreBundle
                .getParcelable<ChooserUsersGameRestoreData>(RESTORE_USERS_KEY_DATA)?.let {
                    restoreUsersGame(it)
                }
        }
    }

    private fun restoreAnonymousGame(restoreData: ChooserAnonymousGameRestoreData) {
        // A finished game is rebuilt from the saved data without a new round; for an unfinished
        // one, onClickButton is called instead.
        if (restoreData.isGameFinished) {
            gameAnonymousViewGroup = ChooserAnonymousViewGroup(requireContext()).apply {
                restore(restoreData)
                addGameToHolder(this)
            }
        } else {
            onClickButton()
        }
    }

    private fun restoreUsersGame(restoreData: ChooserUsersGameRestoreData) {
        if (restoreData.isGameFinished) {
            gameUsersViewGroup = ChooserUsersViewGroup(requireContext()).apply {
                restore(restoreData)
                // The restore data holds winner indices but not the winners count, so the count is
                // set again from the game mode.
                winnersCount = gameMode.optionValue
                addGameToHolder(this)
            }
        } else {
            onClickButton()
        }
    }

}
