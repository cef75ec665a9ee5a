/*
 * Fills one row of the detail dialog's list, setting the title from its string resource and the
 * description text.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.creaturecollection.creatures

import android.widget.TextView
import com.samsung.android.game.gamehome.R
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class CreaturesDetailViewBinder : ItemViewBinder<CreatureDetailItem>(R.layout.view_creature_activity_dialog_detail_item) {
    override fun bind(viewHolder: ViewHolder, data: CreatureDetailItem) {
        viewHolder.get<TextView>(R.id.detail_title).setText(data.titleRes)
        // A null description clears the text instead of keeping a recycled row's old value.
        viewHolder.get<TextView>(R.id.detail_description).setText(data.description)
    }
}
