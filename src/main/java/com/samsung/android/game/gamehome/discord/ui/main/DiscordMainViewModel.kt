package com.samsung.android.game.gamehome.discord.ui.main

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import com.samsung.android.game.gamehome.discord.domain.usecase.GetDiscordMainDataUsecase
import com.samsung.android.game.gamehome.discord.domain.usecase.GetDiscordUnlinkedDataUsecase
import com.samsung.android.game.gamehome.domain.usecase.GetDexGameItemListUsecase
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.utility.RefreshTimer

class DiscordMainViewModel(
    application: Application,
    private val getDexGameItemListUsecase: GetDexGameItemListUsecase,
    private val getDiscordMainDataUsecase: GetDiscordMainDataUsecase,
    private val getDiscordUnlinkedDataUsecase: GetDiscordUnlinkedDataUsecase
) : AndroidViewModel(application) {

    /**
     * 300000 ms is a 5-minute refresh interval.
     */
    private val refreshTimer = RefreshTimer(300000L)
    companion object {
    }

    /**
     * Called by DiscordLinker when linking starts so refresh does not fire mid-flow.
     */
    fun disableRefresh() {
        Logger.debug("disable")
        refreshTimer.disable()
    }

    fun enableRefresh() {
        Logger.debug("enable")
        refreshTimer.enable()
    }

    /**
     * The observer is removed automatically when lifecycleOwner is destroyed.
     */
    fun observeRefresh(lifecycleOwner: LifecycleOwner, observer: Observer<Any>) {
        refreshTimer.getRefreshLiveData().observe(lifecycleOwner, observer)
    }

    /**
     * Each call runs the usecase again and returns a new LiveData, so callers should observe a
     * single instance.
     */
    fun getDexGameItemList() = getDexGameItemListUsecase.execute().asLiveData()

    fun getDiscordMainData(initInfo: GetDiscordMainDataUsecase.ProfileInfo) =
        getDiscordMainDataUsecase.execute(initInfo).asLiveData()

    fun getDiscordUnlinkedData() = getDiscordUnlinkedDataUsecase.execute().asLiveData()
}
