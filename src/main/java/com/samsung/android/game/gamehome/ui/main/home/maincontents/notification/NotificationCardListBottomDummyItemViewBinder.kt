/*
 * Draws the trailing dummy row from its layout alone; bind does nothing because the marker item
 * carries no data.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.notification

import com.samsung.android.game.gamehome.R
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class NotificationCardListBottomDummyItemViewBinder :
    ItemViewBinder<NotificationCardListBottomDummyItem>(R.layout.view_notification_card_list_bottom_dummy) {
    override fun bind(viewHolder: ViewHolder, data: NotificationCardListBottomDummyItem) {
    }
}
