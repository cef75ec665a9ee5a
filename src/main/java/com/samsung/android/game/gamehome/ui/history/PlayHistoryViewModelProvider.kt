/*
 * Resolves the play-history view model through Koin as a shared view model. The ViewModelStore
 * reached through from keeps one instance per owner and key, so repeated calls can return the same
 * model.
 */
package com.samsung.android.game.gamehome.ui.history

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PlayHistoryViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val from: () -> ViewModelStoreOwner,
    private val parameters: ParametersDefinition?
) : () -> PlayHistoryViewModel {
    override fun invoke(): PlayHistoryViewModel {
        // The from lambda is passed as is, so the store owner is only looked up when this call
        // runs.
        return fragment.getSharedViewModel<PlayHistoryViewModel>(
            qualifier = qualifier,
            owner = from,
            parameters = parameters
        )
    }
}
