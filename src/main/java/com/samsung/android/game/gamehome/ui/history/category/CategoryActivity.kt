/*
 * Hosts the category list screen, started either for one genre or for a list of favorite genres,
 * which is sent as the genre "ETC" plus that list. onCreate reads these extras, sets up the
 * Koin-provided CategoryViewModel, registers itself as its navigator, and only then attaches
 * CategoryFragment to the content view. The view model calls back through CategoryNavigator to
 * close the screen when there is no data, to launch a game, or to open a details page. URL-type
 * items go to instant-play activities, and other items go to the package launcher or
 * DetailActivity.
 */
package com.samsung.android.game.gamehome.ui.history.category

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.samsung.android.game.gamehome.activity.BaseAppCompatActivity
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.domain.interactor.LaunchGameTask
import com.samsung.android.game.gamehome.domain.interactor.observeResultOnce
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.ui.main.detail.DetailActivity
import com.samsung.android.game.gamehome.ui.instantplays.InstantPlaysSource
import com.samsung.android.game.gamehome.ui.instantplays.detail.InstantPlaysDetailActivity
import com.samsung.android.game.gamehome.ui.instantplays.game.InstantPlaysGameActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

class CategoryActivity : BaseAppCompatActivity(), CategoryNavigator {

    companion object {
        private const val KEY_NAME = "genre"
        private const val KEY_FAVORITE_LIST = "favoriteList"

        @JvmStatic
        fun startActivity(context: Context, genre: String) {
            val intent = getIntent(context).apply {
                putExtra(KEY_NAME, genre)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun startActivity(context: Context, favoriteGenreList: List<String>) {
            val intent = getIntent(context).apply {
                // "ETC" marks the favorite-list mode, and onCreate reads the list only when the
                // name equals it.
                putExtra(KEY_NAME, "ETC")
                // The list is copied into an ArrayList, the type that getStringArrayList reads
                // back in onCreate.
                putExtra(KEY_FAVORITE_LIST, ArrayList(favoriteGenreList))
            }
            context.startActivity(intent)
        }

        private fun getIntent(context: Context): Intent {
            return Intent(context, CategoryActivity::class.java)
        }
    }

    /**
     * The view model calls this when there is nothing to show, and the screen closes.
     */
    override fun onNoData() {
        finish()
    }

    /**
     * URL items open in the instant-play game activity, tagged with the play-history-list source.
     * Other items are launched by package name, and the task's status is only logged.
     */
    override fun onStartGame(item: GameItem) {
        if (item.isUrlType()) {
            InstantPlaysGameActivity.startActivity(this, item.link, InstantPlaysSource.GL_PLAY_HISTORY_LIST)
        } else {
            val params = LaunchGameTask.EventParams(item.packageName)
            LaunchGameTask(params).observeResultOnce {
                GLog.d(it.status.name)
            }
        }
    }

    /**
     * URL items need the name, link and icon for the instant-play detail screen, while
     * DetailActivity takes the whole item.
     */
    override fun onStartDetail(item: GameItem) {
        if (item.isUrlType()) {
            InstantPlaysDetailActivity.startActivity(this, item.packageName, item.safeGameName, item.link, item.gameIconUrl)
        } else {
            DetailActivity.startActivity(this, item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        var genre: String? = null
        var favoriteGenreList: ArrayList<String>? = null
        // With no extras, both values stay null and the activity finishes below.
        intent.extras?.let {
            genre = it.getString(KEY_NAME)
            if (genre == "ETC") {
                favoriteGenreList = it.getStringArrayList(KEY_FAVORITE_LIST)
            }
        }

        // A blank or absent genre ends the screen before any view model is bound.
        if (genre.isNullOrBlank()) {
            finish()
            return
        }

        val viewModel: CategoryViewModel = getViewModel()
        viewModel.navigator = this
        // An absent or empty list falls back to single-genre mode even for "ETC". For example,
        // "ETC" with an empty list sets genre to "ETC" directly.
        if (favoriteGenreList.isNullOrEmpty()) {
            viewModel.genre = genre!!
        } else {
            // The flag goes first so that observeGameList chooses the except-by-genre-list task.
            viewModel.isUsingExceptTask = true
            viewModel.setFavoriteGenreList(favoriteGenreList!!)
        }

        setupViewFragment()
    }

    private fun setupViewFragment() {
        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only on first creation. commitNow attaches it synchronously.
        var fragment = supportFragmentManager.findFragmentById(android.R.id.content)
        if (fragment == null) {
            fragment = CategoryFragment.newInstance()
            supportFragmentManager.beginTransaction()
                    .replace(android.R.id.content, fragment)
                    .commitNow()
        }
    }

}
