/*
 * Wipes gotcha history from the repository and both ladder folders, then posts Unit on liveData so
 * observers know the clearing finished.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.domain

import android.content.Context

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaRepository
import com.samsung.android.game.gamehome.domain.interactor.UseCase

class GotchaClearHistoryTask(initValue: Request? = null) : UseCase<Unit, GotchaClearHistoryTask.Request>(initValue) {
    private val rootScope = getKoin()
    /**
     * Resolved from Koin on first access, which happens inside the onIoThread block.
     */
    private val gotchaRepository: GotchaRepository by lazy {
        rootScope.get()
    }

    data class Request(val context: Context)

    override fun doTask(eventValue: Request): LiveData<Unit> {
        onIoThread {
            gotchaRepository.clearHistory()
            LadderHelper.clearTempFolder(eventValue.context)
            LadderHelper.clearLadderResultFolder(eventValue.context)
            // Posted only after all three clears return, so observers can treat Unit as a
            // completion signal.
            liveData.postValue(Unit)
        }
        return liveData
    }
}
