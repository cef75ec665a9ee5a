/*
 * Defers resolving GameLauncherSettings from the Koin container reached through the stored
 * component callbacks until invoke runs.
 */
package com.samsung.android.game.gamehome.ui.settings

import android.content.ComponentCallbacks
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Because it implements a plain function type, an instance can be passed wherever a supplier of
 * GameLauncherSettings is expected, such as Kotlin's lazy.
 */
internal class GameLauncherSettingsLazy(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> GameLauncherSettings {
    override fun invoke(): GameLauncherSettings = callbacks.getKoin().get(GameLauncherSettings::class, qualifier, parameters)
}
