/*
 * Wraps an ExoPlayer bound to the given PlayerView and drives the custom controls found inside it:
 * play/pause, mute, seek bar, time label and fullscreen. loadVideo builds the player, attaches it
 * to the view and then wires each control. Listeners registered on the player start and stop two
 * main-looper polling loops: the time label every 1000 ms and the seek bar every 100 ms. The
 * player, handlers, runnables and the isSeeking flag are shared by all of these. release removes
 * the loops, listeners and player, while pause only stops the loops and pauses playback.
 */
package com.samsung.android.game.gamehome.app.instantdetail

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.samsung.android.game.gamehome.R
import java.util.concurrent.TimeUnit

class InstantDetailPlayer(private val playerView: PlayerView) {
    companion object {
        /**
         * Volume applied on every new load and restored on unmute.
         */
        private const val VOLUME_LEVEL = 0.5f
    }

    private var player: ExoPlayer? = null
    private var timeHandler: Handler? = null
    private var timeRunnable: Runnable? = null
    private var progressHandler: Handler? = null
    private var progressRunnable: Runnable? = null
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; while set, the progress loop and
     * the play/pause listener skip UI writes so the thumb is not moved under the user's finger.
     */
    private var isSeeking = false
    private var playerListener: Player.Listener? = null
    private var progressListener: Player.Listener? = null
    var videoUrl: String? = null
        private set
    /**
     * Receives the URL, current position in ms, whether it is playing, and volume; invoked only
     * from the fullscreen button.
     */
    private var infoCallback : ((String, Long, Boolean, Float) -> Unit)? = null

    fun setInfoCallback(callback: ((String, Long, Boolean, Float) -> Unit)?) {
        infoCallback = callback
    }

    fun loadVideo(videoUrl: String, autoPlay: Boolean) {
        // An empty URL tears everything down and hides the view; clearing videoUrl makes the next
        // non-empty URL rebuild the player.
        if (videoUrl.isEmpty()) {
            release()
            playerView.visibility = View.GONE
            this.videoUrl = null
            return
        }

        // Reloading the same URL while a player exists does nothing, so autoPlay is not reapplied
        // in that case.
        if (this.videoUrl != videoUrl || player == null) {
            // The old player's listeners are removed and it is detached from the view before
            // release. Its loops are replaced later, because startTimeUpdates and setupSeekBar
            // each remove their earlier runnable first.
            player?.let { p ->
                playerListener?.let { p.removeListener(it) }
                progressListener?.let { p.removeListener(it) }
                playerView.player = null
                p.release()
            }

            playerView.visibility = View.VISIBLE
            this.videoUrl = videoUrl

            player = ExoPlayer.Builder(playerView.context).build()
            val mediaItem = MediaItem.fromUri(videoUrl)
            player?.let { p ->
                p.setMediaItem(mediaItem)
                p.prepare()
                p.playWhenReady = autoPlay

                p.volume = InstantDetailPlayer.VOLUME_LEVEL
                playerView.player = p

                // The setup calls must follow the assignment above, because setupPlayPauseButton
                // and setupSeekBar add their listeners to the current player.
                startTimeUpdates()
                setupPlayPauseButton()
                setupMuteButton()
                setupSeekBar()
                setupFullscreenButton()
            }
        }
    }

    fun pause() {
        stopUpdates()
        player?.pause()
    }

    fun release() {
        // Pending runnables are removed before the handlers are nulled. Each loop reposts through
        // the handler field, so a run already in progress cannot reschedule afterwards.
        timeRunnable?.let { timeHandler?.removeCallbacks(it) }
        timeHandler = null
        timeRunnable = null

        progressRunnable?.let { progressHandler?.removeCallbacks(it) }
        progressHandler = null
        progressRunnable = null

        player?.let { p ->
            playerListener?.let { p.removeListener(it) }
            progressListener?.let { p.removeListener(it) }
        }
        playerListener = null
        progressListener = null

        playerView.player = null
        player?.release()
        player = null
        // Clearing the URL guarantees the next loadVideo builds a fresh player even for the same
        // URL.
        videoUrl = null
    }

    /**
     * Removing before posting keeps at most one queued instance of each loop; called when playback
     * starts.
     */
    private fun startUpdates() {
        timeRunnable?.let {
            timeHandler?.removeCallbacks(it)
            timeHandler?.post(it)
        }
        progressRunnable?.let {
            progressHandler?.removeCallbacks(it)
            progressHandler?.post(it)
        }
    }

    /**
     * Handlers and runnables are kept so startUpdates can resume the same loops.
     */
    fun stopUpdates() {
        timeRunnable?.let { timeHandler?.removeCallbacks(it) }
        progressRunnable?.let { progressHandler?.removeCallbacks(it) }
    }

    fun setVolume(volume: Float) {
        player?.volume = volume
        updateMuteButton()
    }

    private fun setupPlayPauseButton() {
        playerView.findViewById<ImageButton>(R.id.custom_exo_play_pause)?.apply {
            contentDescription = playerView.context.getString(R.string.button_play)
            setOnClickListener { view ->
                onPlayPauseClick(this, view)
            }

            // Keeps the button's activated state and accessibility description in step with
            // playback, and turns the polling loops on and off.
            val listener = object : Player.Listener {
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    // Update the button only while the user isn't dragging the seek bar
                    if (!isSeeking) {
                        this@apply.isActivated = isPlaying
                        this@apply.contentDescription = if (isPlaying) {
                            playerView.context.getString(R.string.button_pause)
                        } else {
                            playerView.context.getString(R.string.button_play)
                        }
                    }
                    if (isPlaying) {
                        startUpdates()
                    } else {
                        stopUpdates()
                    }
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    // Sync icon while the user isn't dragging the seek bar
                    if (!isSeeking) {
                        this@apply.isActivated = player?.isPlaying == true
                    }

                    // Rewind and reset the UI to "paused" state
                    if (playbackState == Player.STATE_ENDED) {
                        // On completion, playback is rewound to the start and left paused.
                        player?.seekTo(0)
                        player?.pause()
                        this@apply.isActivated = false
                    }
                }
            }
            playerListener = listener
            player?.addListener(listener)
        }
    }

    private fun onPlayPauseClick(button: ImageButton, view: View) {
        player?.let { p ->
            if (p.isPlaying) {
                p.pause()
            } else {
                p.play()
            }
            // Set immediately from the player's state; onIsPlayingChanged later brings the button
            // back in sync if that state changes.
            button.isActivated = p.isPlaying
        }
    }

    private fun setupSeekBar() {
        playerView.findViewById<SeekBar>(R.id.custom_exo_progress)?.apply {
            isClickable = true
            isFocusable = true

            // Refreshes the seek bar once the player becomes ready; updateProgress writes only
            // while playing.
            progressListener = object : Player.Listener {
                override fun onPlaybackStateChanged(state: Int) {
                    if (state == Player.STATE_READY) {
                        updateProgress()
                    }
                }
            }
            player?.addListener(progressListener!!)

            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        player?.let { p ->
                            val duration = p.duration
                            if (duration > 0) {
                                // Progress is treated as a percentage of the duration, e.g.
                                // progress 25 with duration 240000 ms seeks to 60000. Unknown
                                // durations (not above 0) are ignored.
                                val newPos = (duration * progress / 100)
                                p.seekTo(newPos)
                                showTimeText(newPos, duration)
                            }
                        }
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    isSeeking = true
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    isSeeking = false
                    player?.let { p ->
                        val duration = p.duration
                        if (duration > 0) {
                            // Seeks again to the final thumb position when the drag ends, using
                            // the same percentage formula; a null seekBar gives 0.
                            val newPos = (duration * (seekBar?.progress ?: 0) / 100)
                            p.seekTo(newPos)
                            showTimeText(newPos, duration)
                        }
                    }
                }
            })

            progressRunnable?.let { progressHandler?.removeCallbacks(it) }
            progressHandler = Handler(Looper.getMainLooper())
            // Reposts itself every 100 ms until removed, and only touches the UI when playing and
            // not dragging.
            progressRunnable = object : Runnable {
                override fun run() {
                    if (!isSeeking && player?.isPlaying == true) { updateProgress() }
                    progressHandler?.postDelayed(this, 100)
                }
            }
            progressHandler?.post(progressRunnable!!)
        }
    }

    private fun updateProgress() {
        playerView.findViewById<SeekBar>(R.id.custom_exo_progress)?.let { seekBar ->
            player?.let { p ->
                if (p.isPlaying) {
                    val duration = p.duration
                    val position = p.currentPosition
                    if (duration > 0) {
                        // Integer division truncates: position 90000 with duration 240000 gives
                        // 37, not 37.5.
                        val progress = (position * 100 / duration).toInt()
                        seekBar.progress = progress
                        showTimeText(position, duration)
                    }
                }
            }
        }
    }

    private fun startTimeUpdates() {
        timeRunnable?.let { timeHandler?.removeCallbacks(it) }
        timeHandler = Handler(Looper.getMainLooper())
        // Unlike the progress loop, this runs every 1000 ms whether or not the video is playing,
        // so the label stays current while paused.
        timeRunnable = object : Runnable {
            override fun run() {
                refreshTime()
                timeHandler?.postDelayed(this, 1000)
            }
        }
        timeHandler?.post(timeRunnable!!)
    }

    private fun refreshTime() {
        player?.let { p ->
            val currentPosition = p.currentPosition
            val duration = p.duration
            showTimeText(currentPosition, duration)
        }
    }

    /**
     * A duration that is not above 0, such as the player's unknown-duration value, is shown as
     * --:--.
     */
    private fun showTimeText(currentPosition: Long, duration: Long) {
        playerView.findViewById<TextView>(R.id.custom_exo_time)?.let { timeTextView ->
            if (duration > 0) {
                timeTextView.text = "${formatTime(currentPosition)} / ${formatTime(duration)}"
            } else {
                timeTextView.text = "${formatTime(currentPosition)} / --:--"
            }
        }
    }

    private fun formatTime(timeMs: Long): String {
        // Milliseconds are truncated to whole seconds, e.g. 3725000 ms formats as 1:02:05 and
        // 65000 ms as 1:05.
        val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(timeMs).toInt()
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60

        return if (hours > 0) {
            "%d:%02d:%02d".format(hours, minutes, seconds)
        } else {
            "%d:%02d".format(minutes, seconds)
        }
    }

    private fun setupMuteButton() {
        playerView.findViewById<ImageButton>(R.id.custom_exo_mute)?.apply {
            contentDescription = playerView.context.getString(R.string.button_mute)
            updateMuteButton()
            setOnClickListener { view ->
                onMuteClick(view)
            }
        }
    }

    private fun updateMuteButton() {
        playerView.findViewById<ImageButton>(R.id.custom_exo_mute)?.let {
            player?.let { p ->
                it.setBackgroundResource(if (p.volume > 0f) {
                    R.drawable.ic_volume_media_speaker_wave_2
                } else {
                    R.drawable.ic_mute_speaker_slash
                })
                it.contentDescription = if (p.volume == 0f) {
                    playerView.context.getString(R.string.button_unmute)
                } else {
                    playerView.context.getString(R.string.button_mute)
                }
            }
        }
    }

    private fun onMuteClick(view: View) {
        player?.let { p ->
            p.volume = if (p.volume > 0) 0f else InstantDetailPlayer.VOLUME_LEVEL
            updateMuteButton()
        }
    }

    private fun setupFullscreenButton() {
        playerView.findViewById<ImageButton>(R.id.custom_exo_fullscreen)?.apply {
            contentDescription = playerView.context.getString(R.string.button_full_screen)
            setOnClickListener { view -> onFullscreenClick(view) }
        }
    }

    /**
     * Does nothing without a player or URL, and does not pause playback itself.
     */
    private fun onFullscreenClick(view: View) {
        player?.let { p ->
            videoUrl?.let { url ->
                infoCallback?.invoke(
                    url,
                    p.currentPosition,
                    p.isPlaying,
                    p.volume
                )
            }
        }
    }
}
