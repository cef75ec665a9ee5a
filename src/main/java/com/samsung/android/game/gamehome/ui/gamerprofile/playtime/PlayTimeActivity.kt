package com.samsung.android.game.gamehome.ui.gamerprofile.playtime

import android.os.Bundle
import android.view.View
import com.samsung.android.game.gamehome.activity.BaseActivity
import com.samsung.android.game.gamehome.data.db.entity.GameEntity
import com.samsung.android.game.gamehome.domain.interactor.LaunchAppTask
import com.samsung.android.game.gamehome.domain.interactor.LaunchGameTask
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.ui.main.detail.DetailActivity
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.utility.lifecycle.LiveDataObserver
import com.samsung.android.game.gamehome.utility.resource.Resource2
import org.koin.androidx.viewmodel.ext.android.viewModel

class PlayTimeActivity : BaseActivity() {

    private fun observeViewModel() {
        val viewModel: PlayTimeViewModel by viewModel()
        // Each launch request is a pair of the tapped view and the game. The view goes into the
        // launch parameters along with the package name.
        viewModel.launchRequest.observe(this, LiveDataObserver {
            launchGame(it.first(), it.second)
        })
        viewModel.detailRequest.observe(this, LiveDataObserver {
            startDetailActivity(it)
        })
    }

    private fun addPlayTimeFragment() {
        val fm = supportFragmentManager
        // Only add the fragment when the container is empty. After recreation the fragment manager
        // restores the previous fragment, and replacing it would throw away its state.
        if (fm.findFragmentById(android.R.id.content) == null) {
            fm.beginTransaction()
                .replace(android.R.id.content, PlayTimeFragment.newInstance())
                .commit()
        }
    }

    private fun launchGame(view: View, game: GameEntity) {
        val param = LaunchAppTask.EventParams(game.packageName, view)
        UseCaseRunner.execute(LaunchGameTask(param)) { logLaunchResult(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeViewModel()
        addPlayTimeFragment()
    }

    private fun startDetailActivity(game: GameEntity) {
        DetailActivity.startActivity(this, game)
    }

    companion object {
        /**
         * Only the status name is logged; the result data is not.
         */
        private fun logLaunchResult(resource: Resource2<*>) {
            Logger.log(resource.status.name)
        }
    }
}
