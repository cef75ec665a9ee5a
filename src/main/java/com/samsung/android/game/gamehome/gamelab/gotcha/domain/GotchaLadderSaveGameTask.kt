/*
 * Records a finished ladder game. It builds one history entry, choosing players or anonymous mode
 * from the request, and stamps it with the current time, the option and the repository's current
 * ladder game id, then saves it through GotchaSaveHistoryTask. Separately, on an IO thread, it
 * stores the temp ladder data under that same game id, writes its link data, increments the id and
 * posts Unit.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.domain

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaHistoryData
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaRepository
import com.samsung.android.game.gamehome.domain.interactor.UseCase
import com.samsung.android.game.gamehome.utility.extension.observeOnce

class GotchaLadderSaveGameTask(initValue: RequestData? = null) : UseCase<Unit, GotchaLadderSaveGameTask.RequestData>(initValue) {

    private val rootScope = getKoin()
    /**
     * Resolved from Koin on first use, which is the first doTask call.
     */
    private val gotchaRepository: GotchaRepository by lazy { rootScope.get() }

    override fun doTask(eventValue: RequestData): LiveData<Unit> {

        // The id is read once on the calling thread, so the history entry and the stored temp data
        // share it even though the increment happens later.
        val gameId = gotchaRepository.ladderGameId
        val curTime = System.currentTimeMillis()
        val ladderHistoryData = if (eventValue.playersMode) {
            GotchaHistoryData.createLadderPlayers(curTime, eventValue.option, gameId)
        } else {
            GotchaHistoryData.createLadderAnonymous(curTime, eventValue.option, gameId)
        }

        // The history save runs on its own, with no ordering against the IO block below. Its
        // completion does not gate the Unit posted by this task.
        GotchaSaveHistoryTask(listOf(ladderHistoryData)).asLiveData().observeOnce(Observer {
            // The save result is not used
        })

        onIoThread {
            val linkData = LadderHelper.storeTempLadderData(eventValue.context, gameId)
            LadderHelper.writeLinkDataToTemp(eventValue.context, linkData)
            // The increment comes after the data is stored under the old id, so the next game gets
            // a fresh id.
            gotchaRepository.incrementLadderGameId()

            liveData.postValue(Unit)
        }

        return liveData
    }

    data class RequestData(val context: Context, val playersMode: Boolean, val option: Int)
}
