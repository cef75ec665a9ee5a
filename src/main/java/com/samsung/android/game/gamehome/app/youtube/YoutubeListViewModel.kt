/*
 * Loads the video list once, when the view model is created, and exposes it as a state flow that
 * starts as an empty list. Each fetched item is converted with c_2.G before it is published.
 */
package com.samsung.android.game.gamehome.app.youtube

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.c_2
import com.samsung.android.game.gamehome.domain.usecase.PerformanceModeUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import model.GameItem

@HiltViewModel
class YoutubeListViewModel @Inject constructor(application: Application, private val fetchVideosUseCase: PerformanceModeUseCase) : AndroidViewModel(application) {
  private val videoItems = MutableStateFlow<List<GameItem>>(emptyList())
  val videoItemsFlow = videoItems

  init {
    viewModelScope.launch {
      // first() waits for one emission and stops collecting after it, so later emissions are never
      // seen; viewModelScope cancels the load if the model is cleared.
      val result = fetchVideosUseCase.getVideoList().first()
      val infos = result.items ?: emptyList()
      // Publishes only when there are items and nextPage is non-null; otherwise the flow keeps its
      // empty list.
      if (infos.isNotEmpty() && result.nextPage != null) {
        videoItems.value = infos.map { c_2.G(it) }
      }
    }
  }
}
