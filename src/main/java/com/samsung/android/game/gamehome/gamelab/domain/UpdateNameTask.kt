/*
 * Saves the name fixed at construction through GameLabRepository and signals completion on the use
 * case's LiveData; eventValue is ignored.
 */
package com.samsung.android.game.gamehome.gamelab.domain

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.gamelab.data.GameLabRepository
import com.samsung.android.game.gamehome.domain.interactor.UseCase
import org.koin.core.component.inject

class UpdateNameTask(val name: String) : UseCase<Boolean, Unit>() {

    private val gameLabRepository by inject<GameLabRepository>()

    override fun doTask(eventValue: Unit): LiveData<Boolean> {
        onIoThread {
            // true is posted only after saveName returns, so observers learn of completion after
            // the write.
            gameLabRepository.saveName(name)
            liveData.postValue(true)
        }
        return liveData
    }

}
