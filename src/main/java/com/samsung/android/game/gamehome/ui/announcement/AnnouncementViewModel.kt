/*
 * Backs the announcement screen with two lazily built tasks: one loads the notice list and the
 * other marks notices as read. The UI observes each task's LiveData and triggers work by sending
 * events to it. onBackNavigation reads the list task's last loaded value and forwards it to the
 * read-status task. onCleared releases both tasks before handing off to the superclass.
 */
package com.samsung.android.game.gamehome.ui.announcement

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.domain.interactor.GetAnnounceItemListTask
import com.samsung.android.game.gamehome.domain.interactor.UpdateAnnouncementStatusTask
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.Notice
import com.samsung.android.game.gamehome.utility.resource.Resource2

class AnnouncementViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Lazy, but onCleared touches both tasks, so each is built by then at the latest.
     */
    internal val getAnnouncementItemListTask: GetAnnounceItemListTask by lazy {
        GetAnnounceItemListTask(Unit)
    }

    internal val updateAnnouncementStatusTask: UpdateAnnouncementStatusTask by lazy {
        UpdateAnnouncementStatusTask(null)
    }

    internal fun getAnnouncementListLiveData(): LiveData<Resource2<List<Notice>>> = getAnnouncementItemListTask.asLiveData()

    internal fun updateAnnouncementList() = getAnnouncementItemListTask.sendEvent(Unit)

    internal fun updateAnnouncementStatusLivaData(): LiveData<Resource2<Boolean>> = updateAnnouncementStatusTask.asLiveData()

    internal fun updateReadState(noticeList: List<Notice>) = updateAnnouncementStatusTask.sendEvent(noticeList)

    /**
     * Wraps a single notice in a one-element list, so both overloads send the status task the same
     * event type.
     */
    internal fun updateReadState(notice: Notice) = updateAnnouncementStatusTask.sendEvent(listOf(notice))

    /** Leaving the list marks every notice it loaded read (none loaded: nothing to mark). */
    internal fun onBackNavigation() {
        getAnnouncementListLiveData().value?.data?.takeIf { it.isNotEmpty() }?.let { updateReadState(it) }
    }

    override fun onCleared() {
        getAnnouncementItemListTask.release()
        updateAnnouncementStatusTask.release()

        super.onCleared()
    }
}
