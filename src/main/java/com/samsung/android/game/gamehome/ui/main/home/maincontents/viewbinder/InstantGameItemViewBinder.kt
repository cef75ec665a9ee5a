/*
 * Binds one instant-game card in a recycler list: a full bind fills the thumbnail, icon, name and
 * developer text, wires the card and overflow-menu clicks, and sets a ranking badge, while a
 * payload-only bind just starts or stops the card's preview video. Playback goes through an
 * ExoPlayerHelper cached in the PlayerView's tag, so getExoPlayerHelper and releasePlayer share
 * that tag as state. The host sets the click handler and the auto-play and icon-hidden lambdas
 * after construction, and a null lambda fails each "== false" check. Clicks and impressions are
 * logged to BigData and to the injected InstantGameLogger.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.viewbinder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.media3.ui.PlayerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.InstantGameLogger
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGame
import com.samsung.android.game.gamehome.ui.basic.InstantPlaysGamePopup
import com.samsung.android.game.gamehome.ui.instantplays.InstantPlaysShortcutUtil
import com.samsung.android.game.gamehome.ui.instantplays.VideoPayloadType
import com.samsung.android.game.gamehome.ui.main.home.maincontents.model.InstantGameItem
import com.samsung.android.game.gamehome.ui.main.util.ExoPlayerHelper
import com.samsung.android.game.gamehome.util.AnimationUtil
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.utility.image.ImageLoader

import androidx.appcompat.app.AppCompatActivity

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class InstantGameItemViewBinder(
    private val instantGameLogger: InstantGameLogger,
    private val isInstantGamesVideoFeatureOn: Boolean,
) : ItemViewBinder<InstantGameItem>(R.layout.view_instant_game) {

    var onGameItemClick: ((InstantGame, View) -> Unit)? = null
    /**
     * Yields null when the setting is unknown; only an explicit false stops video in bind, and
     * only true makes the player visible in the helper callback.
     */
    var isVideoAutoPlayEnabled: (() -> Boolean?)? = null
    var isGameIconHidden: (() -> Boolean?)? = null

    override fun bind(viewHolder: ViewHolder, item: InstantGameItem) {
        val instantGame = item.instantGame
        val playerView = viewHolder.get<PlayerView>(R.id.exoplayer_view)

        // A payload bind is a partial update (PLAY or RELEASE), so this branch returns early in
        // every case and never rebinds text, images or listeners.
        if (viewHolder.hasPayload()) {
            // Hides the player and drops its helper; shared by the feature-off, auto-play-off and
            // RELEASE cases.
            fun release() {
                playerView.visibility = View.INVISIBLE
                releasePlayer(viewHolder)
            }

            if (!isInstantGamesVideoFeatureOn) {
                release()
                return
            }

            if (isVideoAutoPlayEnabled?.invoke() == false) {
                release()
                return
            }

            when (viewHolder.getPayload<VideoPayloadType>()) {
                VideoPayloadType.PLAY -> {
                    // Skips prepare when the view already has a player attached, so repeated PLAY
                    // payloads do not call prepare again.
                    if (playerView.player == null) {
                        getExoPlayerHelper(playerView).prepare(instantGame.resizedVideoLandscapeUrl, true)
                    }
                }
                VideoPayloadType.RELEASE -> release()
                else -> Unit
            }
            return
        }

        // A full bind starts with the player hidden; it becomes visible only through the helper's
        // auto-play callback after a PLAY payload.
        playerView.visibility = View.INVISIBLE

        val thumbnail = viewHolder.get<ImageView>(R.id.thumbnail)
        ImageLoader.loadImageFromUrl(thumbnail, instantGame.videoLandscapeThumbnailUrl)

        val gameIcon = viewHolder.get<ImageView>(R.id.game_icon)
        ImageLoader.loadImageFromUrl(gameIcon, instantGame.iconUrl)

        val gameName = viewHolder.get<TextView>(R.id.game_name)
        gameName.text = instantGame.name

        val developerName = viewHolder.get<TextView>(R.id.developer_name)
        developerName.text = instantGame.company

        viewHolder.root.setOnClickListener {
            onGameItemClick?.invoke(instantGame, it)
            logInstantGameClick(viewHolder, instantGame)
        }

        val moreBtn = viewHolder.get<View>(R.id.more)
        ViewUtil.applyMaterialTouchTargetSpecs(moreBtn)
        moreBtn.setOnClickListener {
            InstantPlaysGamePopup.show(moreBtn, instantGame, {
                BigData
                    .with(LogData.Main.AddGameLauncher)
                    .putPackageName(instantGame.id)
                    .put("Developer", instantGame.company)
                    .put("Position", viewHolder.dataIndex)
                    .put("Category", instantGame.recommendationId)
                    .logEvent()

                // The shortcut is added only when the icon is explicitly not hidden; a null
                // lambda, a null result or a context that is not an AppCompatActivity skips it.
                if (isGameIconHidden?.invoke() == false) {
                    val activity = moreBtn.context
                    if (activity is AppCompatActivity) {
                        InstantPlaysShortcutUtil.addShortcutToHomeScreen(activity, item.instantGame)
                    }
                }
            }, {
                BigData
                    .with(LogData.Main.InstantGameDetails)
                    .putPackageName(instantGame.id)
                    .put("Developer", instantGame.company)
                    .put("Position", viewHolder.dataIndex)
                    .put("Category", instantGame.recommendationId)
                    .logEvent()
            })
        }

        // Badges apply only to the two ranking recommendation types, and getRankingRes covers data
        // indexes 0 to 4: index 2 shows ranking_03, while index 5 makes no setImageResource call.
        if (isRankingType(instantGame)) {
            val rankingView = viewHolder.get<ImageView>(R.id.ranking)
            getRankingRes(viewHolder.getDataIndex())?.let {
                rankingView.setImageResource(it)
            }
        }
    }

    private fun isRankingType(instantGame: InstantGame): Boolean {
        return when (instantGame.recommendationId) {
            "RCU_GTG_PLAYTIME_GAME",
            "RCU_GTG_USERCOUNT_GAME" -> true
            else -> false
        }
    }

    private fun getRankingRes(ranking: Int): Int? {
        return when (ranking) {
            0 -> R.drawable.ranking_01
            1 -> R.drawable.ranking_02
            2 -> R.drawable.ranking_03
            3 -> R.drawable.ranking_04
            4 -> R.drawable.ranking_05
            else -> null
        }
    }

    // The helper is created once per player view and kept in the view's tag.
    private fun getExoPlayerHelper(playerView: PlayerView): ExoPlayerHelper {
        // The tag is read as a nullable helper, so an empty tag yields null and a new helper is
        // built and stored.
        var exoPlayerHelper = playerView.tag as ExoPlayerHelper?
        if (exoPlayerHelper == null) {
            exoPlayerHelper = ExoPlayerHelper(playerView)
            playerView.tag = exoPlayerHelper
            exoPlayerHelper.onPlayerReady = { playerReady ->
                updatePlayerView(playerView, playerReady)
            }
            // Returns whether playback may show: true makes the view visible, an explicit false
            // hides it, and a null setting returns false without changing visibility.
            exoPlayerHelper.updatePlayerByAutoPlayOption = {
                val isVideoAutoPlay = isVideoAutoPlayEnabled?.invoke()
                if (isVideoAutoPlay == true) {
                    playerView.visibility = View.VISIBLE
                    true
                } else {
                    if (isVideoAutoPlay == false) {
                        playerView.visibility = View.INVISIBLE
                    }
                    false
                }
            }
        }
        return exoPlayerHelper!!
    }

    private fun updatePlayerView(playerView: PlayerView, playerReady: Boolean) {
        // A ready player is reset to full alpha and then run through the alpha show animation; a
        // player that is not ready is made fully transparent.
        if (playerReady) {
            playerView.alpha = 1.0f
            AnimationUtil.showAlphaAnimation(
                playerView,
                PLAYER_VIEW_SHOW_ANIMATION_DURATION,
                PLAYER_VIEW_SHOW_ANIMATION_OFFSET
            )
        } else {
            playerView.alpha = 0.0f
        }
    }

    override fun unbind(viewHolder: ViewHolder) {
        super.unbind(viewHolder)
        // Releasing here stops a recycled holder from keeping the previous game's player.
        releasePlayer(viewHolder)
    }

    private fun releasePlayer(viewHolder: ViewHolder) {
        val playerView = viewHolder.get<PlayerView>(R.id.exoplayer_view)
        getExoPlayerHelper(playerView).release()
        // Clearing the tag makes the next getExoPlayerHelper call build a new helper; when no
        // helper was cached, the call above creates one just to release it.
        playerView.setTag(null)
    }

    override fun onViewAppeared(viewHolder: ViewHolder, data: InstantGameItem) {
        super.onViewAppeared(viewHolder, data)
        logInstantGameImpression(viewHolder, data.instantGame)
    }

    private fun logInstantGameClick(viewHolder: ViewHolder, instantGame: InstantGame) {
        //Main.InstantGame
        val videoAutoPlayEnabled = isVideoAutoPlayEnabled?.invoke()
        // Maps the three-state setting to "Y", "N" or null; with the lambda unset, VideoAutoPlay
        // is logged as null.
        val videoAutoPlayEnabledString = if (videoAutoPlayEnabled != null) {
            if (videoAutoPlayEnabled) "Y" else "N"
        } else {
            null
        }

        BigData
            .with(LogData.Main.InstantGame)
            .putPackageName(instantGame.id)
            .put("Developer", instantGame.company)
            .put("Position", viewHolder.getDataIndex())
            .put("Category", instantGame.recommendationId)
            .put("VideoAutoPlay", videoAutoPlayEnabledString)
            .logEvent()

        //InstantGame External Log
        instantGameLogger.logClick(
            instantGame.id,
            viewHolder.getDataIndex() + 1,
            "main_view",
            instantGame.recommendationId,
            instantGame.algorithmId,
            instantGame.loopBack,
            instantGame.abPlanId
        )
    }

    /**
     * Like the click log, the external logger takes a one-based position, so data index 0 is sent
     * as 1.
     */
    private fun logInstantGameImpression(viewHolder: ViewHolder, instantGame: InstantGame) {
        instantGameLogger.logImpression(
            instantGame.id,
            viewHolder.getDataIndex() + 1,
            "main_view",
            instantGame.recommendationId,
            instantGame.algorithmId,
            instantGame.loopBack,
            instantGame.abPlanId
        )
    }

    companion object {
        /**
         * Both values are passed to AnimationUtil.showAlphaAnimation when a ready player is faded
         * in.
         */
        private const val PLAYER_VIEW_SHOW_ANIMATION_DURATION = 300L
        private const val PLAYER_VIEW_SHOW_ANIMATION_OFFSET = 300L
    }

}
