/*
 * Plays a video full screen in landscape and returns the playback position when it closes. Callers
 * build the launch intent with createIntent, and onCreate reads the same extras. onCreate loads
 * the url through InstantDetailPlayer, and if the view then holds an ExoPlayer, it seeks to the
 * saved position and restores the play state. Back, the minimize button and playback reaching its
 * end all go through finishWithResult. That method returns RESULT_OK with the position, a playing
 * flag of false and the volume passed in. The controller is paused in onPause and released in
 * onDestroy.
 */
package com.samsung.android.game.gamehome.app.instantdetail

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.samsung.android.game.gamehome.R

/**
 * 전체화면 영상 플레이어 Activity.
 *
 * - 뒤로가기 시 현재 재생 위치를 Intent extra로 반환
 */
class FullscreenVideoActivity : AppCompatActivity() {

    lateinit var playerView: PlayerView
    lateinit var customController: InstantDetailPlayer
    /**
     * Set only when the view's player is an ExoPlayer; while it is null, the returned position is
     * 0.
     */
    var player: ExoPlayer? = null

    var videoUrl: String = ""
    var savedPosition: Long = 0L
    var wasPlaying: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        setContentView(R.layout.activity_fullscreen_video)

        videoUrl = intent.getStringExtra("extra_video_url") ?: ""
        savedPosition = intent.getLongExtra("extra_current_position", 0L)
        wasPlaying = intent.getBooleanExtra("extra_is_playing", false)

        playerView = findViewById(R.id.fullscreen_player_view)
        customController = InstantDetailPlayer(playerView)

        // Both lateinit fields are assigned before this check, so onDestroy can still release the
        // controller after this early finish, which sets no result.
        if (videoUrl.isEmpty()) {
            finish()
            return
        }

        // The check below reads playerView.player after this call, so restoring happens only if a
        // player is attached by then.
        customController.loadVideo(videoUrl, wasPlaying)

        // playerView에 연결된 player가 ExoPlayer이면 위치와 재생 상태를 복원
        val existingPlayer = playerView.player
        if (existingPlayer != null && existingPlayer is ExoPlayer) {
            player = existingPlayer
            // For example, launched with position 12000 and playing true, the player seeks to
            // 12000 ms and plays once ready.
            existingPlayer.seekTo(savedPosition)
            existingPlayer.playWhenReady = wasPlaying
            // Once ready, playback resumes if it was playing; at the end the screen closes with its
            // result.
            val fullscreenListener = object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    if (playbackState == Player.STATE_READY && wasPlaying) existingPlayer.play()
                    if (playbackState == Player.STATE_ENDED) finishWithResult()
                }
            }
            existingPlayer.addListener(fullscreenListener)
        }

        // exo_fullscreen 버튼을 전체화면 축소 버튼으로 변경
        val fullscreenBtn = playerView.findViewById<ImageButton?>(R.id.custom_exo_fullscreen)
        fullscreenBtn?.apply {
            setBackgroundResource(R.drawable.ic_split_view_minimized_arrow_up_right_and_arrow_down_left)
            setOnClickListener {
                finishWithResult()
            }
        }
    }

    override fun onBackPressed() {
        // Back returns the position through finishWithResult instead of finishing without a
        // result.
        finishWithResult()
    }

    override fun onDestroy() {
        super.onDestroy()
        customController.release()
    }

    override fun onPause() {
        super.onPause()
        // 타이머 일시정지; playback stops on pause.
        customController.pause()
    }

    fun finishWithResult() {
        val resultIntent = Intent().apply {
            putExtra("extra_current_position", player?.currentPosition ?: 0L)
            // Always reports not playing, whatever the player's state.
            putExtra("extra_is_playing", false)
            // Returns the launch intent's volume unchanged, or 0.5f when none was passed.
            putExtra("extra_volume", intent.getFloatExtra("extra_volume", 0.5f))
        }
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    companion object {
        const val initialValue = 0

        /** The screen for [videoUrl] from [currentPosition], under the extra names onCreate reads (the volume rides along). */
        fun createIntent(context: Context, videoUrl: String, currentPosition: Long, isPlaying: Boolean, volume: Float) =
            Intent(context, FullscreenVideoActivity::class.java)
                .putExtra("extra_video_url", videoUrl)
                .putExtra("extra_current_position", currentPosition)
                .putExtra("extra_is_playing", isPlaying)
                .putExtra("extra_volume", volume)
    }
}
