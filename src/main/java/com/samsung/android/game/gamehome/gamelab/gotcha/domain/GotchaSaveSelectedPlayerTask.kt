/*
 * Stores the given players as the selected set on an IO thread, then posts Unit to signal that the
 * write is done. The LiveData is returned before the save finishes.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.domain

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaPlayer
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaRepository
import com.samsung.android.game.gamehome.domain.interactor.UseCase

class GotchaSaveSelectedPlayerTask(
    initValue: List<GotchaPlayer>? = null,
) : UseCase<Unit, List<GotchaPlayer>>(initValue) {

    private val gotchaRepository by lazy {
        getKoin().get<GotchaRepository>()
    }

    override fun doTask(eventValue: List<GotchaPlayer>): LiveData<Unit> {
        onIoThread {
            gotchaRepository.saveSelectedPlayers(eventValue)
            // Posted only after the save call returns, so observers see completion.
            liveData.postValue(Unit)
        }
        return liveData
    }
}
