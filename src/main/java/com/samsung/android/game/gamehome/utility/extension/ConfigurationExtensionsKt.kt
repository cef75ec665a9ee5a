/*
 * Reports whether the configuration's Samsung display device type equals 5.
 */
package com.samsung.android.game.gamehome.utility.extension

import android.content.res.Configuration
import com.samsung.android.view.semDisplayDeviceType

fun Configuration.isTvDisplay(): Boolean {
    return semDisplayDeviceType == 5
}
