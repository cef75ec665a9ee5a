/*
 * Saves a list of result-history entries through GotchaRepository and reports completion by
 * posting Unit to the returned LiveData. The repository is resolved lazily from Koin. The save and
 * the post both run in the onIoThread block, so observers see Unit only after saveHistory returns.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.domain

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaHistoryData
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaRepository
import com.samsung.android.game.gamehome.domain.interactor.UseCase

import org.koin.core.scope.Scope

/**
 * 결과 기록을 저장해주는 태스크
 *
 * 실제 로직 수행은 [GotchaRepository] 에게 위임한다
 *
 */
class GotchaSaveHistoryTask(initValue: List<GotchaHistoryData>? = null) : UseCase<Unit, List<GotchaHistoryData>>(initValue) {

    private val rootScope = getKoin()

    private val gotchaRepository: GotchaRepository by lazy {
        rootScope.get<GotchaRepository>()
    }

    override fun doTask(eventValue: List<GotchaHistoryData>): LiveData<Unit> {
        onIoThread {
            gotchaRepository.saveHistory(eventValue)
            liveData.postValue(Unit)
        }


        return liveData
    }

}
