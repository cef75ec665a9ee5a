/*
 * Holds the state behind the log screen: the chosen level, the search text, a loading flag and the
 * filtered list. A change of level, or a change of search text to a new value, sets loading and
 * queues a ToolbarTipRunnable on the executor with filteredLogItems. A LogItemsObserver follows
 * every stored row until onCleared.
 */
package com.samsung.android.game.gamehome.log.ui

import com.samsung.android.game.gamehome.log.db.dao.LogItemDao

import com.samsung.android.game.gamehome.log.db.entity.LogItem

import logmodule.LogItemsObserver
import logmodule.ToolbarTipRunnable

import androidx.lifecycle.MediatorLiveData as MergedLiveData

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged

import com.samsung.android.game.gamehome.log.ui.setting.LogSettingProvider as SettingProvider

import java.util.concurrent.ExecutorService

internal class LogViewModel(
    application: Application, settingProvider: SettingProvider, val repository: LogItemDao, val executor: ExecutorService
) : AndroidViewModel(application) {
    private val logItemsLiveData: LiveData<List<LogItem>>
    val logLevelLiveData = MutableLiveData<String>()
    val searchQueryLiveData = MutableLiveData<String>()
    val loadingLiveData = MutableLiveData<Boolean>()
    /** The stored rows of the chosen levels that hold the search text, as the reloads leave them. */
    val filteredLogItems = MergedLiveData<List<LogItem>>()
    private val logObserver: LogItemsObserver

    init {
        // All stored log items, ordered by _id
        logItemsLiveData = repository.getListAsLiveData()
        // Both inputs get values before the observers below attach, and observeForever delivers
        // the current value at once, so construction queues two runnables, one per input.
        logLevelLiveData.value = settingProvider.logFilterLevel
        searchQueryLiveData.value = ""

        val mergeLiveData = filteredLogItems
        logLevelLiveData.observeForever {
            loadingLiveData.postValue(true)
            executor.execute(ToolbarTipRunnable(this, mergeLiveData, null, 0))
        }
        // Only the query is de-duplicated: entering "a" twice reloads once, while choosing the
        // same level again still reloads.
        searchQueryLiveData.distinctUntilChanged().observeForever {
            loadingLiveData.postValue(true)
            executor.execute(ToolbarTipRunnable(this, mergeLiveData, null, 0))
        }

        logObserver = LogItemsObserver(this, mergeLiveData)
        // observeForever has no lifecycle owner, so this observer stays attached until onCleared
        // removes it.
        logItemsLiveData.observeForever(logObserver)
    }

    override fun onCleared() {
        logItemsLiveData.removeObserver(logObserver)
        super.onCleared()
    }
}
