/*
 * Deletes the notices whose ids appear in idList. On the IO thread it loads every notice and keeps
 * the ones with matching ids. If none match, including when idList is empty, it posts
 * WrongParamException. Otherwise it deletes the matched entities and posts success.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.noti.NotiItemRepository
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.WrongParamException
import org.koin.core.component.inject

/**
 * 공지사항 삭제
 */
class RemoveNotiItemTask(idList: List<Long>) : UseCase<Resource<Unit>, List<Long>>(idList) {

    private val notiRepository by inject<NotiItemRepository>()

    override fun doTask(idList: List<Long>): LiveData<Resource<Unit>> {
        onIoThread {
            notiRepository.getList()
                .filter { idList.contains(it.id) }
                .let {
                    if (it.isEmpty()) {
                        liveData.postValue(Resource.error(WrongParamException()))
                        // return@let leaves only the let block, so delete and success are skipped
                        // while the onIoThread block still finishes normally.
                        return@let
                    }

                    notiRepository.delete(it)

                    liveData.postValue(Resource.success(Unit))
                }
        }

        return liveData
    }
}
