package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.noti.NotiItemRepository
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject

/** The number of notification items not read yet, again on each change of the stored list. */
class GetNewReadNotiItemCountTask(initValue: Unit? = null) : UseCase<Resource<Int>, Unit>(initValue) {

    private val notiRepository: NotiItemRepository by inject()

    override fun doTask(eventValue: Unit): LiveData<Resource<Int>> {
        return notiRepository.getListAsLiveData().createSwitchMap { list, _ ->
            postResult(Resource.success(list.orEmpty().count { it.isNewRead }))
        }
    }
}
