/*
 * Exposes the Discord screen's three data tasks as LiveData and owns a RefreshTimer that observers
 * can follow. disableRefresh is called by DiscordLinker when linking starts; enableRefresh resumes
 * the timer. The main-data and unlinked-data getters send an event to their task before returning
 * its LiveData, so each call starts a new load.
 */
package com.samsung.android.game.gamehome.discord.ui.main

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.discord.domain.GetDiscordMainDataTask
import com.samsung.android.game.gamehome.discord.domain.GetDiscordUnlinkedDataTask
import com.samsung.android.game.gamehome.domain.interactor.GetDexGameItemListTask
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.utility.RefreshTimer

class DiscordMainViewModel(
    application: Application,
    private val getDexGameItemListUsecase: GetDexGameItemListTask,
    private val getDiscordMainDataUsecase: GetDiscordMainDataTask,
    private val getDiscordUnlinkedDataUsecase: GetDiscordUnlinkedDataTask
) : AndroidViewModel(application) {

    /**
     * The timer is built with 300000L and is shared by observeRefresh, disableRefresh and
     * enableRefresh.
     */
    private val refreshTimer = RefreshTimer(300000L)
    companion object {
    }

    fun disableRefresh() {
        Logger.debug("disable")
        refreshTimer.disable()
    }

    fun enableRefresh() {
        Logger.debug("enable")
        refreshTimer.enable()
    }

    fun observeRefresh(lifecycleOwner: LifecycleOwner, observer: Observer<Any>) {
        // The observer is bound to lifecycleOwner, so LiveData stops delivering to it once that
        // owner is destroyed.
        refreshTimer.getRefreshLiveData().observe(lifecycleOwner, observer)
    }

    /**
     * Each call runs the task again; the task's LiveData is the same one every time, so callers
     * should observe it once.
     */
    fun getDexGameItemList() = getDexGameItemListUsecase.asLiveData()

    /**
     * sendEvent runs before asLiveData, so the returned LiveData delivers the result loaded for
     * this initInfo.
     */
    fun getDiscordMainData(initInfo: GetDiscordMainDataTask.InitInfo) =
        getDiscordMainDataUsecase.apply { sendEvent(initInfo) }.asLiveData()

    /**
     * Unit is sent as the trigger because the unlinked-data load takes no input.
     */
    fun getDiscordUnlinkedData() = getDiscordUnlinkedDataUsecase.apply { sendEvent(Unit) }.asLiveData()
}
