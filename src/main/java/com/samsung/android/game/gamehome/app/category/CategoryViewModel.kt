package com.samsung.android.game.gamehome.app.category

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.paging.cachedIn
import androidx.paging.map
import com.samsung.android.game.gamehome.app_domain.model.LaunchInstantGameModel
import com.samsung.android.game.gamehome.app_domain.usecase.GetGameCategoriesUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.GetGamesByCategoryUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.instant.LaunchInstantGameTask
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.flow.switching.SettingsRepositoryOps

internal class CategoryViewModel @dagger.assisted.AssistedInject constructor(
    application: Application,
    @dagger.assisted.Assisted("categoryType") private val categoryType: String,
    @dagger.assisted.Assisted("categoryItemId") private val categoryItemId: String,
    private val categoryUseCase: GetGameCategoriesUseCase,
    gamesByCategoryUseCase: GetGamesByCategoryUseCase,
    val instantGameUseCase: LaunchInstantGameTask,
    private val settingRepository: SettingsRepositoryOps
    ): AndroidViewModel(application) {

    val categories = MutableLiveData<List<CategoryInfo>>()

    val categoriesError = MutableLiveData<Throwable>()

    /** The category whose games are listed; selectCategory moves it. */
    private val selectedCategory = MutableStateFlow(categoryType to categoryItemId)

    val games = selectedCategory
        .flatMapLatest { (type, itemId) -> gamesByCategoryUseCase.invoke(type, itemId) }
        .map { pagingData -> pagingData.map { it.toCategoryGamesInfo() } }
        .cachedIn(viewModelScope)
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * The categories load when the view model is created; a failure goes to categoriesError.
     */
    init {
        viewModelScope.launch {
            categoryUseCase()
                .catch { categoriesError.value = it }
                .collect { list ->
                    // The category the screen was opened with is selected; if the list lacks it, the first one.
                    val selected = list.firstOrNull { it.categoryType == categoryType && it.categoryItemId == categoryItemId }
                        ?: list.firstOrNull()
                    categories.value = list.map { it.toCategoryInfo() }
                    selected?.let { selectCategory(it.categoryType, it.categoryItemId) }
                }
        }
    }

    /**
     * This does nothing while categories holds no value. Otherwise every item is rebuilt, and only
     * the one matching both type and item id is marked selected.
     */
    fun selectCategory(categoryType: String, categoryItemId: String) {
        categories.value?.map {
            with(it.entity) {
                CategoryInfo(this, this.categoryType == categoryType && this.categoryItemId == categoryItemId)
            }
        }?.let {
            // Assigning value requires the main thread. The games follow the selection only after
            // the list has been replaced, and only if a list existed.
            categories.value = it
            selectedCategory.value = categoryType to categoryItemId
        }
    }

    /** Runs the instant game launch; its one result goes to onSuccess or onError. */
    fun launchInstantGame(
        navController: NavController,
        model: LaunchInstantGameModel,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit
    ) {
        viewModelScope.launch {
            runCatching { (instantGameUseCase(model).first() as Result<*>).getOrThrow() }
                .onSuccess { onSuccess() }
                .onFailure(onError)
        }
    }

    fun markIp2Played() {
        viewModelScope.launch { settingRepository.setIp2GamePlayed() }
    }

    /** Builds the view model with the category chosen at run time; the graph supplies the rest. */
    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(
            @dagger.assisted.Assisted("categoryType") categoryType: String,
            @dagger.assisted.Assisted("categoryItemId") categoryItemId: String,
        ): CategoryViewModel
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun provideFactory(
            assistedFactory: AssistedFactory,
            categoryType: String,
            categoryItemId: String,
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                assistedFactory.create(categoryType, categoryItemId) as T
        }
    }
}
