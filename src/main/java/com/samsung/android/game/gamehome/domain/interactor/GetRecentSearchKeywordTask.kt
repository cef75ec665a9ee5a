/*
 * Exposes the stored recent search keywords as a LiveData that always wraps them in
 * `Resource2.success`. The settings observer is registered at construction and dropped in
 * `release`.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.observeRecentSearchKeywords
import com.samsung.android.game.gamehome.utility.resource.Resource2
import org.koin.core.component.inject

class GetRecentSearchKeywordTask(param: Unit) : UseCase<Resource2<List<String>>, Unit>(param) {

    private val settings: GameLauncherSettings by inject()

    init {
        settings.registerSettingObserver()
    }

    /**
     * Hands back the stored keywords' LiveData directly, so no loading state is emitted here.
     */
    override fun doTask(eventValue: Unit): LiveData<Resource2<List<String>>> =
        settings.observeRecentSearchKeywords().map { Resource2.success(it) }

    /**
     * This overrides `release`, unlike the `onRelease` override in the recent-games task; super
     * runs before the observer is unregistered.
     */
    override fun release() {
        super.release()
        settings.unregisterSettingObserver()
    }

}
