/*
 * Binds a video item into a recycled row by setting the title, loading the thumbnail and preparing
 * a player through an ExoPlayerHelper that is stored in the PlayerView's tag. A recycled view
 * reuses that helper until unbind releases it and clears the tag. Auto-play is decided once, when
 * the binder is built, from the mobile-data setting and feature support. When auto-play is off,
 * the first tap on play across all rows shows a data warning toast. The player view is shown with
 * a fade only when the helper reports it is ready.
 */
package com.samsung.android.game.gamehome.ui.instantplays.detail

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.media3.ui.PlayerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.feature.FeatureKey
import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.ui.main.util.ExoPlayerHelper
import com.samsung.android.game.gamehome.util.AnimationUtil
import com.samsung.android.game.gamehome.utility.ToastUtil
import com.samsung.android.game.gamehome.utility.image.ImageLoader

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class VideoPlayerViewBinder(
    settingProvider: GameLauncherSettingProvider,
    featureProvider: FeatureProvider,
) : ItemViewBinder<InstantPlaysVideo>(R.layout.view_video_player) {

    /**
     * Both conditions must hold, and since this is a val, a setting change after construction is
     * not seen by this binder.
     */
    private val isAutoPlay: Boolean =
        settingProvider.isAutoPlayVideosUsingMobileData() && featureProvider.isSupported(FeatureKey.INSTANT_PLAYS_VIDEO)
    /**
     * Shared by every row this binder binds, so the warning appears at most once per binder, not
     * once per video.
     */
    private var isDataWarningToastShown = false

    override fun bind(viewHolder: ViewHolder, item: InstantPlaysVideo) {
        viewHolder.get<TextView>(R.id.title).setText(R.string.detail_game_video)

        viewHolder.get<View>(R.id.video_layout).clipToOutline = true

        val imageView = viewHolder.get<View>(R.id.thumbnail) as ImageView
        ImageLoader.loadImageFromUrl(imageView, item.thumbnail)

        val exoPlayer = viewHolder.get<PlayerView>(R.id.exoplayer_view)

        val playButton = exoPlayer.findViewById<View>(R.id.exo_play)
        // Returning false leaves the touch unconsumed, so the play button still handles the tap as
        // usual.
        playButton.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                if (!isAutoPlay && !isDataWarningToastShown) {
                    ToastUtil.showToast(exoPlayer.context, R.string.detail_data_warning)
                    isDataWarningToastShown = true
                }
            }
            false
        }

        exoPlayer.player?.release() // Release old instance if exists
        getExoPlayerHelper(exoPlayer).prepare(item.url, isAutoPlay)
    }

    /**
     * Reuses the helper held in the view's tag, or creates one, stores it there and wires its
     * readiness callback to updatePlayerView.
     */
    private fun getExoPlayerHelper(playerView: PlayerView): ExoPlayerHelper {
        return (playerView.tag as? ExoPlayerHelper) ?: ExoPlayerHelper(playerView).apply {
            playerView.tag = this
            onPlayerReady = { playerReady ->
                updatePlayerView(playerView, playerReady)
            }
            isAutoPlayOnStart = false
        }
    }

    /**
     * A not-ready callback changes nothing, so an earlier reveal is not undone.
     */
    private fun updatePlayerView(playerView: PlayerView, playerReady: Boolean) {
        if (playerReady) {
            playerView.visibility = View.VISIBLE
            AnimationUtil.showAlphaAnimation(
                playerView,
                PLAYER_VIEW_SHOW_ANIMATION_DURATION,
                PLAYER_VIEW_SHOW_ANIMATION_OFFSET
            )
        }
    }

    override fun unbind(viewHolder: ViewHolder) {
        super.unbind(viewHolder)
        releaseExoPlayer(viewHolder.get(R.id.exoplayer_view))
    }

    /**
     * Clearing the tag makes the next bind create a fresh helper instead of reusing a released
     * one.
     */
    private fun releaseExoPlayer(playerView: PlayerView) {
        (playerView.tag as? ExoPlayerHelper)?.release()
        playerView.tag = null
    }

    companion object {
        private const val PLAYER_VIEW_SHOW_ANIMATION_DURATION: Long = 300
        private const val PLAYER_VIEW_SHOW_ANIMATION_OFFSET: Long = 100
    }
}
