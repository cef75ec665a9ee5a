/*
 * Click handler for one recent-game row. On click it finds the fragment behind the holder and
 * builds the launch model, a ContinuousPlayPlayAction and a secondary function. It then passes
 * them to the view model's launchInstantGameBlock in a coroutine on the view model scope.
 */
package com.samsung.android.game.gamehome.app.continuousplay

import android.view.View
import androidx.lifecycle.viewModelScope
import callback.SimpleFunction
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.app_domain.model.RecentModel
import kotlinx.coroutines.launch
import app.gametype.toLaunchInstantGameModel
import navigation.navController
import app.dispatch4.RecentViewHolder

class ContinuousPlayClickListener(
    private val holder: RecentViewHolder,
    private val recentModel: RecentModel,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val actions = holder.actions
        // Read at click time. It is RecyclerView.NO_POSITION (-1) once the holder is unbound, and
        // that value reaches the play action unchanged.
        val position = holder.absoluteAdapterPosition
        val fragment = actions.target as ContinuousPlayFragment

        // A detached fragment returns here, before requireParentFragment can throw.
        if (fragment.context == null) return

        val isIp2Game = recentModel.gameType == GameType.IP2

        val viewModel = fragment.viewModel
        val navController = fragment.requireParentFragment().navController()
        val launchModel = recentModel.toLaunchInstantGameModel()
        val playAction = ContinuousPlayPlayAction(isIp2Game, fragment, recentModel, position)
        val secondaryAction = SimpleFunction(11)
        viewModel.viewModelScope.launch {
            viewModel.launchInstantGameBlock(
                launchModel,
                navController,
                playAction,
                secondaryAction
            )
        }
    }
}
