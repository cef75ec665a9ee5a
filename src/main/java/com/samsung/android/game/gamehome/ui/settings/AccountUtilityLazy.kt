/*
 * Defers fetching AccountUtil from the Koin container of the given component until invoke is
 * called.
 */
package com.samsung.android.game.gamehome.ui.settings

import android.content.ComponentCallbacks
import com.samsung.android.game.gamehome.account.utility.AccountUtil
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class AccountUtilityLazy(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> AccountUtil {
    /**
     * Koin runs the parameter factory, when present, only during this lookup, and throws if no
     * AccountUtil definition matches the qualifier.
     */
    override fun invoke(): AccountUtil = callbacks.getKoin().get(AccountUtil::class, qualifier, parameters)
}
