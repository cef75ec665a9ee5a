package com.samsung.android.game.gamehome.domain.utility

import android.app.Activity
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import org.koin.core.context.GlobalContext

/** The start-up's marketing consent step. */
object AppSetupHelper {

    /**
     * granted: the user agreed to marketing with the Samsung account; hasAnswer: the launcher
     * holds the user's own marketing agreement as well.
     */
    fun requestMarketingConsent(
        activity: Activity,
        saMarketingAgreed: Boolean,
        onResult: (granted: Boolean, hasAnswer: Boolean) -> Unit
    ) {
        if (activity.isFinishing) return
        onResult(saMarketingAgreed, GlobalContext.get().get<GameLauncherSettings>().isMarketingAgreed())
    }
}
