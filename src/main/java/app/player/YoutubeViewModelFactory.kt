/*
 * Builds one of three view models for a game ID string, picked by type rather than by the
 * requested class. Type 0 gives YoutubeListViewModel, type 1 gives InstantDetailViewModel, and any
 * other value gives InstantGamesViewModel. Each branch casts obj to a different holder and reaches
 * the application and use-case components through it. It then pulls repositories from providers
 * and assembles use cases before constructing the view model.
 */
package app.player

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.AppModule
import app.di.RepositoryHolder
import app.di.ServiceHolder
import app.di.UseCaseComponent
import app.di.UseCaseHolder
import com.samsung.android.game.gamehome.app.instantdetail.InstantDetailViewModel
import com.samsung.android.game.gamehome.app.bravefen.InstantGamesViewModel
import com.samsung.android.game.gamehome.app_domain.usecase.gamedetail.FetchIp1GameDetailUseCase
import app.morecontent.MoreContentUseCase

class YoutubeViewModelFactory(
    val gameIdString: String,
    val type: Int,
    val obj: Any
) : ViewModelProvider.Factory {

    /**
     * modelClass is not checked, so the result is cast to T without a check. Asking for a class
     * other than the one type selects fails only where the caller uses the result. obj must be the
     * holder type that the branch casts to, or a ClassCastException is thrown.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        when (type) {
            0 -> {
                val appComponent = (obj as UseCaseHolder).appComponent
                val application = AppModule.provideApplication(appComponent.singletonComponent.contextModule.context)
                val appContainer = (appComponent.retainedComponent as UseCaseComponent).appContainer
                val provideAccountRepo = appContainer.accountRepositoryProvider.get()
                val provideAccountSettings = appContainer.accountSettingsProvider.get()
                // The list view model gets a MoreContentUseCase built with mode 1, while the
                // instant games branch builds one with mode 0.
                val useCase = MoreContentUseCase(provideAccountRepo, provideAccountSettings, 1)
                return YoutubeListViewModel(application, gameIdString, useCase) as T
            }

            1 -> {
                val appComponent = (obj as RepositoryHolder).appComponent
                val singletonComponent = appComponent.singletonComponent
                val application = AppModule.provideApplication(singletonComponent.contextModule.context)
                val useCaseComponent = appComponent.retainedComponent as UseCaseComponent
                val provideAccountRepository = useCaseComponent.appContainer.accountRepositoryProvider.get()
                // The account repository is taken from its provider on each create call and
                // wrapped in the game-detail use case.
                val candidateGameDetailRepo = FetchIp1GameDetailUseCase(provideAccountRepository)
                val appSettingsRepository = singletonComponent.appSettingsRepositoryProvider.get()
                val createUseCase = useCaseComponent.createUseCase()
                val createInstantUseCase = useCaseComponent.createInstantUseCase()
                // Unlike the other branches, the detail view model also gets the use case from
                // createGmpUseCase on the singleton component.
                val createGmpUseCase = singletonComponent.createGmpUseCase()
                val viewModel = InstantDetailViewModel(application, candidateGameDetailRepo, appSettingsRepository, createUseCase, createInstantUseCase, createGmpUseCase, gameIdString)
                return viewModel as T
            }

            else -> {
                val appComponent = (obj as ServiceHolder).service
                val singletonComponent = appComponent.singletonComponent
                val application = AppModule.provideApplication(singletonComponent.contextModule.context)
                val useCaseComponent = appComponent.retainedComponent as UseCaseComponent
                val appContainer = useCaseComponent.appContainer
                val provideAccountRepo = appContainer.accountRepositoryProvider.get()
                val provideAccountSettings = appContainer.accountSettingsProvider.get()
                val useCaseCategory = MoreContentUseCase(provideAccountRepo, provideAccountSettings, 0)
                val appSettingsRepository = singletonComponent.appSettingsRepositoryProvider.get()
                val createUseCase = useCaseComponent.createUseCase()
                val createInstantUseCase = useCaseComponent.createInstantUseCase()
                val viewModel = InstantGamesViewModel(application, gameIdString, useCaseCategory, appSettingsRepository, createUseCase, createInstantUseCase)
                return viewModel as T
            }
        }
    }
}
