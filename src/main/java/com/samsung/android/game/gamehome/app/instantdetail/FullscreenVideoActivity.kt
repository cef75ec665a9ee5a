package com.samsung.android.game.gamehome.app.instantdetail

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.samsung.android.game.gamehome.R
import app.player2.FullscreenStateListener
import video.VideoStateHolder

/**
 * 전체화면 영상 플레이어 Activity.
 *
 * - 뒤로가기 시 현재 재생 위치를 Intent extra로 반환
 */
class FullscreenVideoActivity : AppCompatActivity() {

    lateinit var playerView: PlayerView
    lateinit var customController: VideoStateHolder
    var player: ExoPlayer? = null

    var videoUrl: String = ""
    var savedPosition: Long = 0L
    var wasPlaying: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Landscape is requested before the layout is set.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        setContentView(R.layout.activity_fullscreen_video)

        // A missing URL becomes empty and closes the screen below.
        videoUrl = intent.getStringExtra("extra_video_url") ?: ""
        savedPosition = intent.getLongExtra("extra_current_position", 0L)
        wasPlaying = intent.getBooleanExtra("extra_is_playing", false)

        playerView = findViewById(R.id.fullscreen_player_view)
        // Created before the early finish so onDestroy can always call release on it.
        customController = VideoStateHolder(playerView)

        if (videoUrl.isEmpty()) {
            finish()
            return
        }

        customController.initialize(videoUrl, wasPlaying)

        // playerView에 연결된 player가 ExoPlayer이면 위치와 재생 상태를 복원
        val existingPlayer = playerView.player
        // Position and play state are restored only for an ExoPlayer; otherwise player stays null
        // and the result reports position 0.
        if (existingPlayer != null && existingPlayer is ExoPlayer) {
            player = existingPlayer
            existingPlayer.seekTo(savedPosition)
            existingPlayer.playWhenReady = wasPlaying
            val fullscreenListener = FullscreenStateListener(this@FullscreenVideoActivity, existingPlayer)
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
        finishWithResult()
    }

    override fun onDestroy() {
        super.onDestroy()
        customController.release()
    }

    override fun onPause() {
        super.onPause()
        // 타이머 일시정지
        customController.progressTicker?.let { ticker ->
            customController.handler?.removeCallbacks(ticker as Runnable)
        }
        customController.hideTicker?.let { ticker ->
            customController.hideHandler?.removeCallbacks(ticker as Runnable)
        }
        // Playback stops on pause.
        customController.player?.playWhenReady = false
    }

    /**
     * Returns the current position to the caller; the playing flag is always sent as false.
     */
    fun finishWithResult() {
        val resultIntent = Intent().apply {
            putExtra("extra_current_position", player?.currentPosition ?: 0L)
            putExtra("extra_is_playing", false)
            putExtra("extra_volume", 0.5f)
        }
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    companion object {
        const val initialValue = 0
    }
}
