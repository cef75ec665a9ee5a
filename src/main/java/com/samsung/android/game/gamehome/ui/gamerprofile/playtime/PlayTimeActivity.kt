/*
 * Hosts the play-time screen: on creation it makes itself the navigator of a Koin-provided
 * PlayTimeViewModel, then places a PlayTimeFragment in the content area. The view model's
 * callbacks arrive as onStartGame and onStartDetail. A game is launched by running a
 * LaunchGameTask through UseCaseRunner, and only the status name of the result is logged. A detail
 * request opens DetailActivity for the same GameItem.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.playtime

import android.os.Bundle
import android.view.View
import com.samsung.android.game.gamehome.activity.BaseActivity
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.domain.interactor.LaunchAppTask
import com.samsung.android.game.gamehome.domain.interactor.LaunchGameTask
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.ui.main.detail.DetailActivity
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.androidx.viewmodel.ext.android.viewModel

class PlayTimeActivity : BaseActivity(), PlayTimeNavigator {

    private fun observeViewModel() {
        // The delegate is lazy, so the view model is only resolved when the next assignment
        // touches it.
        val viewModel: PlayTimeViewModel by viewModel()
        // The view model hands a tapped game (with the tapped view) or its detail request to this
        // activity, its navigator.
        viewModel.navigator = this
    }

    private fun addPlayTimeFragment() {
        val fm = supportFragmentManager
        // After a recreation the fragment manager may already hold the restored fragment; skipping
        // the transaction keeps it instead of swapping in a fresh instance.
        if (fm.findFragmentById(android.R.id.content) == null) {
            fm.beginTransaction()
                .replace(android.R.id.content, PlayTimeFragment.newInstance())
                .commit()
        }
    }

    override fun onStartGame(item: GameItem, anchorView: View) = launchGame(anchorView, item)

    override fun onStartDetail(item: GameItem) = startDetailActivity(item)

    private fun launchGame(view: View, game: GameItem) {
        // The tapped view goes with the package name into the launch parameters, so the launch is
        // tied to the view that was tapped.
        val param = LaunchAppTask.EventParams(game.packageName, view)
        // Nothing acts on the outcome beyond logging it; a failed launch only shows up as its
        // status name in the log.
        UseCaseRunner.execute(LaunchGameTask(param)) { logLaunchResult(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The navigator is assigned before the fragment transaction is committed.
        observeViewModel()
        addPlayTimeFragment()
    }

    private fun startDetailActivity(game: GameItem) {
        DetailActivity.startActivity(this, game)
    }

    companion object {
        private fun logLaunchResult(resource: Resource<*>) {
            Logger.log(resource.status.name)
        }
    }
}
