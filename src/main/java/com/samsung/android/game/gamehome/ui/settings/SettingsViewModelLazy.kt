/*
 * Supplies SettingsViewModel on each invoke by passing the stored owner, the SettingsViewModel
 * class, the qualifier and the optional parameter factory to b.b.
 */
package com.samsung.android.game.gamehome.ui.settings

import androidx.lifecycle.o
import org.koin.androidx.viewmodel.ext.android.b
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Unlike the other suppliers, this one takes an owner of type o instead of ComponentCallbacks.
 */
internal class SettingsViewModelLazy(
    private val owner: o,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> SettingsViewModel {
    override fun invoke(): SettingsViewModel {
        return b.b(owner, SettingsViewModel::class, qualifier, parameters)
    }
}
