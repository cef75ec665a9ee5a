/*
 * Binds one instant-game tag tile. It loads the tag's landscape video thumbnail asynchronously and
 * sets a title resolved from the tag's id and title. On tap it forwards the tag id to onItemClick,
 * then logs the tag and the holder's data index.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.viewbinder

import android.widget.ImageView
import android.widget.TextView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.ui.main.home.maincontents.model.InstantGamesTagItem
import com.samsung.android.game.gamehome.util.InstantPlaysCategoryConverter
import com.samsung.android.game.gamehome.utility.image.ImageLoader

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class InstantGamesTagItemViewBinder :
    ItemViewBinder<InstantGamesTagItem>(R.layout.view_instant_games_tag) {

    var onItemClick: ((String) -> Unit)? = null

    override fun bind(
        viewHolder: ViewHolder,
        item: InstantGamesTagItem
    ) {
        val instantGameTag = item.tag
        ImageLoader.loadImageFromUrlAsBitmap(
            viewHolder.context,
            instantGameTag.videoLandscapeThumbnailUrl
        ) {
            // Bitmap.copy with isMutable false returns an immutable copy, or null when the copy
            // cannot be made; in that case the failure is only logged and the thumbnail is left as
            // it was.
            val bitmap = it.copy(it.config, false)
            if (bitmap != null) {
                viewHolder.get<ImageView>(R.id.thumbnail).setImageBitmap(bitmap)
            } else {
                GLog.e("Bitmap copy failed by system")
            }
        }

        viewHolder.get<TextView>(R.id.tag).text =
            InstantPlaysCategoryConverter.getTitle(instantGameTag.id, instantGameTag.title)

        viewHolder.root.setOnClickListener {
            // The callback is read at click time, so a null value only skips forwarding; the log
            // event still fires.
            onItemClick?.let { it(instantGameTag.id) }
            BigData.with(LogData.Main.InstantGameTag)
                .put("Tag", instantGameTag.id)
                .put("Position", viewHolder.dataIndex)
                .logEvent()
        }
    }
}
