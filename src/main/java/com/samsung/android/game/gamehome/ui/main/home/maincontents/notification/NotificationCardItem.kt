/*
 * Holds the card's observable state for the view binder: a new-badge flag starting false and a
 * notification list starting empty.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.notification

import androidx.lifecycle.MutableLiveData
import com.samsung.android.game.gamehome.data.db.entity.NotiItem

class NotificationCardItem {

    val needToShowNewBadge = MutableLiveData(false)

    val notificationItemList = MutableLiveData<List<NotiItem>>(emptyList())

    companion object {
        const val MAX_ITEMS = 4
    }
}
