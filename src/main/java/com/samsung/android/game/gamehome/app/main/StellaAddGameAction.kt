/*
 * Opens Stella's add-game screen from a suspend invoke. It passes the refreshed Stella
 * availability taken from MainContentsViewModel. The cast throws if the holder's view model is of
 * another type.
 */
package com.samsung.android.game.gamehome.app.main

import android.content.Context
import app.support.ContentsState
import com.samsung.android.game.gamehome.secret.api.StellaApi

class StellaAddGameAction(
    private val context: Context,
    private val holder: ContentsState
) {
    suspend operator fun invoke() {
        StellaApi.launcher.launchGameAddScreen(
            context,
            (holder.viewModel as MainContentsViewModel).stellaAvailabilityLazy.value.refresh()
        )
    }
}
