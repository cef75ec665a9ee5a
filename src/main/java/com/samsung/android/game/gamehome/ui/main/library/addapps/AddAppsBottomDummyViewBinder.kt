/*
 * Inflates the view_addapps_bottom_dummy layout for each AddAppsBottomDummy entry in a list;
 * binding does nothing because the type carries no data.
 */
package com.samsung.android.game.gamehome.ui.main.library.addapps

import com.samsung.android.game.gamehome.R

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class AddAppsBottomDummyViewBinder :
    ItemViewBinder<AddAppsBottomDummy>(R.layout.view_addapps_bottom_dummy) {

    override fun bind(viewHolder: ViewHolder, data: AddAppsBottomDummy) {
        // NOP
    }
}
