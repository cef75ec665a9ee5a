/*
 * Header entry in the notification list, carrying only the text to show.
 */
package com.samsung.android.game.gamehome.app.notification.model

data class NotiHeaderInfo(
    val text: String
) : NotiItem(0)
