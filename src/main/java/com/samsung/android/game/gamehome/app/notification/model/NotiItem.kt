/*
 * Base for notification list entries; every instance takes the next shared sequence number.
 */
package com.samsung.android.game.gamehome.app.notification.model

sealed class NotiItem(val kind: Int) {
    val sequence: Long = nextSequence++

    companion object {
        private var nextSequence: Long = 0L
    }
}
