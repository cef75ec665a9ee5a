/*
 * Hosts the play-time screen. On creation it installs PlayTimeFragment into the content area and
 * registers itself as navigator of the Koin-provided PlayTimeViewModel, so navigation requests
 * come back here as onStartGame or onStartDetail. Both callbacks branch on isUrlType(). URL-type
 * items open the instant-plays game or detail screens from their link. Other items are launched by
 * package name through LaunchGameTask or shown in DetailActivity.
 */
package com.samsung.android.game.gamehome.ui.history.playtime

import android.os.Bundle
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.activity.BaseAppCompatActivity
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.domain.interactor.LaunchGameTask
import com.samsung.android.game.gamehome.domain.interactor.observeResultOnce
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.ui.main.detail.DetailActivity
import com.samsung.android.game.gamehome.ui.instantplays.InstantPlaysSource
import com.samsung.android.game.gamehome.ui.instantplays.detail.InstantPlaysDetailActivity
import com.samsung.android.game.gamehome.ui.instantplays.game.InstantPlaysGameActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class PlayTimeActivity : BaseAppCompatActivity(), PlayTimeNavigator {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel: PlayTimeViewModel by viewModel()
        // The view-model delegate can hand back the same instance after recreation, so the
        // navigator is reassigned on every onCreate to point at the current activity.
        viewModel.navigator = this
        setupViewFragment()
    }

    private fun setupViewFragment() {
        val fragmentManager = supportFragmentManager
        val currentFragment = fragmentManager.findFragmentById(android.R.id.content)
        // The fragment is added only when the content area is empty, so after recreation the
        // fragment manager's restored instance is kept rather than stacked with a second one.
        if (currentFragment == null) {
            fragmentManager.beginTransaction().replace(android.R.id.content, PlayTimeFragment.newInstance()).commit()
        }
    }

    override fun onStartGame(item: GameItem) {
        if (item.isUrlType()) {
            InstantPlaysGameActivity.startActivity(this, item.link, InstantPlaysSource.GL_PLAY_HISTORY_LIST)
        } else {
            // The launch result is observed once, and only its status name is logged.
            observeResultOnce(LaunchGameTask(LaunchGameTask.EventParams(item.packageName)), Observer {
                GLog.d(it.status.name)
            })
        }

    }

    override fun onStartDetail(item: GameItem) {
        if (item.isUrlType()) {
            InstantPlaysDetailActivity.startActivity(
                this,
                item.packageName,
                item.safeGameName,
                item.link,
                item.gameIconUrl
            )
        } else {
            DetailActivity.startActivity(this, item)
        }
    }
}
