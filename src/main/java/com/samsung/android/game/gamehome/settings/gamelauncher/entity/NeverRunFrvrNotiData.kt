/*
 * Stores a trigger timestamp, a shown flag and a last shown time, defaulting to zero or false.
 */
package com.samsung.android.game.gamehome.settings.gamelauncher.entity

data class NeverRunFrvrNotiData(var triggerTimeStamp: Long = 0, var notiShowedFlag: Boolean = false, var lastNotiShowedTime: Long = 0)
