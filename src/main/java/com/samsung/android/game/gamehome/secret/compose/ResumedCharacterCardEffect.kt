/*
 * When collectWhenResumed is set, this reports the character card as displayed each time the
 * lifecycle enters RESUMED, suspending until the lifecycle is destroyed.
 */
package com.samsung.android.game.gamehome.secret.compose

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.samsung.android.game.gamehome.secret.ProfileViewerViewModel

internal class ResumedCharacterCardEffect(
    private val collectWhenResumed: Boolean,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: ProfileViewerViewModel,
) {
    suspend operator fun invoke() {
        if (!collectWhenResumed) return
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            CharacterCardDisplayedBlock(viewModel).invoke()
        }
    }
}
