/*
 * Hosts a game's video list screen. It reads a package name, game id and content id from the
 * launching intent, hands them to a YouTubeListViewModel and shows VideoListFragment in the
 * content area. onCreate sets the ids on the view model before it adds the fragment. The activity
 * then observes the view model's selectedVideo and starts YouTubePlayerActivity for each video
 * chosen.
 */
package com.samsung.android.game.gamehome.ui.video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.samsung.android.game.gamehome.activity.BaseActivity
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.network.gamelauncher.model.YoutubeVideo
import com.samsung.android.game.gamehome.util.ViewUtils
import com.samsung.android.game.gamehome.utility.lifecycle.LiveDataObserver
import org.koin.androidx.viewmodel.ext.android.getViewModel

class YouTubeListActivity : BaseActivity() {

    private fun showListFragment() {
        val fm = supportFragmentManager
        // The fragment is added only when the content container is empty, so after recreation the
        // FragmentManager's restored fragment is kept and a second one is not stacked over it.
        if (fm.findFragmentById(android.R.id.content) == null) {
            val fragment = VideoListFragment.newInstance()
            fm.beginTransaction().replace(android.R.id.content, fragment).commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val packageName = intent.getStringExtra("packageName")
        Logger.info("package name is : $packageName")

        val contentId = intent.getStringExtra("contentId")
        Logger.info("contentId is : $contentId")
        // At least one of packageName or contentId is required; if both are null or empty, the
        // screen closes before any view model is created.
        if (packageName.isNullOrEmpty() && contentId.isNullOrEmpty()) {
            Logger.error("package name and contentId are empty")
            finish()
            return
        }
        val gameId = intent.getStringExtra("gameId")

        // init youtube list view model
        val viewModel = getViewModel<YouTubeListViewModel>()
        viewModel.setPackageName(packageName)
        viewModel.setGameId(gameId)
        viewModel.setContentId(contentId)
        // Each emitted pair carries the chosen video and its position in the list, and the
        // position is passed on for playback logging.
        viewModel.selectedVideo.observe(this, LiveDataObserver { pair: Pair<YoutubeVideo, Int> ->
            val youtubeVideo = pair.first
            val position = pair.second
            launchPlayer(youtubeVideo, position)
        })
        ViewUtils.setupWindow(window.decorView)
        showListFragment()
    }

    /**
     * Called when option menu is selected
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var result = true
        val id = item.itemId
        // The up arrow closes the screen and records a navigate-up event; every other item is
        // handled by the base class.
        if (id == android.R.id.home) {
            finish()
            BigDataLogger.logEvent(LogData.YouTubeMore.NavigateUp)
        } else {
            result = super.onOptionsItemSelected(item)
        }
        return result
    }

    private fun launchPlayer(video: YoutubeVideo, position: Int) {
        // Playback started from here is tagged with the location youtube_more, which the player
        // sends with its playback event.
        YouTubePlayerActivity.YouTubePlayerLauncher.start(this, video, position, "youtube_more")
    }

    companion object YouTubeListLauncher {
        /**
         * Only packageName and gameId are put in the intent, so contentId is absent and onCreate
         * goes on only if packageName is non-empty.
         */
        fun start(context: Context, packageName: String, gameId: String?) {
            val intent = Intent(context, YouTubeListActivity::class.java)
            intent.putExtra("packageName", packageName)
            intent.putExtra("gameId", gameId)
            context.startActivity(intent)
        }
    }

}
