/*
 * Reads the stored user name inside an onIoThread block and posts it to the returned LiveData.
 * Because postValue delivers later, the LiveData may still hold an older value when doTask
 * returns.
 */
package com.samsung.android.game.gamehome.gamelab.domain

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.gamelab.data.GameLabRepository
import com.samsung.android.game.gamehome.domain.interactor.UseCase

class GetNameTask(
    initValue: Unit? = null
) : UseCase<String, Unit>(initValue) {
    /**
     * Resolved from Koin on first use.
     */
    private val gameLabRepository by lazy {
        getKoin().get<GameLabRepository>()
    }

    override fun doTask(eventValue: Unit): LiveData<String> {
        onIoThread {
            liveData.postValue(gameLabRepository.getUserName())
        }
        return liveData
    }
}
