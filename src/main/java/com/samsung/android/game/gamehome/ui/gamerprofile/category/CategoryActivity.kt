/*
 * Shows a category screen of games for one genre, or for a list of favorite genres passed under
 * the "ETC" genre. Companion helpers build intents that carry the genre and any favorites, and
 * onCreate reads them back. It then configures the view model and attaches the fragment. The
 * activity also serves as the view model's navigator: it launches games, opens details, or
 * finishes when there is no data.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.category

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.samsung.android.game.gamehome.activity.BaseActivity
import com.samsung.android.game.gamehome.data.db.entity.GameEntity
import com.samsung.android.game.gamehome.domain.interactor.LaunchAppTask
import com.samsung.android.game.gamehome.domain.interactor.LaunchGameTask
import com.samsung.android.game.gamehome.ui.main.detail.DetailActivity
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.util.ArrayList

class CategoryActivity : BaseActivity(), CategoryNavigator {
    /**
     * Resolved through Koin on first use, which is the first time initialize touches it.
     */
    private val viewModel by lazy {
        getViewModel<CategoryViewModel>()
    }

    // The favorite list is only honoured for the "ETC" genre.
    private fun getFavoriteList(): ArrayList<String>? =
        intent.extras.takeIf { getGenre() == "ETC" }?.getStringArrayList(
            KEY_FAVORITE_IDS)

    private fun getGenre(): String? = intent.extras?.getString(KEY_NAME)

    companion object {
        private const val KEY_NAME = "genre"
        private const val KEY_FAVORITE_IDS = "favoriteList"
        fun createGenreIntent(context: Context, genre: String): Intent =
            Intent(context, CategoryActivity::class.java).putExtra(KEY_NAME, genre)

        fun createFavoriteIntent(context: Context, favoriteGenreList: List<String>): Intent =
            Intent(context, CategoryActivity::class.java)
                .putExtra(KEY_NAME, "ETC")
                .putExtra(KEY_FAVORITE_IDS, ArrayList(favoriteGenreList))

        fun startGenre(context: Context, genre: String) {
            context.startActivity(createGenreIntent(context, genre))
        }

        fun startFavorite(context: Context, favoriteGenreList: List<String>) {
            context.startActivity(createFavoriteIntent(context, favoriteGenreList))
        }
    }

    /**
     * A non-empty favorite list takes priority over the genre: it sets isUsingExceptTask and
     * passes the list on. Otherwise the genre is assigned only when non-null. For example,
     * favorites ["A"] with genre "ETC" take the favorites path, while an empty list leaves genre
     * "ETC" as the filter.
     */
    private fun initialize(genre: String?, favoriteList: List<String>?) {
        viewModel.apply {
            if (!favoriteList.isNullOrEmpty()) {
                isUsingExceptTask = true
                setFavoriteGenreList(favoriteList)
            } else {
                genre?.let { this.genre = it }
            }

            // The view model hands game taps and an empty list to this activity (CategoryNavigator).
            navigator = this@CategoryActivity
        }
    }

    private fun showCategoryFragment() {
        // Skipping when a fragment already exists avoids stacking a second one after recreation,
        // since the fragment manager restores the first.
        if (supportFragmentManager.findFragmentById(android.R.id.content) == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, CategoryFragment.newInstance())
                .commit()
        }
    }

    private fun openDetail(game: GameEntity) {
        DetailActivity.startActivity(this, game)
    }

    override fun onStartGame(item: GameEntity, anchorView: View) = launchGame(anchorView, item)

    override fun onStartDetail(item: GameEntity) = openDetail(item)

    override fun onNoData() = finish()

    private fun launchGame(view: View, game: GameEntity) {
        // The completion callback is empty, so this screen ignores launch results.
        UseCaseRunner.execute(
            LaunchGameTask(LaunchAppTask.EventParams(game.packageName, view))
        ) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing or blank genre closes the screen at once, and return skips the setup.
        if (getGenre().isNullOrBlank()) {
            finish()
            return
        }

        initialize(getGenre(), getFavoriteList())
        showCategoryFragment()
    }

}
