/*
 * Runs the chooser game mode on the shared chooser base and carries its result through two more
 * screens. When the base reports the chooser ready, a winner dialog is shown with request code
 * 1537. A positive result from it opens the winners screen with request code 1538, and a positive
 * result from that screen ends the game. Confirmed winners are written to history unless history
 * is disabled.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.ui.games.chooser

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GameType
import com.samsung.android.game.gamehome.gamelab.gotcha.data.HistoryEntry
import com.samsung.android.game.gamehome.gamelab.gotcha.ui.games.BaseGameViewModel
import com.samsung.android.game.gamehome.gamelab.gotcha.ui.games.chooser.winner.WinnerDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChooserFragment : BaseChooserFragment() {
    companion object

    private val chooserViewModel:ChooserViewModel by viewModel()

    /**
     * One view model instance backs both the generic game accessor and the chooser-specific one,
     * so the base works on a single shared state.
     */
    override fun getGameViewModel(): BaseGameViewModel = chooserViewModel

    override fun provideViewModel(): ChooserViewModel = chooserViewModel

    override fun getGameMode() = GameType.CHOOSER

    private fun saveWinners(newWinner: List<Long>) {
        val payload = mutableListOf<HistoryEntry>()
        val currentTime = System.currentTimeMillis()
        // Nothing is saved without a current session. Otherwise each winner id becomes one entry
        // sharing a single timestamp, the session's group and the current participant count, and
        // all entries go to the shared view model in one call.
        val session = getCurrentSession() ?: return
        newWinner.forEach {
            val entry =
                HistoryEntry(it, currentTime, GameType.CHOOSER, session.groupId, getParticipants().size)

            payload += entry
        }

        getSharedViewModel().saveHistory(payload)
    }

    private fun showWinnerDialog(){
        // The dialog is only shown while the fragment is resumed, so a ready signal that arrives
        // in the background produces no dialog.
        if(!isResumed) return
        val dialog = WinnerDialogFragment()
        dialog.show(parentFragmentManager, WinnerDialogFragment::class.java.simpleName)
        // Request code of the winner dialog
        dialog.setTargetFragment(this@ChooserFragment, 1537)
    }
    private fun launchWinnersActivity(){
        // Nothing is opened when there is no winners result.
        val payload = getWinnersResult() ?: return
        // Request code of the winners screen
        getNavigator().openChooserWinners(this,payload.winnersInfo,  payload.gameInfo, 1538)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 1537 && resultCode == Activity.RESULT_OK){
            launchWinnersActivity()
        }else if(requestCode ==  1538 && resultCode == Activity.RESULT_OK){
            getNavigator().finishGame(this)
        }
    }
    override fun onChooserReady() {
        super.onChooserReady()
        showWinnerDialog()
    }
    override fun onWinnersConfirmed(winnerId: List<Long>) {
        super.onWinnersConfirmed(winnerId)

        if (isHistoryDisabled()) return

        saveWinners(winnerId)
    }

    override fun createListView(context: Context): ChooserListView{
        return ChooserListView(context)
    }

    override fun createToolbarView(context: Context): ChooserToolbarView {
        return ChooserToolbarView(context)
    }

}
