/*
 * Opens the game add screen from the entry point, passing the launcher the context and the result
 * of refreshing the add-availability repository.
 */
package com.samsung.android.game.gamehome.secret.compose

import android.content.Context
import com.samsung.android.game.gamehome.secret.ProfileViewerViewModel
import com.samsung.android.game.gamehome.secret.api.StellaApi
import com.samsung.android.game.gamehome.secret.repository.StellaGameProfileAddAvailabilityRepository

internal class GameAddScreenLaunchFromEntry(
    private val context: Context,
    private val viewModel: ProfileViewerViewModel,
) {
    suspend operator fun invoke() {
        // The cast throws ClassCastException if the view model holds a repository of any other
        // type.
        val repo = viewModel.resourceProvider.repository as StellaGameProfileAddAvailabilityRepository
        StellaApi.launcher.launchGameAddScreen(context, repo.refresh())
    }
}
