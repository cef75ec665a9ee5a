/*
 * Removes recent search keywords from GameLauncherSettings on an IO thread. A query with text
 * removes that single keyword. An empty query clears the whole list. Success(true) is posted once
 * the settings call returns.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.domain.data.SearchData
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.removeAllRecentSearchKeywords
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.removeRecentSearchKeyword
import com.samsung.android.game.gamehome.utility.resource.Resource2

class RemoveRecentSearchKeywordTask(eventValue: SearchData) : UseCase<Resource2<Boolean>, SearchData>(eventValue) {
    private val settings: GameLauncherSettings by lazy {
        getKoin().get()
    }

    override fun doTask(eventValue: SearchData): LiveData<Resource2<Boolean>> {
        // setValue runs synchronously, so the caller must be on the main thread. Loading is in
        // place before the background work starts.
        liveData.setValue(Resource2.loading())
        onIoThread {
            val keyword = eventValue.query

            // An empty query is the signal to clear every stored keyword rather than to remove an
            // empty entry.
            if (keyword.isEmpty()) {
                settings.removeAllRecentSearchKeywords()
            } else {
                settings.removeRecentSearchKeyword(keyword)
            }

            liveData.postValue(Resource2.success(true))
        }

        return liveData
    }
}
