/*
 * Ties an ExoPlayer to the lifecycle of the view's context when that context is a LifecycleOwner.
 * onStart builds a fresh player, attaches it to the PlayerView and reloads the last URL, and
 * onStop detaches it and releases it on the IO executor. prepare records the URL even when no
 * player exists, so a later onStart can pick it up. Media streams through a disk cache shared
 * within the process, and playback state changes reach onPlayerReady as a ready or not-ready flag.
 */
package com.samsung.android.game.gamehome.ui.main.util

import android.content.Context
import android.net.Uri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.PlayerView
import com.samsung.android.game.gamehome.utility.AppExecutors
import org.koin.java.KoinJavaComponent
import java.io.File

class ExoPlayerHelper(private val playerView: PlayerView) : Player.Listener,
    DefaultLifecycleObserver {

    private val appExecutors by KoinJavaComponent.inject<AppExecutors>(AppExecutors::class.java)

    private var player: ExoPlayer? = null
    /**
     * Last URL given to prepare. It is kept across onStop so that onStart can load it into the new
     * player.
     */
    private var currentVideoUrl: String? = null
    private var lifecycleOwner: LifecycleOwner? = null

    var onPlayerReady: ((isReady: Boolean) -> Unit)? = null

    init {
        val context = playerView.context
        // The player is only created in onStart. If the context is not a LifecycleOwner, the
        // player is never built here and every playback call does nothing.
        if (context is LifecycleOwner) {
            addLifeCycleObserver(context)
        }
    }

    private fun addLifeCycleObserver(lifeCycleOwner: LifecycleOwner) {
        // Detaches from any previous owner first, so the helper never observes two lifecycles at
        // once.
        removeLifeCycleObserver()
        lifecycleOwner = lifeCycleOwner
        lifeCycleOwner.lifecycle.addObserver(this)
    }


    override fun onStart(owner: LifecycleOwner) {
        initializePlayer()
        // The reloaded URL uses isAutoPlayOnStart for playWhenReady, not the flag last passed to
        // prepare.
        currentVideoUrl?.let { prepare(it, isAutoPlayOnStart) }
    }

    private fun initializePlayer() {
        // A new player is built on every onStart, because onStop released the previous one.
        player = ExoPlayer.Builder(playerView.context).build()
        player?.addListener(this)
        playerView.player = player
    }


    override fun onStop(owner: LifecycleOwner) {
        releasePlayer()
    }

    private fun releasePlayer() {
        // The fields are cleared on the calling thread before the background release, so later
        // calls see a null player and do nothing.
        val oldPlayer = player
        playerView.player = null
        player = null
        if (oldPlayer == null) return
        // Releasing the player is done off the main thread
        appExecutors.onIoThread {
            oldPlayer.removeListener(this)
            oldPlayer.stop()
            oldPlayer.release()
        }
    }


    override fun onDestroy(owner: LifecycleOwner) {
        removeLifeCycleObserver()
    }

    private fun removeLifeCycleObserver() {
        lifecycleOwner?.lifecycle?.removeObserver(this)
        lifecycleOwner = null
    }


    fun prepare(videoUrl: String, ready: Boolean) {
        currentVideoUrl = videoUrl
        // The URL is saved before this check, so a false result only skips loading now, and the
        // next onStart still tries it. A null callback lets loading go ahead.
        if (updatePlayerByAutoPlayOption?.invoke() == false) return
        val mediaSource = createMediaSource(videoUrl)
        player?.apply {
            playWhenReady = ready
            // Loops the single item and always starts muted, so unmuteVolume is needed for sound.
            repeatMode = Player.REPEAT_MODE_ONE
            muteVolume()
            setMediaSource(mediaSource)
            prepare()
        }
    }

    private fun createMediaSource(videoUrl: String): ProgressiveMediaSource {
        val context = playerView.context
        val userAgent = Util.getUserAgent(context, APPLICATION_NAME)
        // Reads check the shared cache first and fall back to HTTP with the app's user agent.
        val cacheDataSourceFactory = CacheDataSource.Factory()
            .setCache(ExoPlayerCache.getInstance(context))
            .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory().setUserAgent(userAgent))
        val mediaItem = MediaItem.fromUri(Uri.parse(videoUrl))
        return ProgressiveMediaSource.Factory(cacheDataSourceFactory)
            .createMediaSource(mediaItem)
    }

    fun muteVolume() {
        player?.volume = SOUND_OFF_VOLUME_VALUE
    }

    fun unmuteVolume() {
        player?.volume = SOUND_ON_VOLUME_VALUE
    }

    fun start() {
        player?.playWhenReady = true
    }

    fun restart() {
        player?.apply {
            seekTo(0)
            playWhenReady = true
        }
    }

    fun pause() {
        player?.playWhenReady = false
    }

    fun stop() {
        player?.stop()
    }

    fun release() {
        // Runs the same teardown as the lifecycle callbacks. It does nothing once onDestroy has
        // cleared the owner.
        lifecycleOwner?.let {
            onStop(it)
            onDestroy(it)
        }
    }

    override fun onPlaybackStateChanged(state: Int) {
        // Idle, buffering and ended all report false, so the callback fires on every state change.
        val isReady = (state == Player.STATE_READY)
        onPlayerReady?.invoke(isReady)
    }

    var isAutoPlayOnStart: Boolean = true

    var updatePlayerByAutoPlayOption: (() -> Boolean)? = null

    private object ExoPlayerCache {

        private var exoPlayerCache: androidx.media3.datasource.cache.SimpleCache? = null

        fun getInstance(context: Context): androidx.media3.datasource.cache.SimpleCache {
            if (exoPlayerCache != null) {
                return exoPlayerCache!!
            }

            // Stored in the "media" folder under the app cache directory, evicting least recently
            // used entries beyond CACHE_SIZE.
            exoPlayerCache = androidx.media3.datasource.cache.SimpleCache(
                File(context.cacheDir, CACHE_DIRECTORY_PATH),
                LeastRecentlyUsedCacheEvictor(CACHE_SIZE),
                StandaloneDatabaseProvider(context)
            )

            return exoPlayerCache!!
        }

        private const val CACHE_DIRECTORY_PATH = "media"
        /**
         * 500 * 1024 * 1024 = 524,288,000 bytes.
         */
        private const val CACHE_SIZE = 500L * 1024L * 1024L
    }

    companion object {
        private const val SOUND_ON_VOLUME_VALUE = 1f
        private const val SOUND_OFF_VOLUME_VALUE = 0f
        private const val APPLICATION_NAME = "Game Launcher"
    }

}
