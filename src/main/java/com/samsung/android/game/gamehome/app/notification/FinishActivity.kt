/*
 * Finishes the given activity, closing the screen that hosts this call.
 */
package com.samsung.android.game.gamehome.app.notification

import android.app.Activity

internal fun finishActivity(activity: Activity) {
    activity.finish()
}
