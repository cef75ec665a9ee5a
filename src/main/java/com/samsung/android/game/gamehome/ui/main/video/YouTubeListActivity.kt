/*
 * Screen that lists YouTube videos for one game, identified by package name and an optional game
 * id. startActivity puts these values into the intent, and onCreate reads them back, copies them
 * into the activity-scoped YouTubeListViewModel and registers itself as that model's navigator.
 * The list itself is shown by YouTubeListFragment. When the view model asks for playback, this
 * activity opens YouTubePlayerActivity.
 */
package com.samsung.android.game.gamehome.ui.main.video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.lifecycle.ViewModelProvider

import com.samsung.android.game.gamehome.activity.BaseAppCompatActivity
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.network.gamelauncher.model.YoutubeVideo
import com.samsung.android.game.gamehome.util.ViewUtil

import kotlin.jvm.JvmStatic

class YouTubeListActivity : BaseAppCompatActivity(), YouTubeListNavigator {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val packageName = intent.getStringExtra(KEY_PACKAGE_NAME)
        GLog.i("package name is : $packageName")
        // A missing or empty package name ends the screen before any view model or fragment is set
        // up.
        if (packageName.isNullOrEmpty()) {
            GLog.e("package name is empty")
            finish()
        } else {
            val gameId = intent.getStringExtra(KEY_GAME_ID)
            // ViewModelProvider(this) scopes the model to this activity, so it survives
            // configuration changes. The fields are assigned again from the intent on every
            // onCreate.
            val viewModel = ViewModelProvider(this).get(YouTubeListViewModel::class.java)
            viewModel.packageName = packageName
            viewModel.gameId = gameId
            viewModel.setNavigator(this)

            ViewUtil.showRoundedCorner(window.decorView)

            setupViewFragment()
        }
    }

    private fun setupViewFragment() {
        supportFragmentManager.apply {
            // After a recreation, the fragment manager restores the existing fragment, and this
            // check keeps a second copy from being added.
            if (findFragmentById(android.R.id.content) == null) {
                val fragment = YouTubeListFragment.newInstance()
                beginTransaction().apply {
                    replace(android.R.id.content, fragment)
                    commit()
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                BigData.logEvent(LogData.YouTubeMore.NavigateUp)
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * playVideo in the view model reaches this method through the navigator. It passes the video,
     * its list position and the fixed tag "youtube_more" to the player screen.
     */
    override fun onPlayYoutube(video: YoutubeVideo, position: Int) {
        YouTubePlayerActivity.startActivity(
            this,
            video,
            position,
            "youtube_more"
        )
    }

    companion object {
        const val KEY_PACKAGE_NAME = "packageName"
        const val KEY_GAME_ID = "gameId"
        @JvmStatic
        fun startActivity(context: Context, packageName: String, gameId: String?) {
            // gameId may be null; onCreate reads it back as a nullable extra.
            Intent(context, YouTubeListActivity::class.java).apply {
                putExtra(KEY_PACKAGE_NAME, packageName)
                putExtra(KEY_GAME_ID, gameId)

                context.startActivity(this)
            }
        }
    }

}
