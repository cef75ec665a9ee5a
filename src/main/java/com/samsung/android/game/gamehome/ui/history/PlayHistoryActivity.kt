/*
 * Hosts the play-history screen: onCreate gives the view model this activity as its navigator,
 * then adds PlayHistoryFragment to the content view. Navigation requests come back through the
 * PlayHistoryNavigator overrides, and each one opens the play-time, game detail or category
 * screen. The up button closes the activity and logs the event.
 */
package com.samsung.android.game.gamehome.ui.history

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.samsung.android.game.gamehome.activity.BaseAppCompatActivity
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.model.Genre
import com.samsung.android.game.gamehome.ui.main.detail.DetailActivity
import com.samsung.android.game.gamehome.ui.gamerprofile.category.CategoryActivity
import com.samsung.android.game.gamehome.ui.gamerprofile.playtime.PlayTimeActivity
import com.samsung.android.game.gamehome.ui.instantplays.detail.InstantPlaysDetailActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

class PlayHistoryActivity : BaseAppCompatActivity(), PlayHistoryNavigator {

    private val viewModel by lazy { getViewModel<PlayHistoryViewModel>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model keeps this reference and sends its navigation requests to the overrides
        // below.
        viewModel.navigator = this
        setupViewFragment()
    }

    private fun setupViewFragment() {
        val fm = supportFragmentManager
        // After recreation the restored fragment is already present, so a new one is added only on
        // first creation.
        if (fm.findFragmentById(android.R.id.content) == null) {
            val fragment = PlayHistoryFragment.newInstance()
            fm.beginTransaction().replace(android.R.id.content, fragment).commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                // finish only schedules the close, so the event is still logged.
                BigData.logEvent(LogData.PlayHistory.NavigateUp)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStartPlayTime() {
        startActivity(Intent(this, PlayTimeActivity::class.java))
    }

    override fun onStartDetail(item: GameItem) {
        // URL-type items open the instant-play detail with their link and icon URL; all others
        // open the regular detail with the whole item.
        if (item.isUrlType())
            InstantPlaysDetailActivity.startActivity(
                    this, item.packageName, item.safeGameName, item.link, item.gameIconUrl)
        else
            DetailActivity.startActivity(this, item)
    }

    override fun onStartCategory(genre: Genre) {
        CategoryActivity.startGenre(this, genre.name)
    }

    /**
     * Opens the category screen for a list of favourite genre names rather than a single genre.
     */
    override fun onStartCategory(favoriteGenreList: List<String>) {
        CategoryActivity.startFavorite(this, favoriteGenreList)
    }
}
