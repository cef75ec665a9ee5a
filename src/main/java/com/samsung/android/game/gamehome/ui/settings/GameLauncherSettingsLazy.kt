package com.samsung.android.game.gamehome.ui.settings

import android.content.ComponentCallbacks
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

/**
 * Resolves GameLauncherSettings through the Koin instance reached from callbacks; qualifier and
 * parameters are forwarded unchanged, null included.
 */
internal class GameLauncherSettingsLazy(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> GameLauncherSettings {
    override fun invoke(): GameLauncherSettings = callbacks.getKoin().e().f(GameLauncherSettings::class, qualifier, parameters)
}
