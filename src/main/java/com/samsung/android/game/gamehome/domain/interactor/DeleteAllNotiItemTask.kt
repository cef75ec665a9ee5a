package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.noti.NotiRepository
import com.samsung.android.game.gamehome.utility.resource.Resource2
import org.koin.core.component.inject

class DeleteAllNotiItemTask(initValue: Unit) : UseCase<Resource2<Unit>, Unit>(initValue) {
    private val repository: NotiRepository by inject()

    override fun doTask(eventValue: Unit): LiveData<Resource2<Unit>> {
        // Success is posted only after the deletion returns. Items added after getAllItems is read
        // are not deleted.
        onIoThread {
            // The repository is suspending (clearAll reads every row, updateAll deletes them); this runs on the IO thread.
            kotlinx.coroutines.runBlocking { repository.updateAll(repository.clearAll()) }
            liveData.postValue(Resource2.success(Unit))
        }
        return liveData
    }
}
