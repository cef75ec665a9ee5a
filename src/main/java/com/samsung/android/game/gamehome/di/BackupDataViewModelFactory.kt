/*
 * Koin definition that builds a BackupDataViewModel, passing it the Application resolved from the
 * calling scope.
 */
package com.samsung.android.game.gamehome.di

import android.app.Application
import com.samsung.android.game.gamehome.ui.settings.sync.BackupDataViewModel
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object BackupDataViewModelFactory : Function2<Scope, DefinitionParameters, BackupDataViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BackupDataViewModel {
        // The definition parameters are ignored, and the lookup throws if no Application is bound.
        return BackupDataViewModel(scope.get<Application>())
    }
}
