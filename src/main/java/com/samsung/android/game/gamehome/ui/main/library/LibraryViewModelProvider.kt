/*
 * Resolves the LibraryViewModel through Koin's view model resolution, keyed to the owner's view
 * model store, so calls made with the same store get the same instance while that store lives.
 */
package com.samsung.android.game.gamehome.ui.main.library

import androidx.lifecycle.LifecycleOwner


import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class LibraryViewModelProvider(private val owner: LifecycleOwner,
                               private val qualifier: Qualifier?,
                               private val function: Function0<ParametersHolder>?) : Function0<LibraryViewModel> {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): LibraryViewModel {
        // The owner must also be a ViewModelStoreOwner or this cast throws; the global Koin root
        // scope is used and no creation extras are passed.
        return resolveViewModel(LibraryViewModel::class, (owner as ViewModelStoreOwner).viewModelStore, extras = CreationExtras.Empty,
            qualifier = qualifier, scope = GlobalContext.get().scopeRegistry.rootScope, parameters = function)
    }
}
