/*
 * Reads the subscriber id, returning an empty string when it is null or when a SecurityException
 * blocks the read, which is logged; other exceptions propagate.
 */
package com.samsung.android.game.gamehome.utility.extension

import android.telephony.TelephonyManager
import android.util.Log

import com.samsung.android.game.gamehome.log.logger.GLog

fun TelephonyManager.getSubscriberIdExt(): String {
    return runCatching {
        this.subscriberId
    }.onFailure {
        if (it !is SecurityException) throw it
        GLog.e(Log.getStackTraceString(it))
    }.getOrNull() ?: ""
}
