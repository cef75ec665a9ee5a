/*
 * Fetches the GameLauncherSettingProvider from Koin through the given component callbacks, passing
 * along the optional qualifier and parameter supplier. The lookup happens only when it is invoked,
 * not at construction, so it can serve as a lazy initializer for a property.
 */
package com.samsung.android.game.gamehome.ui.main.library

import android.content.ComponentCallbacks

import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider


import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class KoinGameLauncherSettingProvider(private val callbacks: ComponentCallbacks,
                                               private val qualifier: Qualifier?,
                                               private val function: Function0<ParametersHolder>?) : Function0<GameLauncherSettingProvider> {

    override fun invoke(): GameLauncherSettingProvider {
        return callbacks.getKoin().get(GameLauncherSettingProvider::class, qualifier, function)
    }
}
