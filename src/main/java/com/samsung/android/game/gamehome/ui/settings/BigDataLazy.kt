/*
 * Defers resolving BigDataLogger from Koin until invoke runs, holding the component, qualifier and
 * optional parameters until then.
 */
package com.samsung.android.game.gamehome.ui.settings

import android.content.ComponentCallbacks
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class BigDataLazy(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> BigDataLogger {

    /**
     * Resolution happens again on each call, so whether callers share one logger depends on how
     * the definition is registered.
     */
    override fun invoke(): BigDataLogger = callbacks.getKoin().get(BigDataLogger::class, qualifier, parameters)
}
