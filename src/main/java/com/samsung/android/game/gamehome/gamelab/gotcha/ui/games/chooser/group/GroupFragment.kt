/*
 * Runs the group game mode on the shared chooser base, supplying GroupViewModel, GameType.GROUP
 * and the group list and toolbar views. It overrides none of the ready or confirmation callbacks,
 * so it adds no winner dialog or history saving of its own.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.ui.games.chooser.group

import android.content.Context
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GameType
import com.samsung.android.game.gamehome.gamelab.gotcha.ui.games.BaseGameViewModel
import com.samsung.android.game.gamehome.gamelab.gotcha.ui.games.chooser.BaseChooserFragment
import com.samsung.android.game.gamehome.gamelab.gotcha.ui.games.chooser.ChooserViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class GroupFragment : BaseChooserFragment() {
    private val groupViewModel: GroupViewModel by viewModel()

    override fun getGameViewModel(): BaseGameViewModel = groupViewModel

    override fun provideViewModel(): ChooserViewModel = groupViewModel


    override fun getGameMode() = GameType.GROUP

    override fun createListView(context: Context): GroupListView {
        return GroupListView(context)
    }

    override fun createToolbarView(context: Context): GroupToolbarView {
        return GroupToolbarView(context)
    }
}
