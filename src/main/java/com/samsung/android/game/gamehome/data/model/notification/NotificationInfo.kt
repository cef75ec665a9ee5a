/*
 * Holds one posted notification's package, post time, title, text and two flags as an immutable
 * value.
 */
package com.samsung.android.game.gamehome.data.model.notification

data class NotificationInfo(
    val packageName : String,
    val postTime : Long,
    val title : String,
    val text : String,
    val isCustomized : Boolean,
    val hasIntent : Boolean
)
