/*
 * Holds one usage event: package name, event type code and timestamp.
 */
package com.samsung.android.game.gamehome.domain.subclass.calcplaylog

data class UsageItem(val packageName: String, val eventType: Int, val timeStamp: Long)
