/*
 * Builds the gotcha player list, with each player flagged by whether it appears in the
 * selected-players JSON, from two combined repository LiveData streams. The constructor registers
 * a repository setting observer and onRelease unregisters it, so each instance should be released
 * to pair those calls. On each combined emission, both JSON strings are decoded and matched, then
 * the list is sorted with GotchaPlayer.compare and posted on liveData.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.domain

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaPlayer
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaPlayerExt
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaRepository
import com.samsung.android.game.gamehome.domain.interactor.UseCase
import com.samsung.android.game.gamehome.utility.extension.combineLatestWith

class GotchaGetPlayerTask(initValue: Unit? = null) : UseCase<List<GotchaPlayerExt>, Unit>(initValue) {
    private val rootScope = getKoin()
    private val gotchaRepository: GotchaRepository by lazy {
        rootScope.get()
    }

    init {
        gotchaRepository.registerSettingObserver()
    }

    override fun doTask(eventValue: Unit): LiveData<List<GotchaPlayerExt>> {
        return createSwitchMap(gotchaRepository.playerListLiveData.combineLatestWith(gotchaRepository.selectedPlayersLiveData)) { jsons, _ ->
            val selectedList = GotchaPlayer.convertFromJson(jsons.second)
            val list = GotchaPlayer.convertFromJson(jsons.first)
            val dataList = mutableListOf<GotchaPlayerExt>()
            list.forEach { player ->
                if (selectedList.contains(player)) {
                    dataList.add(GotchaPlayerExt(player, true))
                } else {
                    dataList.add(GotchaPlayerExt(player, false))
                }
            }
            val sortedDataList = dataList.sortedWith { dataEx1, dataEx2 ->
                return@sortedWith dataEx1.gotchaPlayer.compare(dataEx2.gotchaPlayer)
            }
            liveData.postValue(sortedDataList)
        }
    }

    override fun onRelease() {
        super.onRelease()
        gotchaRepository.unregisterSettingObserver()
    }
}
