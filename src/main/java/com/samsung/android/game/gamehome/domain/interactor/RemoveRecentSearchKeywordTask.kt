package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.domain.data.AutoCompleteRequest
import com.samsung.android.game.gamehome.utility.resource.Resource2

class RemoveRecentSearchKeywordTask(eventValue: AutoCompleteRequest) : UseCase<Resource2<Boolean>, AutoCompleteRequest>(eventValue) {
    private val gameLauncherServiceRepository: GameLauncherServiceRepository by lazy {
        getKoin().get()
    }

    override fun doTask(eventValue: AutoCompleteRequest): LiveData<Resource2<Boolean>> {
        liveData.setValue(Resource2.loading())
        onIoThread {
            val keyword = eventValue.keyword

            // An empty keyword means clear every recent keyword, not remove one entry with empty
            // text.
            if (keyword.isEmpty()) {
                gameLauncherServiceRepository.removeAll()
            } else {
                gameLauncherServiceRepository.remove(keyword)
            }

            // The value is always true. A failed removal never posts false here.
            liveData.postValue(Resource2.success(true))
        }

        return liveData
    }
}
