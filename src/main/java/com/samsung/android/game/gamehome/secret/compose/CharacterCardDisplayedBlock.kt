/*
 * Suspending block that tells the view model the character card has been displayed.
 */
package com.samsung.android.game.gamehome.secret.compose

import com.samsung.android.game.gamehome.secret.ProfileViewerViewModel

internal class CharacterCardDisplayedBlock(private val viewModel: ProfileViewerViewModel) {
    suspend operator fun invoke() {
        viewModel.onCharacterCardDisplayed()
    }
}
