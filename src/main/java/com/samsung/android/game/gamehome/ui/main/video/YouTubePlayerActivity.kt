/*
 * Plays one YouTube video full-screen in landscape and, when the screen is destroyed, reports how
 * many seconds were watched. Callers launch it through one of two companion startActivity helpers,
 * which check that YouTube is available and pass the video id as an extra, and optionally a
 * logging key, list position and location. onCreate reads those extras and any saved playback
 * time, then starts player initialization; onInitializationSuccess loads the video on a fresh
 * start or seeks to the saved time on a restore. startTimeMillis is set once and onDestroy turns
 * it into elapsed seconds for the analytics event.
 */
package com.samsung.android.game.gamehome.ui.main.video

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.network.gamelauncher.model.YoutubeVideo
import com.samsung.android.game.gamehome.util.ToastUtil
import com.samsung.android.game.gamehome.util.YouTubeUtil

class YouTubePlayerActivity : YouTubeBaseActivity(), YouTubePlayer.OnInitializedListener {


    /**
     * Required; when null or blank, onCreate finishes before the player is initialized.
     */
    private var videoId: String? = null
    private var logKey: String? = null
    /**
     * Stays 0 when the extra is absent, because getInt returns 0 for a missing key.
     */
    private var position: Int = 0
    private var location: String? = null
    /**
     * 0 means playback never started, and sendLogging then reports a viewing time of 0.
     */
    private var startTimeMillis: Long = 0L
    private var player: YouTubePlayer? = null
    /**
     * Set by either initialization callback; until then onBackPressed ignores the back key.
     */
    private var tryInitialize: Boolean = false
    /**
     * Playback offset in milliseconds read from saved state; it is only used by the restored path
     * in onInitializationSuccess.
     */
    private var millis: Int = 0
    private var playerView : YouTubePlayerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        // Without extras every field keeps its default, so videoId stays null and the check below
        // finishes the activity.
        intent.extras?.let {
            videoId = it.getString(KEY_VIDEO_ID)
            logKey = it.getString(KEY_LOG_KEY)
            position = it.getInt(KEY_POSITION)
            location = it.getString(KEY_LOCATION)
        }

        savedInstanceState?.let{
            millis = savedInstanceState.getInt(KEY_VIDEO_TIME)
        }
        setFinishOnTouchOutside(false)
        setContentView(R.layout.activity_youtube_player)
        // Finishing and returning here ensures the player is never initialized without a video to
        // load.
        if (videoId.isNullOrBlank()) {
            GLog.e("video id is empty")
            finish()
            return
        }
        try {
            playerView = findViewById<YouTubePlayerView>(R.id.youTubePlayerView)
            // The outcome comes back through this activity's OnInitializedListener callbacks.
            playerView?.initialize(YOUTUBE_API_KEY, this)
        } catch (e : IllegalStateException){
            ToastUtil.showToast(this, R.string.youtube_player_error)
            finish()
        }

    }

    override fun onInitializationSuccess(
        provider: YouTubePlayer.Provider,
        youTubePlayer: YouTubePlayer,
        wasRestored: Boolean
    ) {
        this.player = youTubePlayer
        tryInitialize = true
        videoId?.let {
            // A restored player already holds its video, so only a fresh start loads it and
            // attaches the state listener.
            if (!wasRestored) {
                youTubePlayer.setFullscreen(true)
                try {
                    youTubePlayer.loadVideo(it)
                    youTubePlayer.setPlayerStateChangeListener(object : YouTubePlayer.PlayerStateChangeListener {
                        override fun onAdStarted() {
                        }

                        override fun onLoading() {
                        }

                        override fun onVideoStarted() {
                            // Remember when playback first started, for the viewing time sent on destroy.
                            if (startTimeMillis == 0L) {
                                startTimeMillis = System.currentTimeMillis()
                            }
                        }

                        override fun onLoaded(s: String?) {
                        }

                        override fun onVideoEnded() {
                        }

                        override fun onError(errorReason: YouTubePlayer.ErrorReason?) {
                        }

                    })
                } catch ( e : IllegalStateException){
                    // When the player rejects the load, the view is initialized again, which leads
                    // back into these callbacks.
                    playerView?.initialize(YOUTUBE_API_KEY,this)
                }

            }
        }

        if(wasRestored){
            // A restored session gets no state listener, so time the rest of playback from here.
            if (startTimeMillis == 0L) {
                startTimeMillis = System.currentTimeMillis()
            }
            // Resumes at the time stored by onSaveInstanceState; for example, a saved 42000
            // resumes at 42 seconds.
            youTubePlayer.seekToMillis(millis)
        }
    }

    override fun onInitializationFailure(
        provider: YouTubePlayer.Provider,
        youTubeInitializationResult: YouTubeInitializationResult
    ) {
        GLog.e("onInitializationFailure $youTubeInitializationResult")
        // Marked as tried even on failure, so the back key can still close the screen.
        tryInitialize = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        player?.let{
            try {
                // onCreate reads this value into millis when the activity is recreated.
                outState.putInt(KEY_VIDEO_TIME, it.getCurrentTimeMillis())
            } catch ( e : IllegalStateException){
                playerView?.initialize(YOUTUBE_API_KEY,this)
            }
        }
    }

    override fun onBackPressed() {
        if (tryInitialize) {
            finish()
        }
    }


    override fun finish() {
        super.finish()
        // Passing zero for both animations closes the screen without a transition.
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        // The player is released before logging, and clearing the reference stops later calls from
        // reaching it.
        player?.let{
            it.release()
            player = null
        }
        sendLogging(logKey, location, videoId)
        super.onDestroy()
    }

    private fun sendLogging(logKey: String?, location: String?, videoId: String?) {
        // All three values must be present; the single-argument startActivity passes no log key or
        // location, so those launches never send an event.
        if (!logKey.isNullOrBlank() && !location.isNullOrBlank() && !videoId.isNullOrBlank()) {
            var viewTime = 0
            if (startTimeMillis != 0L) {
                // Integer division truncates; for example, a start at 1,000,000 ms and a destroy
                // at 1,065,500 ms give 65 seconds.
                viewTime = ((System.currentTimeMillis() - startTimeMillis) / 1000).toInt()
            }
            BigData.sendClickEventForYoutube(logKey, location, videoId, position, viewTime)
        }
    }

    companion object {
        const val KEY_VIDEO_ID = "KEY_VIDEO_ID"
        const val KEY_LOG_KEY = "KEY_LOG_KEY"
        const val KEY_POSITION = "KEY_POSITION"
        const val KEY_LOCATION = "KEY_LOCATION"
        const val KEY_VIDEO_TIME = "KEY_VIDEO_TIME"

        /**
         * Passed to every initialize call in this activity.
         */
        private const val YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY"

        @JvmStatic
        fun startActivity(activity: Activity, videoId: String) {

            // When YouTube is unavailable, a dialog is shown and the player is not launched.
            if (!YouTubeUtil.isYouTubeAvailable(activity)) {
                YouTubeUtil.showYouTubeEnableDialog(activity)
                return
            }
            activity.startActivity(Intent(activity, YouTubePlayerActivity::class.java).apply {
                putExtra(KEY_VIDEO_ID, videoId)
            })

            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }

        @JvmStatic
        fun startActivity(
            activity: Activity,
            video: YoutubeVideo,
            position: Int,
            location: String
        ) {
            if (!YouTubeUtil.isYouTubeAvailable(activity)) {
                YouTubeUtil.showYouTubeEnableDialog(activity)
                return
            }

            // Also passes the logging values that sendLogging requires.
            activity.startActivity(Intent(activity, YouTubePlayerActivity::class.java).apply {
                putExtra(KEY_VIDEO_ID, video.videoId)
                putExtra(KEY_LOG_KEY, video.logKey)
                putExtra(KEY_POSITION, position)
                putExtra(KEY_LOCATION, location)
            })

            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }
}
