/*
 * Runs the About screen's update check through one lazily created task. The screen observes the
 * task's LiveData and calls checkUpdate to send this app's package name. The task is released when
 * the view model is cleared.
 */
package com.samsung.android.game.gamehome.ui.settings.about

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.domain.interactor.CheckUpdateViaGalaxyAppsTask
import com.samsung.android.game.gamehome.network.galaxyapps.model.CheckUpdateResponse
import com.samsung.android.game.gamehome.utility.resource.Resource2

class SettingsAboutViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Public here, and created by the lazy delegate only on the first observe or check.
     */
    val checkUpdateViaGalaxyAppsTask by lazy { CheckUpdateViaGalaxyAppsTask() }

    fun observeCheckUpdateViaGalaxyStore(lifecycleOwner: LifecycleOwner, observer: Observer<Resource2<CheckUpdateResponse>>) {
        checkUpdateViaGalaxyAppsTask.asLiveData().observe(lifecycleOwner, observer)
    }

    fun checkUpdate() {
        checkUpdateViaGalaxyAppsTask.sendEvent("com.samsung.android.game.gamehome")
    }

    /**
     * Accessing the lazy property here creates the task if it was never used, just so it can be
     * released.
     */
    override fun onCleared() {
        checkUpdateViaGalaxyAppsTask.release()
        super.onCleared()
    }
}
