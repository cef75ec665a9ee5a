/*
 * Resolves a FeatureProvider from the Koin container reached through the given component
 * callbacks, using the optional qualifier and parameter supplier. Koin is asked again at each
 * call, so the lookup can be deferred until the value is first needed.
 */
package com.samsung.android.game.gamehome.ui.main.library

import android.content.ComponentCallbacks

import com.samsung.android.game.gamehome.feature.FeatureProvider


import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class KoinFeatureProvider(private val callbacks: ComponentCallbacks,
                                   private val qualifier: Qualifier?,
                                   private val function: Function0<ParametersHolder>?) : Function0<FeatureProvider> {

    override fun invoke(): FeatureProvider {
        return callbacks.getKoin().get(FeatureProvider::class, qualifier, function)
    }
}
