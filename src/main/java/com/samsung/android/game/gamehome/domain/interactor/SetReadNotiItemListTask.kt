/*
 * Marks a list of notification items as read in the background and reports the outcome through the
 * returned LiveData. An empty list posts an error with NoItemsException. Otherwise, items whose
 * isNewRead property is true get readDone(). Unlike the benefit task, they are saved through the
 * repository's insert rather than update.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.NotiItem
import com.samsung.android.game.gamehome.data.repository.noti.NotiItemRepository
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject

class SetReadNotiItemListTask(initValue: List<NotiItem>) :
        UseCase<Resource<Unit>, List<NotiItem>>(initValue) {

    private val notiRepository: NotiItemRepository by inject()

    override fun doTask(eventValue: List<NotiItem>): LiveData<Resource<Unit>> {

        onIoThread {
            if (eventValue.isEmpty()) {
                liveData.postValue(
                        Resource.error(NoItemsException()))
            }else {
                // Only unread items are marked and persisted
                eventValue.filter {
                    it.isNewRead
                }.apply {
                    this.forEach {
                        it.readDone()
                    }
                    if (this.isNotEmpty()) {
                        // This call runs only when at least one item was marked.
                        notiRepository.insert(this)
                    }
                }

                // Success is posted even when no item needed marking.
                liveData.postValue(
                        Resource.success(Unit))
            }
        }

        return liveData
    }
}
