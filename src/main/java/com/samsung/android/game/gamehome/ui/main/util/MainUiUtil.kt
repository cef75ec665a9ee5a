package com.samsung.android.game.gamehome.ui.main.util

import android.content.Context
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import org.koin.core.context.GlobalContext

object MainUiUtil {

    /** The main screen hides and shows the system bars itself while the launcher's immersive mode is on. */
    fun isImmersiveModeSupported(context: Context): Boolean =
        GlobalContext.get().get<GameLauncherSettings>().isImmersiveMode()
}
