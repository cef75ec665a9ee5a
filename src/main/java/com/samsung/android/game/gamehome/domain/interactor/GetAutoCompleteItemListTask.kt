/*
 * Fetches autocomplete suggestions for the SearchData's query and type from the game launcher
 * service and returns them as Resource2 LiveData passed through debounce(500), so bursts of quick
 * emissions reach observers as fewer updates.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.domain.data.SearchData
import com.samsung.android.game.gamehome.network.gamelauncher.model.search.AutocompleteResponse
import com.samsung.android.game.gamehome.utility.extension.debounce
import com.samsung.android.game.gamehome.utility.resource.Resource2
import org.koin.core.component.inject

class GetAutoCompleteItemListTask(eventValue: SearchData?) :
    UseCase<Resource2<AutocompleteResponse>, SearchData>(eventValue) {
    private val gameLauncherServiceRepository: GameLauncherServiceRepository by inject()

    override fun doTask(eventValue: SearchData): LiveData<Resource2<AutocompleteResponse>> {
        return gameLauncherServiceRepository.getAutoComplete(
            eventValue.query,
            eventValue.type
        ).asResourceLiveData().debounce(500)
    }
}
