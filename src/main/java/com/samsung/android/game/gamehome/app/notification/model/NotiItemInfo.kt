/*
 * Single notification row (kind 1) for the list.
 */
package com.samsung.android.game.gamehome.app.notification.model

import kotlinx.coroutines.flow.MutableStateFlow

data class NotiItemInfo(
    val id: Long,
    val packageName: String,
    val gameName: String = "",
    val time: Long = 0L,
    val title: String = "",
    val text: String = "",
    val notiTime: String = "",
    val isInstalled: Boolean = false,
    val isSelectedObservable: MutableStateFlow<Boolean> = MutableStateFlow(false),
    val isSelected: Boolean = false,
    val isNewRead: Boolean = false
) : NotiItem(1)
