/*
 * Builds view models for two screens from a dependency holder; the constructor that was used
 * decides which one. The first constructor yields a CategoryViewModel for a category type and item
 * id. The second yields a TermsViewModel for a terms type and a category type. Both read the
 * application and their repositories through the holder's parent.
 */
package app.category.list

import app.task.GenericTaskHandler
import com.samsung.android.game.gamehome.app.category.CategoryViewModel
import app.di.UseCaseComponent
import app.di.ViewModelHolder
import app.di.WorkerHolder
import com.samsung.android.game.gamehome.app.setting.terms.TermsViewModel
import com.samsung.android.game.gamehome.app.util.ViewUtils
import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType
import com.samsung.android.game.gamehome.app_domain.usecase.AppUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.GameLauncherUrlUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.GameListUseCase
import androidx.lifecycle.ViewModel as BaseViewModel
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelFactory
/**
 * type records which constructor ran; component and argument get their specific types back only
 * through the casts in create.
 */
class CategoryViewModelFactory private constructor(
    private val type: Int, private val component: Any, private val categoryType: String,
    private val argument: Any
) : ViewModelFactory {

    constructor(component: WorkerHolder, categoryType: String, categoryItemId: String) : this(
        0,
        component,
        categoryType,
        categoryItemId
    )

    constructor(component: ViewModelHolder, termsType: TermsType, categoryType: String) : this(
        1,
        component,
        categoryType,
        termsType
    )

    /**
     * The requested class is not read; the result depends only on type and is cast to T unchecked.
     */
    override fun <T : BaseViewModel> create(modelClass: Class<T>): T {
        return when (type) {
            0 -> {
                val holder = component as WorkerHolder
                val categoryItemId = argument as String
                val parent = holder.parent
                val appComponent = parent.appComponent
                val application = ViewUtils.getApplication(appComponent.contextModule.context)
                // The use case component is cast to UseCaseComponent. The legacy service
                // repository is fetched twice, once for the game list use case and once for the
                // task handler.
                val useCases = parent.useCaseComponent as UseCaseComponent
                val useCaseApp = useCases.appComponent
                CategoryViewModel(
                    application,
                    categoryType,
                    categoryItemId,
                    GameListUseCase(useCaseApp.legacyServiceRepository()),
                    GenericTaskHandler(useCaseApp.legacyServiceRepository(), 24),
                    useCases.createInstantUseCase(),
                    appComponent.settingsRepositoryProvider.get(),
                )
            }

            else -> {
                val holder = component as ViewModelHolder
                val termsType = argument as TermsType
                val parent = holder.parent
                val application = ViewUtils.getApplication(parent.appComponent.contextModule.context)
                val appComponent = (parent.useCaseComponent as UseCaseComponent).appComponent
                // Both use cases take their context from the use case component's app component,
                // while the application comes from the holder's own app component.
                TermsViewModel(
                    application,
                    GameLauncherUrlUseCase(
                        appComponent.contextModule.context,
                        appComponent.gameLauncherApiProvider.get(),
                        1
                    ),
                    AppUseCase(
                        appComponent.contextModule.context,
                        appComponent.appSettingsRepositoryProvider.get(),
                    ),
                    termsType,
                    categoryType,
                )
            }
        } as T
    }
}
