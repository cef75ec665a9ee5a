/*
 * Binds a GalaxyRankingItem into a list row by filling the icon, name, company and rank, and by
 * making a row click open the detail screen. It also observes the item's install LiveData so the
 * button switches between play and download. Clicks and impressions log analytics events whose
 * type depends on isInVariousThemePage, and outside that page they also send promotion events. A
 * row that appears may play a one-time delayed press ripple. Play taps on installed games go to
 * the onItemClicked callback, which the owner sets.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.galaxyranking

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.TooltipCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.ui.main.detail.DetailActivity
import com.samsung.android.game.gamehome.utility.IntentUtil
import com.samsung.android.game.gamehome.utility.ToastUtil
import com.samsung.android.game.gamehome.utility.extension.playPressEffect
import com.samsung.android.game.gamehome.utility.image.ImageLoader
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder
import com.samsung.android.view.semSetHoverPopupType

class GalaxyRankingItemViewBinder : ItemViewBinder<GalaxyRankingItem>(R.layout.view_common_icon_in_list) {

    override fun bind(viewHolder: ViewHolder, item: GalaxyRankingItem) {
        val context = viewHolder.root.context
        val packageName = item.packageName
        val gameName = item.gameName
        val companyName = item.companyName
        val iconUrl = item.iconUrl
        val storeLink: String = item.storeLink
        val rank = item.rank

        // Logs the click first, then opens the detail screen with the full GroupGameInfo rather
        // than the copied fields.
        viewHolder.get<View>(R.id.common_theme_item_layout).setOnClickListener {
            sendGoToGameDetailLogEvent(item)
            DetailActivity.startActivity(context, item.groupGameInfo)
        }

        val icon = viewHolder.get<ImageView>(R.id.icon)
        ImageLoader.loadImageFromUrl(icon, iconUrl)
        viewHolder.get<View>(R.id.title).apply {
            (this as TextView).text = gameName
        }
        viewHolder.get<View>(R.id.company).apply {
            (this as TextView).text = companyName
        }
        viewHolder.get<TextView>(R.id.rank).apply {
            setRankView(this, rank)
        }

        // The row's context must be a LifecycleOwner, or this cast throws ClassCastException.
        val lifecycleOwner = context as LifecycleOwner
        // Rebinding the same item would otherwise stack another observer on its LiveData for this
        // owner. Removing them first keeps one observer per item and owner.
        item.isAppInstalled.removeObservers(lifecycleOwner)
        // Each change of install status redraws the button and replaces its click listener, so the
        // listener always acts on the latest appInstalled value.
        item.isAppInstalled.observe(lifecycleOwner, Observer { appInstalled ->
            viewHolder.get<ImageButton>(R.id.download).apply {
                updateRankingItemDownloadButton(this, appInstalled, gameName)
                setOnClickListener { view ->
                    downloadButtonAction(view, packageName, storeLink, item, appInstalled)
                }
            }
        })
    }

    /**
     * In the theme page this logs GalaxyRanking.GameDetails. Elsewhere it also sends a promotion
     * click and logs Themelists.GameDetails. Both events carry the package name and the group
     * title as ThemeName.
     */
    private fun sendGoToGameDetailLogEvent(item: GalaxyRankingItem) {
        val event = if (item.isInVariousThemePage) {
            LogData.GalaxyRanking.GameDetails
        } else {
            sendGrowthClickLogEvent(item)
            LogData.Themelists.GameDetails
        }
        BigData.with(event)
                .putPackageName(item.packageName)
                .put("ThemeName", item.groupTitle)
                .logEvent()
    }

    private fun sendGrowthClickLogEvent(item: GalaxyRankingItem) {
        if (!item.isInVariousThemePage) {
            BigData.sendPromotionClickEvent(
                "LIST_ITEM_KEY", "list", item.packageName, 0,
                null, null, null
            )
        }
    }

    private fun setRankView(rankView: TextView, rank: Int) {
        // A rank of -1 hides the view. Any other value, including 0, is shown as its number, so
        // rank 3 shows "3".
        if (rank != -1) {
            rankView.visibility = View.VISIBLE
            rankView.text = rank.toString()
        } else {
            rankView.visibility = View.GONE
        }
    }

    /**
     * Called with the button view and the package name when an installed game's button is tapped.
     * If it is null, the tap only logs.
     */
    var onItemClicked: ((View, String) -> Unit)? = null

    companion object {
        /**
         * Delay in milliseconds before the press ripple plays on a row that has just appeared.
         */
        private const val DELAY_FOR_FEEDBACK = 500L
    }

    /**
     * Picks the play or download icon and builds a label of the form game name, space, open or
     * download text. That label is used as both the content description and the tooltip.
     */
    internal fun updateRankingItemDownloadButton(
        imageButton: ImageButton,
        isInstalledGame: Boolean,
        gameName: String
    ) {
        val contentDescription: String
        if (isInstalledGame) {
            imageButton.setImageResource(R.drawable.galaxy_ranking_play)
            contentDescription =
                gameName + " " + imageButton.context.getString(R.string.common_item_open)
        } else {
            imageButton.setImageResource(R.drawable.galaxy_ranking_download)
            contentDescription =
                gameName + " " + imageButton.context.getString(R.string.common_item_download)
        }
        imageButton.contentDescription = contentDescription
        imageButton.semSetHoverPopupType(0)
        TooltipCompat.setTooltipText(imageButton, contentDescription)
    }

    internal fun downloadButtonAction(
            view: View,
            packageName: String,
            storeLink: String,
            item: GalaxyRankingItem,
            isAppInstalled: Boolean
    ) {
        val context = view.context
        if (isAppInstalled) {
            sendDownloadButtonPlayLogEvent(item)
            onItemClicked?.invoke(view, packageName)
        } else {
            val uri =
                Uri.parse(if (storeLink.isEmpty()) "market://details?id=$packageName" else storeLink)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // If no activity can handle the URI, a toast is shown and the method returns without
            // logging the install event.
            if (!IntentUtil.canResolve(context, intent)) {
                ToastUtil.showToast(context, R.string.app_not_available)
                return
            }
            sendDownloadButtonInstallLogEvent(item)
            context.startActivity(intent)
        }
    }

    private fun sendDownloadButtonInstallLogEvent(item: GalaxyRankingItem) {
        val event =
            if (item.isInVariousThemePage) LogData.GalaxyRanking.DownloadGame else LogData.Themelists.DownloadGame
        BigData.with(event)
                .putPackageName(item.packageName)
                .put("ThemeName", item.groupTitle)
                .logEvent()
    }

    private fun sendDownloadButtonPlayLogEvent(item: GalaxyRankingItem) {
        val event =
            if (item.isInVariousThemePage) LogData.GalaxyRanking.PlayGame else LogData.Themelists.PlayGame
        BigData.with(event)
                .putPackageName(item.packageName)
                .put("ThemeName", item.groupTitle)
                .logEvent()
    }

    /**
     * Logs an impression each time the row appears. The ripple is only tried outside the theme
     * page.
     */
    override fun onViewAppeared(viewHolder: ViewHolder, item: GalaxyRankingItem) {
        sendIconImpressionLogEvent(item)
        if (!item.isInVariousThemePage) tryApplyRippleEffect(viewHolder, item)
        super.onViewAppeared(viewHolder, item)
    }

    private fun sendIconImpressionLogEvent(item: GalaxyRankingItem) {
        val viewContentLogEvent: LogData.Event
        if (item.isInVariousThemePage) {
            viewContentLogEvent = LogData.GalaxyRanking.RankingIconShown
        } else {
            sendGrowthImpressionLogEvent(item)
            viewContentLogEvent = LogData.Themelists.RankingIconShown
        }
        BigData.with(viewContentLogEvent)
                .putPackageName(item.packageName)
                .put("ThemeName", item.groupTitle)
                .logEvent()
    }

    private fun sendGrowthImpressionLogEvent(item: GalaxyRankingItem) {
        if (!item.isInVariousThemePage) {
            BigData.sendPromotionImpressionEvent(
                "LIST_ITEM_KEY", "list", item.packageName, 0,
                null, null
            )
        }
    }

    /**
     * Only when isItemFeedbackNeeded is set, this waits 500 ms, plays the press effect on the
     * row's foreground and clears the flag, so the ripple runs once per item. If the foreground is
     * null, the flag stays set and the ripple is tried again the next time the row appears.
     */
    private fun tryApplyRippleEffect(viewHolder: ViewHolder, item: GalaxyRankingItem) {
        if (item.isItemFeedbackNeeded) {
            viewHolder.root.postDelayed({
                val itemView = viewHolder.root
                itemView.foreground?.let {
                    it.playPressEffect()
                    item.isItemFeedbackNeeded = false
                }
            }, DELAY_FOR_FEEDBACK)
        }
    }
}
