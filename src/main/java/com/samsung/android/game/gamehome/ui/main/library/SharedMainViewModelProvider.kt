/*
 * Supplies the MainViewModel shared through the store of the owner returned by the given supplier,
 * such as the activity that FragmentActivityOwner yields. Every caller using that same owner
 * receives the same instance, so the library and other screens can share state.
 */
package com.samsung.android.game.gamehome.ui.main.library

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

import com.samsung.android.game.gamehome.ui.main.home.MainViewModel


import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class SharedMainViewModelProvider(private val fragment: Fragment,
                                           private val qualifier: Qualifier?,
                                           private val from: Function0<ViewModelStoreOwner>,
                                           private val parameters: Function0<ParametersHolder>?): Function0<MainViewModel> {

    override fun invoke(): MainViewModel {
        // The owner supplier is passed unevaluated; it runs only when Koin needs the store.
        return fragment.getSharedViewModel<MainViewModel>(qualifier = qualifier, owner = from, parameters = parameters)
    }
}
