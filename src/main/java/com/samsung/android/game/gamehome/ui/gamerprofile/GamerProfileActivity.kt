/*
 * Hosts the gamer profile screen and acts as its navigator, opening the detail, category and
 * play-time screens on request. onCreate first gives the view model this activity and the
 * focus-achievement flag from the intent, then adds the profile fragment if none was restored. The
 * companion starter is the only shown code that puts that flag, and it reads as false when absent.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.samsung.android.game.gamehome.activity.BaseActivity
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.model.Genre
import com.samsung.android.game.gamehome.ui.main.detail.DetailActivity
import com.samsung.android.game.gamehome.ui.gamerprofile.category.CategoryActivity
import com.samsung.android.game.gamehome.ui.gamerprofile.playtime.PlayTimeActivity
import com.samsung.android.game.gamehome.utility.ToastUtils
import com.samsung.android.game.gamehome.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class GamerProfileActivity : BaseActivity(), PlayHistoryNavigator {

    companion object {
        /** Opens the profile; with needToFocusAchievement the list scrolls to the achievements. */
        fun startActivity(context: Context, needToFocusAchievement: Boolean) {
            context.startActivity(Intent(context, GamerProfileActivity::class.java)
                .putExtra(KEY_FOCUS_ACHIEVEMENT, needToFocusAchievement))
        }

        private const val KEY_FOCUS_ACHIEVEMENT = "needToFocusAchievement"
    }

    private val viewModel: GamerProfileViewModel by viewModel()
    private val bigData: BigDataLogger by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeViewModel()
        showProfileFragment()
    }

    /**
     * Returns true for the home item to mark it handled after closing the screen and logging a
     * NavigateUp event; any other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                BigDataLogger.logEvent(LogData.PlayHistory.NavigateUp)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    private fun observeViewModel() {
        viewModel.navigator = this
        viewModel.needToFocusAchievement = intent.getBooleanExtra(KEY_FOCUS_ACHIEVEMENT, false)
    }

    /**
     * The fragment is created only when the content container is empty, so a fragment restored
     * after recreation is kept rather than replaced.
     */
    private fun showProfileFragment() {
        val fragmentManager = supportFragmentManager
        var profileFragment = fragmentManager.findFragmentById(android.R.id.content)
        if (profileFragment == null) {
            profileFragment = GamerProfileFragment.newInstance()
            fragmentManager
                .beginTransaction()
                .replace(android.R.id.content, profileFragment)
                .commit()
        }
    }

    /**
     * Non-game items have no detail screen to open, so they get a toast instead.
     */
    override fun onStartDetail(gameItem: GameItem) {
        if (gameItem.isNonGame()) {
            ToastUtils.show(this, R.string.playhistory_non_game_detail_toast_message)
        } else {
            DetailActivity.startActivity(this, gameItem)
        }
    }

    /**
     * There are two overloads. A single genre opens the category by genre name, and a list opens
     * the favorites view with those genres.
     */
    override fun onStartCategory(genre: Genre) = CategoryActivity.startGenre(this, genre.name)

    override fun onStartCategory(favoriteGenreList: List<String>) = CategoryActivity.startFavorite(this, favoriteGenreList)

    override fun onStartPlayTime() {
        val intent = Intent(this, PlayTimeActivity::class.java)
        startActivity(intent)
    }

}
