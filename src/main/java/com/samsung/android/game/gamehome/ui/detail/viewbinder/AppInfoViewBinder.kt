/*
 * Binds the app info card of a detail screen. It shows a clickable button row that passes the
 * package name to onClickAppInfo and sets the card title. It then fills the container with label
 * and value rows for version, install date and size, each formatted through FormatUtil and added
 * by the addChildView extension.
 */
package com.samsung.android.game.gamehome.ui.detail.viewbinder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.domain.data.PackageInfo
import com.samsung.android.game.gamehome.util.FormatUtil
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class AppInfoViewBinder : ItemViewBinder<PackageInfo>(R.layout.view_detail_game_info) {
    var onClickAppInfo: ((String) -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, data: PackageInfo) {
        viewHolder.get<View>(R.id.button_layout).apply {
            visibility = View.VISIBLE
            setOnClickListener {
                onClickAppInfo?.invoke(data.packageName)
            }
        }

        viewHolder.get<TextView>(R.id.title).setText(R.string.detail_app_info)

        viewHolder.get<LinearLayout>(R.id.container).apply {
            // The container is cleared first because a recycled view would otherwise keep the rows
            // from its previous bind and show them twice.
            removeAllViews()
            addChildView(R.string.detail_version, data.versionName)
            addChildView(
                R.string.detail_installed,
                FormatUtil.getDateFormatString(data.installedTime)
            )
            addChildView(
                R.string.detail_size,
                FormatUtil.formatFileSize(viewHolder.context, data.fileSize)
            )
        }
    }

    private fun LinearLayout.addChildView(labelResId: Int, value: String) {
        // Each row is inflated with no parent and is attached only by the addView call at the end
        // of this method.
        val view = View.inflate(context, R.layout.view_detail_game_info_item, null)
        view.findViewById<TextView>(R.id.label).setText(labelResId)
        view.findViewById<TextView>(R.id.value).apply {
            text = value
            visibility = View.VISIBLE
        }
        addView(view)
    }
}
