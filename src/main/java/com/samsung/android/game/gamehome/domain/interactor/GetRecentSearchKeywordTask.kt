package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.utility.resource.Resource2
import org.koin.core.component.inject

class GetRecentSearchKeywordTask(param: Unit) : UseCase<Resource2<List<String>>, Unit>(param) {

    private val repository: GameLauncherServiceRepository by inject()

    /**
     * Hands back the repository's LiveData directly, so no loading state is emitted here.
     */
    override fun doTask(eventValue: Unit): LiveData<Resource2<List<String>>> =
        repository.getRecentSearchKeywords()

}
