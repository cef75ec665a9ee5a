/*
 * Turns a connectivity flag into the view model's load state. When offline, it posts a
 * NoConnectivityException failure. When online, it posts success if devices already holds a list,
 * and otherwise it starts loadData.
 */
package com.samsung.android.game.gamehome.app.playtime

import com.samsung.android.game.gamehome.network.NoConnectivityException
import kotlin.Result

class ObserverErrorHandler(private val model: PlayTimeViewModel) : (Boolean) -> Unit {
    override fun invoke(connected: Boolean) {
        if (!connected)
            model.loadResult.postValue(Result.failure(NoConnectivityException()))
        else
            if (model.devices.value != null)
                model.loadResult.postValue(Result.success(Unit))
            else
                model.loadData()
    }
}
