/*
 * Builds the video list state for one rcuId. The task result is shared eagerly with a replay of
 * one, so loading starts when the view model is built. Three LiveData streams follow the paging
 * flow and the two other flows of the newest result. An assisted factory supplies rcuId, and
 * provideFactory wraps it for ViewModelProvider.
 */
package com.samsung.android.game.gamehome.app.main.curation.youtube

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.samsung.android.game.gamehome.app_domain.model.more.MoreVideoInfo
import com.samsung.android.game.gamehome.app_domain.usecase.more.GetMoreVideosTask
import kotlinx.coroutines.flow.Flow
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.shareIn

class YoutubeListViewModel @AssistedInject constructor(
    application: Application,
    @Assisted private val rcuId: String,
    getMoreVideosTask: GetMoreVideosTask,
) : AndroidViewModel(application) {

    // One shared task result feeds the paging, title and subtitle streams below.
    private val items = getMoreVideosTask(rcuId)
        .shareIn(viewModelScope, SharingStarted.Eagerly, replay = 1)

    /**
     * cachedIn keeps loaded pages in viewModelScope, so a view that observes again, such as after
     * a rotation, reuses them instead of starting a new load.
     */
    val videoPages: LiveData<PagingData<MoreVideoInfo>> = items.flatMapLatest {
        // The task's pages hold the MoreVideoInfo items toVideoInfo builds, typed as Any.
        @Suppress("UNCHECKED_CAST")
        (it.pagingDataFlow as Flow<PagingData<MoreVideoInfo>>)
    }.cachedIn(viewModelScope).asLiveData(context = viewModelScope.coroutineContext)

    val errorState = items.flatMapLatest {
        it.rcuTitleFlow
    }.asLiveData(context = viewModelScope.coroutineContext)

    val loadingState = items.flatMapLatest {
        it.rcuSubTitleFlow
    }.asLiveData(context = viewModelScope.coroutineContext)

    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(rcuId: String): YoutubeListViewModel
    }

    companion object {
        fun provideFactory(
            assistedFactory: AssistedFactory,
            rcuId: String,
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // This ignores modelClass and returns a YoutubeListViewModel for the captured
                // rcuId, whatever class was asked for.
                return assistedFactory.create(rcuId) as T
            }
        }
    }
}
