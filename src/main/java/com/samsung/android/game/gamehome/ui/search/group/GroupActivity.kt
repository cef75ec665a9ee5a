/*
 * Hosts a screen for a group of games. It is started with a type and an id and checks that neither
 * is blank. It then passes both to the GroupViewModel, registers itself as the navigator that
 * opens a game's detail page, and puts a GroupFragment in the content area. If either value is
 * missing or blank, the activity logs an error and closes right away, before any view model or
 * fragment is created.
 */
package com.samsung.android.game.gamehome.ui.search.group

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.samsung.android.game.gamehome.activity.BaseActivity
import com.samsung.android.game.gamehome.bigdata.BigDataEventCodes
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.ui.main.detail.DetailActivity
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupGameInfo
import org.koin.androidx.viewmodel.ext.android.getViewModel

class GroupActivity : BaseActivity(), GroupNavigator {

    companion object{
        /**
         * The id is stored under the "name" key, and onCreate reads that same key back. The two
         * keys must stay matched, or onCreate sees a blank value and finishes.
         */
        fun start(context: Context, type: String, id: String) {
            val intent = Intent(context, GroupActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("name", id)
            context.startActivity(intent)
        }
    }

    private fun showFragment() {
        // After a configuration change the fragment manager restores the earlier fragment into
        // android.R.id.content. A new one is made only when the container is empty, so the
        // restored fragment and its state are not replaced.
        if (supportFragmentManager.findFragmentById(android.R.id.content) == null) {
            GroupFragment.newInstance().also { fragment ->
                supportFragmentManager.beginTransaction().also {
                    it.replace(android.R.id.content, fragment)
                    it.commit()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = intent.extras
        // A missing extras bundle and a missing key both fall back to "". isBlank below also
        // treats a value of only spaces, such as "  ", as empty.
        val gameType = bundle?.getString("type", "") ?: ""
        val gameId = bundle?.getString("name", "") ?: ""
        if(!gameType.isBlank() && !gameId.isBlank()){
            Logger.debug("type and id : $gameType/$gameId")
            // The request parameters and the navigator are set before showFragment, so both are in
            // place before the fragment is added.
            val viewModel = getViewModel<GroupViewModel>()
            viewModel.setRequestParamInfo(gameType, gameId)
            // The view model hands each tapped game to this navigator, which opens its detail.
            viewModel.navigator = this
            showFragment()
        }else{ // Error
            Logger.error("type or id is empty : $gameType/$gameId")
            finish()
        }
    }

    override fun startDetail(game: GroupGameInfo) {
        DetailActivity.startActivity(this, game)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // finish only schedules the close, so the back event below is still logged.
                finish()
                BigDataLogger.logEvent(BigDataEventCodes.PageTrace.PageTraceItem.back())
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
