/*
 * Reads the repository's history list inside onIoThread and posts it on the use case's liveData,
 * which doTask returns at once.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.domain

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaHistoryData
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaRepository
import com.samsung.android.game.gamehome.domain.interactor.UseCase

class GotchaGetHistoryTask(initValue: Unit? = null) : UseCase<List<GotchaHistoryData>,Unit>(initValue) {

    private val rootScope = getKoin()
    private val gotchaRepository: GotchaRepository by lazy {
        rootScope.get()
    }

    /**
     * doTask returns liveData without waiting, and eventValue carries no data; the list reaches
     * observers later through postValue, so callers should observe the result rather than read its
     * value directly.
     */
    override fun doTask(eventValue: Unit): LiveData<List<GotchaHistoryData>> {
        onIoThread {
            val dataList = gotchaRepository.history
            liveData.postValue(dataList)
        }
        return liveData
    }
}
