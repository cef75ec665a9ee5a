/*
 * Builds the list of played games for a total play time log, skipping the work while the last send
 * is still recent. When the last send time is recent, doTask reports an error at once. Otherwise
 * it works on an IO thread: it resets that time, turns each played game into a LogEvent holding
 * its id and package name, and posts the list.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.game.GameRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.log.TotalPlayTimeLogRequestBody
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.utility.TimeUtils
import com.samsung.android.game.gamehome.utility.resource.Resource2
import org.koin.core.component.inject

class SendPackageTotalUsageTimeTask(initValue: Unit) :
    UseCase<Resource2<List<TotalPlayTimeLogRequestBody.LogEvent>>, Unit>(initValue) {

    private val gameLauncherSettings: GameLauncherSettings by inject()
    private val gameRepository: GameRepository by inject()

    override fun doTask(eventValue: Unit): LiveData<Resource2<List<TotalPlayTimeLogRequestBody.LogEvent>>> {
        val logData = gameLauncherSettings.lastSentTime

        if (TimeUtils.isRecent(logData)) {
            // This error carries no exception and only signals that nothing is to be sent.
            setResult(Resource2.error(null))
        } else {
            onIoThread {
                gameLauncherSettings.resetLastSentTime()

                // Unplayed games are filtered out, so the list can be empty if nothing has been
                // played.
                val logData = gameRepository.getAll()
                    .filter { it.isPlayed() }
                    .map {
                        TotalPlayTimeLogRequestBody.LogEvent(it.id.toString(), it.packageName)
                    }

                // postValue is needed because this runs off the main thread, and observers receive
                // the result later.
                liveData.postValue(Resource2.success(logData))
            }
        }

        return liveData
    }
}
