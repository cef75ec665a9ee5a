/*
 * Binds a game video row: it sets the title, loads the thumbnail, and prepares playback for the
 * item's URL through an ExoPlayerHelper kept in the PlayerView's tag. Each bind releases any
 * player still on the view, then reuses or creates the helper. Unbind releases that helper and
 * clears the tag, so the next bind builds a new one. When the helper reports it is ready, the
 * player view fades in.
 */
package com.samsung.android.game.gamehome.ui.instantplays.detail.viewbinder

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.media3.ui.PlayerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.ui.instantplays.detail.model.InstantPlaysVideo
import com.samsung.android.game.gamehome.ui.main.util.ExoPlayerHelper
import com.samsung.android.game.gamehome.util.AnimationUtil
import com.samsung.android.game.gamehome.utility.ToastUtil
import com.samsung.android.game.gamehome.utility.image.ImageLoader
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class VideoPlayerViewBinder(
    settingProvider: GameLauncherSettingProvider
) : ItemViewBinder<InstantPlaysVideo>(R.layout.view_video_player) {

    /**
     * Read once at construction, so a later change to the setting does not reach this binder.
     */
    private val isAutoPlay = settingProvider.isAutoPlayVideosUsingMobileData()
    /**
     * Shared by every row this binder binds, so the warning shows at most once per binder
     * instance.
     */
    private var isDataWarningToastShown = false

    override fun bind(viewHolder: ViewHolder, item: InstantPlaysVideo) {
        viewHolder.get<TextView>(R.id.title).setText(R.string.detail_game_video)

        viewHolder.get<View>(R.id.video_layout).apply {
            clipToOutline = true
        }

        viewHolder.get<View>(R.id.thumbnail).let {
            ImageLoader.loadImageFromUrl(it as ImageView, item.thumbnail)
        }

        viewHolder.get<PlayerView>(R.id.exoplayer_view).apply {
            // Warn once about mobile data usage when playback is started manually
            findViewById<View>(R.id.exo_play).setOnTouchListener { _, motion ->
                if (motion.action == MotionEvent.ACTION_UP &&
                    !isAutoPlay && !isDataWarningToastShown) {
                    ToastUtil.showToast(context, R.string.detail_data_warning)
                    isDataWarningToastShown = true
                }
                // Returning false leaves the touch unconsumed, so the play button still handles
                // it.
                false
            }
            // Drops the player left from an earlier bind of this recycled view before the new URL
            // is prepared.
            player?.release()
            getExoPlayerHelper(this).let {
                it.prepare(item.url, isAutoPlay)
            }
        }
    }

    override fun unbind(viewHolder: ViewHolder) {
        super.unbind(viewHolder)
        viewHolder.get<View>(R.id.exoplayer_view).let {
            releaseExoPlayer(it as PlayerView)
        }
    }

    private fun getExoPlayerHelper(playerView: PlayerView): ExoPlayerHelper {
        // On the first call it creates the helper, wires the readiness callback and turns off
        // isAutoPlayOnStart; later calls reuse it until unbind clears the tag.
        return (playerView.tag as? ExoPlayerHelper) ?: ExoPlayerHelper(playerView).also {
            playerView.tag = it
            it.onPlayerReady = { isReady ->
                updatePlayerView(playerView, isReady)
            }
            it.isAutoPlayOnStart = false
        }
    }

    private fun updatePlayerView(playerView: PlayerView, isReady: Boolean) {
        // A not-ready report leaves the view as it is.
        if (isReady) {
            playerView.visibility = View.VISIBLE
            val duration: Long = PLAYER_VIEW_SHOW_ANIMATION_DURATION
            val offset: Long = PLAYER_VIEW_SHOW_ANIMATION_OFFSET

            AnimationUtil.showAlphaAnimation(playerView, duration, offset, false)
        }
    }

    private fun releaseExoPlayer(playerView: PlayerView) {
        (playerView.tag as? ExoPlayerHelper)?.release()
        playerView.tag = null
    }

    companion object {
        private const val PLAYER_VIEW_SHOW_ANIMATION_DURATION = 300L
        private const val PLAYER_VIEW_SHOW_ANIMATION_OFFSET = 100L
    }
}
