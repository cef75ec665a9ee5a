/*
 * Despite the class name, the type it supplies is AdConfig, resolved from the stored component's
 * Koin container when invoke runs.
 */
package com.samsung.android.game.gamehome.ui.settings

import android.content.ComponentCallbacks
import com.samsung.android.game.gamehome.feature.AdConfig
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class FeatureConfigLazy(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> AdConfig {
    /**
     * A null parameters value means Koin resolves AdConfig with no injected parameters.
     */
    override fun invoke(): AdConfig = callbacks.getKoin().get(AdConfig::class, qualifier, parameters)
}
