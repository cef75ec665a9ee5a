package com.samsung.android.game.gamehome.app.category

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.category.list.CategoryInfo
import com.samsung.android.game.gamehome.app_domain.usecase.GameListUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.instant.LaunchInstantGameTask
import kotlinx.coroutines.launch
import app.flow.switching.SettingsRepositoryOps
import app.task.GenericTaskHandler

internal class CategoryViewModel @dagger.assisted.AssistedInject constructor(
    application: Application,
    @dagger.assisted.Assisted("categoryType") private val categoryType: String,
    @dagger.assisted.Assisted("categoryItemId") private val categoryItemId: String,
    private val categoryUseCase: GameListUseCase,
    private val instantPlaysRepository: GenericTaskHandler,
    val instantGameUseCase: LaunchInstantGameTask,
    private val settingRepository: SettingsRepositoryOps
    ): AndroidViewModel(application) {

    val categories = MutableLiveData<List<CategoryInfo>>()

    val loadingState = MutableLiveData<State.LoadingState>()

    val errorState = MutableLiveData<State.ErrorState>()

    /**
     * Both jobs start when the view model is created and run independently, so neither waits for
     * the other.
     */
    init {
        viewModelScope.launch { categoryUseCase.loadCategories(categoryType, categoryItemId) }
        viewModelScope.launch { settingRepository.enableServerSync(instantPlaysRepository::updateTime) }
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
            // Assigning value requires the main thread. The use case is told of the selection only
            // after the list has been replaced, and only if a list existed.
            categories.value = it
            viewModelScope.launch { categoryUseCase.selectCategory(categoryType, categoryItemId) }
        }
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
