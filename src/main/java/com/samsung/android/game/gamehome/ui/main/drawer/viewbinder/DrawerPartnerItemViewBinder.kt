/*
 * Binds one partner app tile: a badge fed by the item's LiveData, then an icon, a name and a click
 * action. A GalaxyStore partner takes its label and icon from the first vending package and opens
 * the store's game tab. Any other partner loads its icon from a URL. On tap it opens an in-app
 * Discord screen for the Discord package, and otherwise the app's launch intent or its link. Taps
 * on non-store partners are logged with package, link, install state and position.
 */
package com.samsung.android.game.gamehome.ui.main.drawer.viewbinder

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.define.HardCodingAppList
import com.samsung.android.game.gamehome.discord.ui.main.DiscordMainActivity
import com.samsung.android.game.gamehome.settings.gamelauncher.entity.PartnerApp
import com.samsung.android.game.gamehome.settings.gamelauncher.entity.PartnerType
import com.samsung.android.game.gamehome.utility.GalaxyStoreUtil
import com.samsung.android.game.gamehome.utility.IntentUtil
import com.samsung.android.game.gamehome.utility.PackageUtil
import com.samsung.android.game.gamehome.utility.image.ImageLoader

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class DrawerPartnerItemViewBinder : ItemViewBinder<PartnerApp>(R.layout.view_drawer_partner_menu_item) {
    override fun bind(viewHolder: ViewHolder, data: PartnerApp) {
        bindBadge(viewHolder, data)

        val context = viewHolder.context
        val root = viewHolder.root
        val iconView = viewHolder.get<ImageView>(R.id.partner_icon)
        val nameView = viewHolder.get<TextView>(R.id.partner_name)

        if(data.type == PartnerType.GalaxyStore) {
            bindGalaxyStorePartner(context, root, iconView, nameView)
        } else {
            ImageLoader.loadImageFromUrl(iconView, data.iconUrl)
            nameView.text = data.appName
            root.setOnClickListener {
                // This package opens an in-app activity instead of the external app or its link.
                if(data.packageName == "com.discord") {
                    startDiscordMainActivity(context)
                } else {
                    getResolvableIntent(context, data)?.let { intent ->
                        context.startActivity(intent)
                    }
                }
                // Runs even when no intent could be started, so every tap on a non-store partner
                // is logged.
                sendPartnerAppClickEventLog(viewHolder, data)
            }
        }
    }

    /**
     * Shows the badge text held now and, when the context is a LifecycleOwner, keeps following
     * later values. A Runnable stored in the view's tag removes the observer added by the previous
     * bind. Without it, a recycled view would keep receiving badge updates from the partner it
     * showed before.
     */
    private fun bindBadge(
        viewHolder: ViewHolder,
        data: PartnerApp,
    ) {
        val context = viewHolder.context
        val view = viewHolder.get<TextView>(R.id.badge_text)

        val updateBadge = { text: String? ->
            if (text == null) {
                view.visibility = View.GONE
            } else {
                view.visibility = View.VISIBLE
                view.text = text
            }
        }
        updateBadge(data.getBadgeText().value)

        (view.getTag(R.id.badge_text) as? Runnable)?.run()
        view.setTag(R.id.badge_text, null)
        if (context is LifecycleOwner) {
            val badgeText = data.getBadgeText()
            val observer = Observer<String?> { updateBadge(it) }
            badgeText.observe(context, observer)
            view.setTag(R.id.badge_text, Runnable { badgeText.removeObserver(observer) })
        }
    }

    @Suppress("SameReturnValue")
    private fun getResolvableIntent(context: Context, data: PartnerApp): Intent? {
        val packageTntent =
            context.packageManager?.getLaunchIntentForPackage(data.packageName)
        if (packageTntent != null && IntentUtil.canResolve(context, packageTntent)) {
            return packageTntent
        }
        val urlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(data.link))
        if (IntentUtil.canResolve(context, urlIntent)) {
            return urlIntent
        }

        return null
    }

    private fun startDiscordMainActivity(context: Context) {
        val intent = Intent(context, DiscordMainActivity::class.java)
        if(IntentUtil.canResolve(context, intent)) {
            context.startActivity(intent)
        }
    }

    private fun bindGalaxyStorePartner(
        context: Context,
        rootView: View,
        iconView: ImageView,
        nameView: TextView
    ) {
        // An empty galaxyStoreVending list binds nothing, leaving the icon, name and click
        // listener as they were.
        HardCodingAppList.galaxyStoreVending.firstOrNull()?.let {
            val label = PackageUtil.getLabel(context, it)
            ImageLoader.loadAppIcon(iconView, it)
            nameView.text = label
            rootView.setOnClickListener {
                val intent = GalaxyStoreUtil.intentToGoGameTab
                if(IntentUtil.canResolve(context, intent)) {
                    context.startActivity(intent)
                }
                // Logged whether or not the store could be opened.
                BigData.logEvent(LogData.Drawer.GalaxyStore)
            }
        }
    }

    private fun sendPartnerAppClickEventLog(
        viewHolder: ViewHolder,
        data: PartnerApp,
    ) {
        val affiliateName = data.packageName
        // Install state and dataIndex are read at tap time, so installing or removing the app
        // between taps changes the logged value.
        val isInstalledYN = if(PackageUtil.isAppInstalled(viewHolder.context, data.packageName)) {
            "Y"
        } else {
            "N"
        }
        val position = viewHolder.dataIndex

        BigData.with(LogData.Drawer.PartnerClicked)
            .putPackageName(affiliateName)
            .putLink(data.link)
            .put("Installed", isInstalledYN)
            .put("Position", position).logEvent()

        BigData.sendPromotionClickEvent(
            "PARTNER_KEY",
            "main",
            affiliateName,
            position,
            data.link,
            null,
            null
        )
    }
}
