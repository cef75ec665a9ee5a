/*
 * Binds one more-menu entry to a recycled row view. It sets the icon and title, keeps the row's
 * badge in step with the item's badge text, forwards taps to onMenuClicked, and logs a shown event
 * when certain rows appear. Badge observation is tied to the owner's lifecycle. The row remembers
 * how to detach its observer, so a reused row stops following its old item.
 */
package com.samsung.android.game.gamehome.ui.main.home.more

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.utility.PackageUtil
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class MoreMenuListViewBinder(
    val owner: LifecycleOwner
) : ItemViewBinder<MoreMenuItem>(R.layout.view_more_menu) {

    /**
     * Taps are ignored while this is null; it is read at click time, so setting it after bind
     * still works.
     */
    var onMenuClicked: ((MoreMenuType) -> Unit)? = null

    override fun bind(
        viewHolder: ViewHolder,
        menuItem: MoreMenuItem
    ) {
        viewHolder.get<ImageView>(R.id.icon).setImageResource(menuItem.iconResId)
        viewHolder.get<TextView>(R.id.text).setText(menuItem.titleResId)
        observeBadgeText(viewHolder, menuItem)
        viewHolder.get<View>(R.id.container).setOnClickListener { onMenuClicked?.invoke(menuItem.type) }
    }

    override fun onViewAppeared(viewHolder: ViewHolder, data: MoreMenuItem) {
        super.onViewAppeared(viewHolder, data)
        when (data.type) {
            MoreMenuType.GamePlugins -> BigData.logEvent(LogData.Drawer.gamePluginsShown)
            MoreMenuType.Discord -> logDiscordShownEvent(viewHolder.context)
            else -> { /* Do nothing */ }
        }
    }
    private fun observeBadgeText(viewHolder: ViewHolder, menuItem: MoreMenuItem) {
        val badgeView = viewHolder.get<TextView>(R.id.badge)
        // A row observes only its current item; drop the observer left from an earlier bind.
        (badgeView.getTag(R.id.badge) as? Runnable)?.run()

        // This clears every observer the owner has on the item, so if the same item is bound into
        // two rows, only the latest row's badge updates.
        menuItem.badgeText.apply {
            removeObservers(owner)
            val observer = Observer<String?> {
                // A null value hides the badge; any non-null text, empty included, shows it.
                if (it != null) {
                    badgeView.visibility = View.VISIBLE
                    badgeView.text = it
                    badgeView.contentDescription = badgeView.context.getString(R.string.new_content_available)
                } else {
                    badgeView.visibility = View.GONE
                }
            }
            observe(owner, observer)
            // Stored so the next bind of this row can detach this observer.
            badgeView.setTag(R.id.badge, Runnable { removeObserver(observer) })
        }
    }

    private fun logDiscordShownEvent(context: Context) {
        val isInstalled = PackageUtil.isAppInstalled(context, "com.discord")
        BigData.with(LogData.Drawer.PartnerShown)
            .put("PackageName", "com.discord")
            .put("Installed", isInstalled)
            .logEvent()
    }
}
