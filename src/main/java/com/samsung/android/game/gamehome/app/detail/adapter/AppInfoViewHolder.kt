/*
 * Fills the app information row of a detail list from a DetailAppInfo. It picks one of three
 * layouts, based on whether the package is on the device and on the item's game type. bind casts
 * the item and passes it to bindInfo. bindInfo first sets the header button and the play-data
 * banner, then the type text, then re-anchors the type label and shows or hides the version,
 * install-time, size and privacy-policy rows. Each bind of a DetailAppInfo rewrites the visibility
 * of every one of these rows, so a recycled holder keeps no row visibility from its previous item.
 */
package com.samsung.android.game.gamehome.app.detail.adapter

import com.samsung.android.game.gamehome.app.detail.DetailActions
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.detail.DetailFragment
import com.samsung.android.game.gamehome.app.detail.model.DetailAppInfo
import com.samsung.android.game.gamehome.app.detail.model.DetailInfo
import com.samsung.android.game.gamehome.app.extension.getDimensionPixelSizeOf
import com.samsung.android.game.gamehome.app.extension.getStringOf
import com.samsung.android.game.gamehome.app.recyclerview.viewholder.BindingViewHolder
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.databinding.DetailAppInfoItemViewBinding
import com.samsung.android.game.gamehome.util.TimeFormatter
import com.samsung.android.game.gamehome.utility.DeviceType
import com.samsung.android.game.gamehome.utility.PackageUtils

class AppInfoViewHolder(parent: ViewGroup, private val detailActions: DetailActions) :
    BindingViewHolder<DetailAppInfoItemViewBinding>(Factory.inflate(parent)) {

    /**
     * Typed view of the base class binding. The cast holds because the constructor always passes a
     * DetailAppInfoItemViewBinding.
     */
    private val itemBinding: DetailAppInfoItemViewBinding
        get() = binding as DetailAppInfoItemViewBinding

    companion object Factory {
        /**
         * Inflates without attaching to parent, because RecyclerView adds the item view itself.
         */
        fun inflate(parent: ViewGroup): DetailAppInfoItemViewBinding {
            return DetailAppInfoItemViewBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        }
    }

    override fun bind(item: Any?) {
        // A null or non-DetailInfo item throws here. Other DetailInfo subtypes are ignored by
        // bindInfo.
        bindInfo(item as DetailInfo)
    }

    private fun bindInfo(info: DetailInfo) {
        // Any other DetailInfo kind returns here, leaving the views as they were last bound.
        if (info !is DetailAppInfo) return

        val context = itemBinding.root.context
        // Whether the package is present on the device outranks the item's gameType when choosing
        // the layout below.
        val isInstalled = PackageUtils.isPackageInstalled(context, info.packageName)

        bindInfoButton(info, isInstalled)
        bindPlayData(info)

        itemBinding.labelType.visibility = View.VISIBLE
        // There are three outcomes. If the package is present, the row shows the app label and
        // full details. If it is absent but typed INSTALLED, the row shows the app label with
        // every detail row hidden. If it is absent with any other type, the row shows the cloud or
        // web label and only the privacy policy.
        when {
            isInstalled -> {
                itemBinding.type.text = itemBinding.getStringOf(R.string.detail_type_app)
                updateTypeConstraints(showAbove = true)
                // Runs after updateTypeConstraints, so the installed top-margin dimension set
                // there stays in effect.
                bindInstalledState(info, true)
            }
            else -> {
                itemBinding.type.text = info.gameType.typeLabel()
                when {
                    info.gameType == GameType.INSTALLED -> {
                        updateTypeConstraints(showAbove = true)
                        // Runs after updateTypeConstraints, so the fixed 20dp top margin in
                        // bindInstalledState replaces the dimension margin just set.
                        bindInstalledState(info, false)
                    }
                    else -> {
                        updateTypeConstraints(showAbove = false)
                        bindNotInstalledState(info)
                    }
                }
            }
        }
    }

    /**
     * Any GameType value other than the three listed gives an empty string, so the type text is
     * blank while labelType stays visible.
     */
    private fun GameType.typeLabel(): String = when (this) {
        GameType.INSTALLED -> itemBinding.getStringOf(R.string.detail_type_app)
        GameType.IP2 -> itemBinding.getStringOf(R.string.detail_type_cloud_game)
        GameType.IP1 -> itemBinding.getStringOf(R.string.detail_type_web_game)
        else -> ""
    }

    private fun bindInstalledState(info: DetailAppInfo, isInstalled: Boolean) {
        with(itemBinding) {
            if (isInstalled) {
                labelVersion.visibility = View.VISIBLE
                labelInstalled.visibility = View.VISIBLE
                labelSize.visibility = View.VISIBLE
                labelPrivacyPolicy.visibility = View.GONE

                version.visibility = View.VISIBLE
                version.text = info.versionName

                installed.visibility = View.VISIBLE
                installed.text = TimeFormatter.formatDate(info.installedTime)

                size.visibility = View.VISIBLE
                size.text = TimeFormatter.formatSize(root.context, info.fileSize)

                privacyPolicy.visibility = View.GONE
            } else {
                labelVersion.visibility = View.GONE
                labelInstalled.visibility = View.GONE
                labelSize.visibility = View.GONE
                labelPrivacyPolicy.visibility = View.GONE

                version.visibility = View.GONE
                installed.visibility = View.GONE
                size.visibility = View.GONE
                privacyPolicy.visibility = View.GONE

                // Converts 20dp to pixels using the screen density, then truncates. For example,
                // density 3.0 gives 60f, which becomes 60 px.
                val margin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 20f, root.context.resources.displayMetrics
                ).toInt()
                val lp = labelType.layoutParams as ViewGroup.MarginLayoutParams
                lp.topMargin = margin
                labelType.layoutParams = lp
            }
        }
    }

    private fun bindPlayData(info: DetailAppInfo) {
        when {
            // The banner text differs between tablet and phone. When the banner is hidden, its
            // text is left unchanged.
            info.isUserData -> {
                itemBinding.dataInfoLayout.root.visibility = View.VISIBLE

                itemBinding.dataInfoLayout.dataInfoText.text =
                    if (DeviceType.isTablet(itemBinding.root.context)) {
                        itemBinding.getStringOf(R.string.detail_your_play_data_tablet)
                    } else {
                        itemBinding.getStringOf(R.string.detail_your_play_data_phone)
                    }
            }
            else -> {
                itemBinding.dataInfoLayout.root.visibility = View.GONE
            }
        }
    }
    private fun bindInfoButton(info: DetailAppInfo, isInstalled: Boolean) {
        with(itemBinding.header) {
            title.text = title.context.getString(R.string.detail_information)
            when {
                // The open button appears only when the type is INSTALLED and the package is
                // actually present, so launchGame never gets an absent package.
                info.gameType == GameType.INSTALLED && isInstalled -> {
                    buttonLayout.visibility = View.VISIBLE
                    // Each bind replaces the listener, so a click launches the package of the most
                    // recently bound item.
                    buttonLayout.setOnClickListener { detailActions.launchGame(info.packageName) }
                }
                else -> buttonLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Shows the privacy policy row in place of version, install time and size. labelType's anchor
     * and margin are left to updateTypeConstraints.
     */
    private fun bindNotInstalledState(info: DetailAppInfo) {
        with(itemBinding) {
            labelVersion.visibility = View.GONE
            labelInstalled.visibility = View.GONE
            labelSize.visibility = View.GONE
            labelPrivacyPolicy.visibility = View.VISIBLE

            version.visibility = View.GONE
            installed.visibility = View.GONE
            size.visibility = View.GONE

            privacyPolicy.visibility = View.VISIBLE
            privacyPolicy.text = info.privacyPolicy
        }
    }

    /**
     * Anchors the type label below labelSize when installed rows are shown, or below the header root
     * otherwise, each with its own top margin. The params are reassigned so the view applies the
     * change.
     */
    private fun updateTypeConstraints(showAbove: Boolean) {
        val layoutParams = itemBinding.labelType.layoutParams
        // If labelType's parent does not supply ConstraintLayout params, the anchor and margin are
        // left unchanged.
        if (layoutParams is ConstraintLayout.LayoutParams) {
            if (showAbove) {
                layoutParams.topToBottom = itemBinding.labelSize.id
                layoutParams.topMargin =
                    itemBinding.getDimensionPixelSizeOf(
                        R.dimen.detail_app_info_type_margin_top_installed
                    )
            } else {
                layoutParams.topToBottom = itemBinding.header.root.id
                layoutParams.topMargin =
                    itemBinding.getDimensionPixelSizeOf(
                        R.dimen.detail_app_info_type_margin_top_cloud
                    )
            }
            itemBinding.labelType.layoutParams = layoutParams
        }
    }
}
