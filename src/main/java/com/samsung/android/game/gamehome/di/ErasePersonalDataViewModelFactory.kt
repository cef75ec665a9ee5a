/*
 * Koin definition that creates an ErasePersonalDataViewModel from the Application found in the
 * resolving scope; definition parameters are not read.
 */
package com.samsung.android.game.gamehome.di

import android.app.Application
import com.samsung.android.game.gamehome.ui.settings.erasedata.ErasePersonalDataViewModel
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object ErasePersonalDataViewModelFactory : Function2<Scope, DefinitionParameters, ErasePersonalDataViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ErasePersonalDataViewModel {
        // A new instance is built on each call to invoke.
        return ErasePersonalDataViewModel(scope.get<Application>())
    }
}
