/*
 * Binds a GameItem into a category list row. Removed or uninstalled games get a placeholder icon,
 * and Galaxy Store apps get a different title color. The genre shows only when the binder is built
 * with isEtc, and row taps go out through onClick. Both title colors are resolved once, from the
 * constructor's context. Only the row whose dataIndex equals lastIndex hides its divider, so the
 * owner must set lastIndex before rows bind.
 */
package com.samsung.android.game.gamehome.ui.history.category

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.util.GameGenreUtil
import com.samsung.android.game.gamehome.utility.image.ImageLoader

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class CategoryViewBinder(context: Context, private val isEtc: Boolean = false)
    : ItemViewBinder<GameItem>(R.layout.view_game_category_item) {
    /**
     * Set by the owner. It receives the tapped item and whether that item is uninstalled; while it
     * is null, taps do nothing.
     */
    var onClick: ((item: GameItem, uninstall: Boolean) -> Unit)? = null
    private val normalTitleColor = context.getColor(R.color.basic_list_main_text)
    private val galaxyStoreTitleColor = context.getColor(R.color.library_item_title_text_color_galaxy_store)

    /**
     * The default is -1. Only a row whose dataIndex equals this value hides its divider.
     */
    var lastIndex = -1
    override fun bind(viewHolder: ViewHolder, item: GameItem) {
        val context = viewHolder.context
        viewHolder.get<ImageView>(R.id.icon).apply {
            if (item.isRemoved() || item.isUninstalled()) {
                setImageResource(R.drawable.gamehome_launcher_icon_removedgame)
            } else {
                ImageLoader.loadAppIcon(this, item.packageName)
            }
        }

        viewHolder.get<TextView>(R.id.title).apply {
            this.text = item.gameName
            this.setTextColor(if (item.isGalaxyStoreApp()) galaxyStoreTitleColor else normalTitleColor)
        }

        viewHolder.get<TextView>(R.id.genre).apply {
            this.text = GameGenreUtil.getGenreName(context, item.genre)
            this.isVisible = isEtc
        }

        // The listener is replaced on each bind, so a recycled row reports its current item.
        // isUninstalled is evaluated when the tap happens, not at bind time.
        viewHolder.root.setOnClickListener { onClick?.invoke(item, item.isUninstalled()) }
        viewHolder.get<View>(R.id.divider).isVisible = !(viewHolder.dataIndex == lastIndex)
    }
}
