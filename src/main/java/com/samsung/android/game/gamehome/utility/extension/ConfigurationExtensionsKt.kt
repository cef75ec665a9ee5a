package com.samsung.android.game.gamehome.utility.extension

import android.content.res.Configuration

fun Configuration.isTvDisplay(): Boolean {
    // Only device type 5 counts as a TV. Any other value returns false.
    return semDisplayDeviceType == 5
}
