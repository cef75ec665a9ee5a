package com.samsung.android.game.gamehome.utility

import android.content.pm.PackageManager

/** Whether a permission request's results hold at least one result and all of them are granted. */
fun IntArray.isGranted(): Boolean = isNotEmpty() && all { it == PackageManager.PERMISSION_GRANTED }
