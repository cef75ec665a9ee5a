package com.samsung.android.game.gamehome.ui.main.library

import androidx.lifecycle.LifecycleOwner


import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class LibraryViewModelProvider(private val owner: LifecycleOwner,
                               private val qualifier: Qualifier?,
                               private val function: Function0<ParametersHolder>?) : Function0<LibraryViewModel> {

    override fun invoke(): LibraryViewModel {
        // Scoped to owner itself, unlike the shared MainViewModel, so each distinct owner gets its
        // own LibraryViewModel.
        return owner.getViewModel(LibraryViewModel::class, qualifier, function)
    }
}
