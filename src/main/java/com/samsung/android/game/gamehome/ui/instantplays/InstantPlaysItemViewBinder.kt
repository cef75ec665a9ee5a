/*
 * Binds InstantGame entries into a recycler list, using the featured layout for index 1 and the
 * small layout for every other index. A full bind loads images and text, wires the click and
 * more-menu callbacks, and starts video only for the featured item; a payload bind only starts or
 * releases video and then returns. Each PlayerView keeps its ExoPlayerHelper in its tag:
 * getExoPlayerHelper creates it on first use, and releaseExoPlayer releases it and clears the tag,
 * so unbind and RELEASE payloads stop the same helper that PLAY started. Impressions and clicks
 * are logged with a position derived from dataIndex.
 */
package com.samsung.android.game.gamehome.ui.instantplays

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.media3.ui.PlayerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.InstantGameLogger
import com.samsung.android.game.gamehome.feature.FeatureKey
import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGame
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.ui.main.util.ExoPlayerHelper
import com.samsung.android.game.gamehome.util.AnimationUtil
import com.samsung.android.game.gamehome.utility.image.ImageLoader
import evvevex.lib.recyclerview.MultiItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class InstantPlaysItemViewBinder(
    settingProvider: GameLauncherSettingProvider,
    featureProvider: FeatureProvider,
    private val instantGameLogger: InstantGameLogger,
) : MultiItemViewBinder<InstantGame>() {

    companion object {
        const val INDEX_SUGGESTED_ITEM = 1

        private const val TYPE_SMALL_ITEM = 1
        private const val TYPE_SUGGESTED_ITEM = 0
        private const val PLAYER_VIEW_SHOW_ANIMATION_DURATION = 300L
        private const val PLAYER_VIEW_SHOW_ANIMATION_OFFSET = 100L
    }

    /**
     * Read once at construction, so a later change to the setting or feature flag does not affect
     * an existing binder.
     */
    private val isAutoPlay =
        settingProvider.isVideoAutoPlayEnabled &&
            featureProvider.isSupported(FeatureKey.INSTANT_PLAYS_VIDEO)

    /**
     * These callbacks start as null; while unset, taps and menu picks do nothing except click
     * logging.
     */
    var clickItem: ((InstantGame, Int, View) -> Unit)? = null
    var addShortcut: ((InstantGame, Int) -> Unit)? = null
    var goToDetail: ((InstantGame, Int) -> Unit)? = null

    override fun getViewType(data: InstantGame, index: Int): Int {
        return if (index == INDEX_SUGGESTED_ITEM) TYPE_SUGGESTED_ITEM else TYPE_SMALL_ITEM
    }

    override fun getLayoutResId(viewType: Int): Int {
        return if (viewType == TYPE_SUGGESTED_ITEM) {
            R.layout.view_instant_plays_main_featured_item
        } else {
            R.layout.view_instant_plays_main_item
        }
    }

    override fun bind(viewHolder: ViewHolder, item: InstantGame) {
        val videoView = viewHolder.get<PlayerView>(R.id.exoplayer_view)
        // A payload bind leaves the text, images and listeners from the last full bind untouched.
        // When auto play is off, payloads are ignored entirely.
        if (viewHolder.hasPayload()) {
            if (isAutoPlay) {
                when (viewHolder.getPayload<Any?>() as VideoPayloadType?) {
                    VideoPayloadType.PLAY -> {
                        getExoPlayerHelper(videoView).prepare(item.resizedVideoLandscapeUrl, true)
                    }
                    VideoPayloadType.RELEASE -> {
                        // The view is hidden before the helper is released and the tag cleared, so
                        // a later PLAY builds a fresh helper.
                        videoView.visibility = View.GONE
                        releaseExoPlayer(videoView)
                    }
                    else -> {}
                }
            }
            return
        }
        // videoView 가 처음에는 안 보이도록 초기화
        videoView.visibility = View.GONE

        val isSuggestedItem = (viewHolder.viewType == TYPE_SUGGESTED_ITEM)
        // 첫 화면에 보이는 아이템의 경우에만 자동재생 시작을 여기서 해줌.
        if (isSuggestedItem && isAutoPlay) {
            // Small items never start playback here; they play only when a PLAY payload arrives.
            getExoPlayerHelper(videoView).prepare(item.resizedVideoLandscapeUrl, true)
        }
        // set video player corner
        viewHolder.get<View>(R.id.video).clipToOutline = true
        viewHolder.get<View>(R.id.icon).let {
            ImageLoader.loadImageFromUrl(it as ImageView, item.iconUrl, R.drawable.ic_default_image)
        }
        viewHolder.get<View>(R.id.thumbnail).let {
            ImageLoader.loadImageFromUrl(it as ImageView, item.videoLandscapeThumbnailUrl)
        }
        viewHolder.get<View>(R.id.title).let {
            (it as TextView).text =
                if (isSuggestedItem) {
                    item.name
                } else {
                    if (isRankingType(item)) {
                        // For example, dataIndex 3 gives the title "1. name" and dataIndex 4 gives
                        // "2. name".
                        val ranking = viewHolder.dataIndex - 2
                        "$ranking. ${item.name}"
                    } else {
                        item.name
                    }
                }
        }
        viewHolder.get<View>(R.id.developer).let {
            (it as TextView).text = item.company
        }

        viewHolder.get<View>(R.id.more_button).also {
            setMoreButton(it, item, viewHolder.dataIndex)
        }

        viewHolder.root.setOnClickListener { view ->
            clickItem?.invoke(item, viewHolder.dataIndex, view)
            // The featured item always logs position 1; other items log dataIndex - 1, so
            // dataIndex 3 logs 2.
            logClick(
                item,
                if (viewHolder.viewType == TYPE_SUGGESTED_ITEM) {
                    INDEX_SUGGESTED_ITEM
                } else {
                    viewHolder.dataIndex - 1
                },
                "instant_main_view"
            )
        }
    }

    override fun unbind(viewHolder: ViewHolder) {
        super.unbind(viewHolder)
        val videoView = viewHolder.get<PlayerView>(R.id.exoplayer_view)
        // This releases the player when the holder is unbound, so a recycled holder starts with no
        // helper in its tag.
        releaseExoPlayer(videoView)
    }

    override fun onViewAppeared(viewHolder: ViewHolder, data: InstantGame) {
        super.onViewAppeared(viewHolder, data)
        val isSuggestedItem = viewHolder.viewType == TYPE_SUGGESTED_ITEM
        logImpression(
            data,
            if (isSuggestedItem) {
                INDEX_SUGGESTED_ITEM
            } else {
                viewHolder.dataIndex - 1
            },
            "instant_main_view"
        )
    }

    private fun getExoPlayerHelper(videoView: PlayerView): ExoPlayerHelper {
        // This reuses the helper stored in the tag if there is one. The ready callback is attached
        // only when a new helper is created.
        return (videoView.tag as? ExoPlayerHelper) ?: ExoPlayerHelper(videoView).also { helper ->
            videoView.tag = helper
            // Show the player view once the player is ready
            helper.onPlayerReady = { isReady ->
                updatePlayerView(videoView, isReady)
            }
        }
    }

    private fun updatePlayerView(videoView: PlayerView, isReady: Boolean) {
        // A not-ready signal does not hide the view again. Only a full bind or a RELEASE payload
        // hides it.
        if (!isReady) return
        videoView.visibility = View.VISIBLE

        // use delayed alpha Animation
        AnimationUtil.showAlphaAnimation(
            videoView,
            PLAYER_VIEW_SHOW_ANIMATION_DURATION,
            PLAYER_VIEW_SHOW_ANIMATION_OFFSET
        )
    }

    private fun releaseExoPlayer(videoView: PlayerView) {
        (videoView.tag as? ExoPlayerHelper)?.release()
        videoView.tag = null
    }

    private fun isRankingType(data: InstantGame): Boolean {
        // Only these two recommendation ids get numbered titles; every other id, including null,
        // shows the plain name.
        return when (data.recommendationId) {
            "RCU_GTG_USERCOUNT_GAME", "RCU_GTG_PLAYTIME_GAME" -> true
            else -> false
        }
    }


    private fun setMoreButton(view: View, instantGame: InstantGame, index: Int) {
        // The index is captured when the item is bound and passed unchanged to addShortcut and
        // goToDetail.
        view.setOnClickListener { view ->
            val context = view.context
            // A new popup is inflated on each tap and anchored to the button's end edge.
            val popupMenu = PopupMenu(context, view, Gravity.END)
            popupMenu.inflate(R.menu.menu_instant_plays_main_item)
            popupMenu.setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.menu_add -> addShortcut?.invoke(instantGame, index)
                    R.id.menu_details -> goToDetail?.invoke(instantGame, index)
                }
                // Returning true marks any menu click as handled, including ids other than the two
                // above.
                true
            }
            popupMenu.show()
        }
    }

    private fun logImpression(data: InstantGame, index: Int, screenId: String) {
        // This forwards the item's id, position, screen id and recommendation fields to the
        // logger, in the same order as logClick.
        instantGameLogger.logImpression(
            data.id,
            index,
            screenId,
            data.recommendationId,
            data.algorithmId,
            data.loopBack,
            data.abPlanId
        )
    }

    private fun logClick(data: InstantGame, index: Int, screenId: String) {
        instantGameLogger.logClick(
            data.id,
            index,
            screenId,
            data.recommendationId,
            data.algorithmId,
            data.loopBack,
            data.abPlanId
        )
    }
}
