/*
 * Plays one YouTube video in sensor landscape through the YouTube player API and reports how long
 * it played. The launcher puts the video id, log key, list position and location into the intent,
 * and onCreate reads them and starts player initialization. onInitializationSuccess cues the video
 * and records the time it first starts. onDestroy releases the player and sends the playback event
 * using that start time. Across recreation, onSaveInstanceState stores the current play time, and
 * a restored initialization seeks back to it.
 */
package com.samsung.android.game.gamehome.ui.video

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.network.gamelauncher.model.YoutubeVideo
import com.samsung.android.game.gamehome.util.ActivityUtils
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.utility.ToastUtils

class YouTubePlayerActivity : YouTubeBaseActivity(), YouTubePlayer.OnInitializedListener {
    private var videoId: String? = null    
    private var logKey: String? = null
    private var position = 0
    private var location: String? = null
    /**
     * Set once, at the first onVideoStarted; zero means playback never began.
     */
    private var startTimeMillis = 0L
    private var playerView: YouTubePlayerView? = null
    private var player: YouTubePlayer? = null
    /**
     * Becomes true once initialization either succeeds or fails, and gates the back button.
     */
    private var playerReady = false
    /**
     * Play time in milliseconds read from saved state; stays 0 on a fresh start.
     */
    private var savedVideoTime = 0

    private fun logPlayback(logKey: String?, location: String?, videoId: String?) {
        // If any of the key, location or video id is missing or blank, no event is sent.
        if (logKey.isNullOrBlank() || location.isNullOrBlank() || videoId.isNullOrBlank()) {
            return
        }

        // Whole seconds since the video first started, truncated: a start at 10,000 ms and destroy
        // at 72,500 ms gives 62,500 / 1000 = 62.
        val duration = if (startTimeMillis != 0L) {
            ((System.currentTimeMillis() - startTimeMillis) / 1000).toInt()
        } else {
            0
        }
        BigDataLogger.sendYoutubeEvent(logKey, location, videoId, position, null, null, duration)
    }

    override fun onInitializationSuccess(provider: YouTubePlayer.Provider, youTubePlayer: YouTubePlayer, wasRestored: Boolean) {
        player = youTubePlayer
        playerReady = true
        val videoId = videoId
        if (videoId != null) {
            // Cueing and listener setup run only for a fresh initialization; a restored player
            // instead seeks to the saved time below.
            if (!wasRestored) {
                youTubePlayer.setManageAudioFocus(true)
                try {
                    // cueVideo loads the video without playing it, so startTimeMillis stays 0
                    // until playback actually begins.
                    youTubePlayer.cueVideo(videoId)
                    youTubePlayer.setPlayerStateChangeListener(object :
                        YouTubePlayer.PlayerStateChangeListener {
                        override fun onLoading() {}
                        override fun onLoaded(videoName: String) {}
                        override fun onAdStarted() {}
                        override fun onVideoStarted() {
                            // Only the first start is counted, so pausing and resuming do not
                            // reset the measured duration.
                            if (startTimeMillis == 0L) {
                                startTimeMillis = System.currentTimeMillis()
                            }
                        }

                        override fun onVideoEnded() {}
                        override fun onError(errorReason: YouTubePlayer.ErrorReason) {}
                    })
                } catch (ex: IllegalStateException) {
                    // If the player throws IllegalStateException, the view is initialized again
                    // with the same key and this listener.
                    playerView?.initialize("YOUR_YOUTUBE_API_KEY", this)
                }
            }
        }

        if (wasRestored) {
            youTubePlayer.seekToMillis(savedVideoTime)
        }
    }

    override fun onInitializationFailure(provider: YouTubePlayer.Provider, youTubeInitializationResult: YouTubeInitializationResult) {
        Logger.error("onInitializationFailure $youTubeInitializationResult")
        // The flag is set even on failure so the back button can still close the screen.
        playerReady = true
    }

    override fun finish() {
        super.finish()
        // Closes with no exit animation.
        overridePendingTransition(0, 0)
    }

    override fun onBackPressed() {
        // Back presses are ignored until initialization has reported success or failure.
        if (playerReady) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        val bundle = intent.extras
        if (bundle != null) {
            videoId = bundle.getString("KEY_VIDEO_ID")
            logKey = bundle.getString("KEY_LOG_KEY")
            position = bundle.getInt("KEY_POSITION")
            location = bundle.getString("KEY_LOCATION")
        }

        if (savedInstanceState != null) {
            // Restores the play position saved by onSaveInstanceState, used when the player comes
            // back restored.
            savedVideoTime = savedInstanceState.getInt("KEY_VIDEO_TIME")
        }

        setFinishOnTouchOutside(false)
        setContentView(R.layout.activity_youtube_player)

        // Without a video id there is nothing to play, so the activity closes before touching the
        // player view.
        if (videoId.isNullOrBlank()) {
            Logger.error("video id is empty")
            finish()
            return
        }
        try {
            playerView = findViewById(R.id.youTubePlayerView)
            playerView?.initialize("YOUR_YOUTUBE_API_KEY", this)
        } catch (e: IllegalStateException) {
            ToastUtils.showToast(this, R.string.youtube_player_error)
            finish()
        }
    }

    override fun onDestroy() {
        // The player is released before logging; logPlayback reads only fields, not the player.
        player?.let {
            it.release()
            player = null
        }
        logPlayback(logKey, location, videoId)
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        player?.let {
            try {
                // Stores the current play time in milliseconds for the next onCreate.
                outState.putInt("KEY_VIDEO_TIME", it.currentTimeMillis)
            } catch (e1: IllegalStateException) {
                playerView?.initialize("YOUR_YOUTUBE_API_KEY", this)
            }
        }

    }

    companion object YouTubePlayerLauncher {
        fun start(activity: Activity, video: YoutubeVideo, position: Int, location: String) {
            val util = ActivityUtils
            // When ActivityUtils reports the activity as unavailable, its unavailable notice is
            // shown and no intent is sent.
            if (!util.isAvailable(activity)) {
                util.showUnavailable(activity)
                return
            }

            val intent = Intent(activity, YouTubePlayerActivity::class.java)
            intent.putExtra("KEY_VIDEO_ID", video.videoId)
            intent.putExtra("KEY_LOG_KEY", video.logKey)
            intent.putExtra("KEY_POSITION", position)
            intent.putExtra("KEY_LOCATION", location)
            activity.startActivity(intent)
            // Fades in on entry, while finish uses no exit animation.
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }
}
