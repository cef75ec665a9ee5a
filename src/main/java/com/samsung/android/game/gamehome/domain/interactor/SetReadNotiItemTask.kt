/*
 * Looks up a notification item by the id given to doTask, then on a background thread stores it
 * again with readStatus set to 0.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.noti.NotiItemRepository
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject

class SetReadNotiItemTask @JvmOverloads constructor(initValue: Long? = null) :
    UseCase<@JvmSuppressWildcards Resource<Unit>?, Long>(initValue) {
    private val notiItemRepository by inject<NotiItemRepository>()

    protected override fun doTask(eventValue: Long): LiveData<Resource<Unit>?> {
        // The lookup and write run asynchronously, so liveData is returned before they finish, and
        // this method posts no value to it.
        onIoThread {
            val item = notiItemRepository.getItemById(eventValue)
            // An id with no stored item is skipped silently.
            item?.let {
                item.readStatus = 0
                notiItemRepository.insert(item)
            }
        }
        return liveData
    }
}
