/*
 * Koin definition function that builds the YouTube list view model from the application found in
 * the given scope, producing a new instance on every call.
 */
package com.samsung.android.game.gamehome.di

import android.app.Application

import com.samsung.android.game.gamehome.ui.video.YouTubeListViewModel

import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object YouTubeListViewModelDefinition : (Scope, DefinitionParameters) -> YouTubeListViewModel {
    override fun invoke(scope: Scope, it: DefinitionParameters) = YouTubeListViewModel(
        scope.get<Application>()
    )
}
