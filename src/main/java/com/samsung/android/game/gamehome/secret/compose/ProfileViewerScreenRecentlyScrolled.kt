/*
 * Sets the flag true for 1500 ms, then false; cancellation during the delay leaves it true.
 */
package com.samsung.android.game.gamehome.secret.compose

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun markRecentlyScrolled(hasRecentlyScrolled: MutableState<Boolean>) {
    hasRecentlyScrolled.value = true
    delay(1500L)
    hasRecentlyScrolled.value = false
}
