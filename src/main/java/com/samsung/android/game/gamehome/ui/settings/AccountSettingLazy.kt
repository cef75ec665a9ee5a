/*
 * Defers resolving AccountSettings from Koin until invoke runs. Until then it only holds the
 * component, the qualifier and the optional parameter factory.
 */
package com.samsung.android.game.gamehome.ui.settings

import android.content.ComponentCallbacks
import com.samsung.android.game.gamehome.account.setting.AccountSettings
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class AccountSettingLazy(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> AccountSettings {
    override fun invoke(): AccountSettings {
        // Each call repeats the lookup and nothing is cached here. A null qualifier selects the
        // unqualified definition.
        return callbacks.getKoin().get(AccountSettings::class, qualifier, parameters)
    }
}
