/*
 * Wraps a live message list; list reads its current value, null until set.
 */
package com.samsung.android.game.gamehome.ui.detail.model

import androidx.lifecycle.MutableLiveData

data class PersonalMessageCard(val listLiveData: MutableLiveData<List<PersonalMessage>>) {
    val list: List<PersonalMessage>?
        get() = listLiveData.value
}
