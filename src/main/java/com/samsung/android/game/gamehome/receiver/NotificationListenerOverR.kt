/*
 * Empty NotificationListener subclass, marked for Android R (API 30) and later.
 */
package com.samsung.android.game.gamehome.receiver

import android.annotation.SuppressLint
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * Inherits all behaviour from NotificationListener; lint's NewApi warnings are suppressed.
 */
@SuppressLint("NewApi")
@RequiresApi(Build.VERSION_CODES.R)
class NotificationListenerOverR: NotificationListener() {
}
