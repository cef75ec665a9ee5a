/*
 * Only if showTip is already true, waits a frame and calls onShown each time the owner reaches
 * RESUMED, suspending until the lifecycle is destroyed.
 */
package com.samsung.android.game.gamehome.secret.compose

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun observeColdStartTip(owner: LifecycleOwner, showTip: MutableState<Boolean>, onShown: () -> Unit) {
    // Read once, so later changes to showTip are not observed.
    if (showTip.value) {
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            showColdStartTipOnShown(onShown)
        }
    }
}
