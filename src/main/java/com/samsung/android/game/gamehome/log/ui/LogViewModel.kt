package com.samsung.android.game.gamehome.log.ui

import com.samsung.android.game.gamehome.log.db.dao.LogItemDao

import com.samsung.android.game.gamehome.log.db.entity.LogItem

import logmodule.LogItemsObserver
import logmodule.ToolbarTipRunnable

import livedata.MergedLiveData

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.samsung.android.game.gamehome.log.ui.setting.SettingProvider
import com.samsung.android.game.gamehome.utility.extension.transformed

import java.util.concurrent.Executors

/**
 * The single-thread executor runs reloads one at a time, in the order they are submitted.
 */
internal class LogViewModel(
    application: Application, settingProvider: SettingProvider, val repository: LogItemDao
) : AndroidViewModel(application) {
    private val executor = Executors.newSingleThreadExecutor()
    private val logItemsLiveData: LiveData<List<LogItem>>
    val logLevelLiveData = MutableLiveData<String>()
    val searchQueryLiveData = MutableLiveData<String>()
    val loadingLiveData = MutableLiveData<Boolean>()
    private val logObserver: LogItemsObserver

    init {
        // All stored log items, ordered by _id
        logItemsLiveData = repository.getAllLogItems()
        logLevelLiveData.l(settingProvider.getLogLevel())
        searchQueryLiveData.l("")

        val mergeLiveData = MergedLiveData<String>()
        // Every level change marks loading and queues a reload.
        logLevelLiveData.observeForever {
            loadingLiveData.i(true)
            executor.execute(ToolbarTipRunnable(this, mergeLiveData, null, 0))
        }
        // Query changes also mark loading and queue a reload.
        searchQueryLiveData.transformed().observeForever {
            loadingLiveData.i(true)
            executor.execute(ToolbarTipRunnable(this, mergeLiveData, null, 0))
        }

        logObserver = LogItemsObserver(this, mergeLiveData)
        // observeForever has no lifecycle owner, so this observer must be removed in onCleared.
        logItemsLiveData.observeForever(logObserver)
    }

    override fun onCleared() {
        logItemsLiveData.removeObserver(logObserver)
        super.onCleared()
    }
}
