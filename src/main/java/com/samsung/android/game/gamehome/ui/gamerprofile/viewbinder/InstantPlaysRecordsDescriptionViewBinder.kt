/*
 * Binds InstantPlaysRecordsDescription items to the instant plays records description layout and
 * leaves the inflated views unchanged on each bind.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.viewbinder

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.gamerprofile.model.InstantPlaysRecordsDescription
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class InstantPlaysRecordsDescriptionViewBinder : ItemViewBinder<InstantPlaysRecordsDescription>(
    R.layout.view_instant_plays_records_description
) {
    override fun bind(viewHolder: ViewHolder, data: InstantPlaysRecordsDescription) {
    }
}
