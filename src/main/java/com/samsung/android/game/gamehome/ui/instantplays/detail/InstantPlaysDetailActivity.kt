/*
 * Detail screen for one instant game. onCreate reads the game from the intent, gives it to the
 * view model, registers this activity as the view model's navigator and hosts the detail fragment
 * in the content area. The navigator callbacks launch the game, open a share chooser or YouTube
 * screens, and report shortcut results. The companion startActivity overloads are the entry points
 * that put the game extra into the intent.
 */
package com.samsung.android.game.gamehome.ui.instantplays.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ShareCompat
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.activity.BaseAppCompatActivity
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.network.gamelauncher.model.YoutubeVideo
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGame
import com.samsung.android.game.gamehome.ui.instantplays.InstantPlaysShortcutUtil
import com.samsung.android.game.gamehome.ui.instantplays.InstantPlaysSource
import com.samsung.android.game.gamehome.ui.instantplays.game.InstantPlaysGameActivity
import com.samsung.android.game.gamehome.ui.main.video.YouTubeListActivity
import com.samsung.android.game.gamehome.ui.main.video.YouTubePlayerActivity
import com.samsung.android.game.gamehome.util.AchievementUtil
import com.samsung.android.game.gamehome.utility.ToastUtil
import org.koin.androidx.viewmodel.ext.android.viewModel

class InstantPlaysDetailActivity : BaseAppCompatActivity(), InstantPlaysDetailNavigator {
    private val viewModel : InstantPlaysDetailViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no extra, onCreate logs, finishes and returns before the navigator and fragment are
        // set up, so nothing runs without a game. The extra is cast directly to InstantGame.
        intent.getSerializableExtra(KEY_INSTANT_GAME)?.let {
            val instantGame = it as InstantGame
            viewModel.setInstantGame(instantGame)
        } ?: run {
            GLog.e("Instant game is null")
            finish()
            return
        }

        // Registered after setInstantGame, so the game is already set when callbacks can arrive.
        viewModel.setNavigator(this)
        setupViewFragment()
    }

    private fun setupViewFragment() {
        val fragmentManager = supportFragmentManager
        // After recreation the fragment manager restores the existing fragment. A new one is added
        // only when none is found, which avoids stacking duplicates.
        var fragment = fragmentManager.findFragmentById(android.R.id.content)
        if (fragment == null) {
            fragment = InstantPlaysDetailFragment.newInstance()
            val transaction = fragmentManager.beginTransaction()
            transaction.replace(android.R.id.content, fragment)
            transaction.commit()
        }
    }

    override fun onStartGame(instantGame: InstantGame, anchorView: View) {
        InstantPlaysGameActivity.startActivity(this, instantGame, InstantPlaysSource.GL_GAME_DETAILS_PLAY, anchorView)
    }

    /**
     * The share message goes in as the subject and the link as the body text of a plain-text
     * share.
     */
    override fun onStartShare(shareMessage: String, link: String) {
        ShareCompat.IntentBuilder
            .from(this)
            .setSubject(shareMessage)
            .setText(link)
            .setType("text/plain")
            .setChooserTitle(R.string.detail_share_via)
            .startChooser()
    }

    /**
     * The toast is shown in every case. The achievement check runs only on success. The
     * home-screen shortcut is added whenever isAddToHome is true, whether or not the library add
     * succeeded.
     */
    override fun showAddShortcutToLibraryResult(instantGame: InstantGame, isSuccess: Boolean, isAddToHome: Boolean) {
        var message : String
        if (isSuccess) {
            message = getString(R.string.frvr_add_to_library_success, instantGame.name)
        } else {
            message= getString(R.string.frvr_add_to_library_fail, instantGame.name)
        }
        ToastUtil.showToast(this@InstantPlaysDetailActivity, message)

        if (isSuccess) {
            AchievementUtil.checkSuccessAchievementMission(
                "C03",
                findViewById(android.R.id.content)
            )
        }
        if (isAddToHome) {
            InstantPlaysShortcutUtil.addShortcutToHomeScreen(this@InstantPlaysDetailActivity, instantGame)
        }
    }

    override fun onPlayYoutube(video: YoutubeVideo) {
        YouTubePlayerActivity.startActivity(this, video, 0, "detail");
    }

    override fun onStartMoreYoutube(instantGame: InstantGame) {
        // An instant game is keyed by its content id where installed games use the package name.
        YouTubeListActivity.startActivity(this, instantGame.id, null)
    }

    companion object {
        private const val KEY_INSTANT_GAME = "instantGame"

        /**
         * Stores the game as a serializable extra under KEY_INSTANT_GAME, which onCreate reads
         * back.
         */
        fun startActivity(context: Context, instantGame: InstantGame) {
            val intent = Intent(context, InstantPlaysDetailActivity::class.java).apply {
                putExtra(KEY_INSTANT_GAME, instantGame)
            }
            context.startActivity(intent)
        }

        /**
         * Null title, link or iconUrl become empty strings. For example, ("abc", null, null, null)
         * builds InstantGame("abc", "", "", "").
         */
        fun startActivity(
            context: Context,
            contentId: String,
            title: String?,
            link: String?,
            iconUrl: String?
        ) {
            startActivity(
                context,
                InstantGame(contentId, title ?: "", link ?: "", iconUrl ?: "")
            )
        }
    }
}
