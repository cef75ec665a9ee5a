/*
 * Keeps the state behind the Gotcha main screen: bottom-sheet slide offset and state holders,
 * players loaded through a task, and game models from a repository injected by Koin, which are
 * also exposed combined. One-shot work (loading a ladder result, saving or clearing history,
 * starting a ladder game) is wrapped in task objects and returned or observed as LiveData. A
 * restore flag and a Bundle are shared by these calls: loadLadderGame sets the flag and empties
 * the bundle, and saveOptionValues clears the flag again.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.main

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaGameModel
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaHistoryData
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaRepository
import com.samsung.android.game.gamehome.gamelab.gotcha.domain.GotchaClearHistoryTask
import com.samsung.android.game.gamehome.gamelab.gotcha.domain.GotchaGetPlayerTask
import com.samsung.android.game.gamehome.gamelab.gotcha.domain.GotchaLadderEditLoadTask
import com.samsung.android.game.gamehome.gamelab.gotcha.domain.GotchaLadderStartGameTask
import com.samsung.android.game.gamehome.gamelab.gotcha.domain.GotchaSaveHistoryTask
import com.samsung.android.game.gamehome.utility.extension.combineLatestWith
import com.samsung.android.game.gamehome.utility.extension.observeOnce

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GotchaViewModel(application: Application) : AndroidViewModel(application), KoinComponent {

    private val gotchaRepository: GotchaRepository by inject()

    internal val bottomSheetSlideOffset = MutableLiveData<Float>()
    internal val bottomSheetNewState = MutableLiveData<Int>()

    private val playersTask: GotchaGetPlayerTask = GotchaGetPlayerTask(Unit)
    internal var defaultAvatarInfo: List<Pair<Int, Bitmap>>? = null

    /**
     * The getter runs on every read, so each access calls asLiveData on the same task instance.
     */
    internal val playerListLiveData get() = playersTask.asLiveData()
    internal val gameModelList get() = gotchaRepository.gamesModelListLiveData

    /**
     * Rebuilt through combineLatestWith on each read; keep the returned LiveData instead of
     * reading the property repeatedly.
     */
    internal val gameInfoData get() = gameModelList.combineLatestWith(playerListLiveData)

    val restoreBundle = Bundle()
    /**
     * Reported by needRestoreLadderGame; true only between loadLadderGame and the next
     * saveOptionValues.
     */
    private var restoreLadderGame = false

    internal fun saveOptionValues(gameIdOptionValueList: List<GotchaGameModel>) {
        // Saving new option values means the screen is no longer showing a restored ladder game,
        // so the flag is dropped before the repository is updated.
        restoreLadderGame = false
        gotchaRepository.updateGamesModel(gameIdOptionValueList)
    }

    internal fun loadLadderResult(context: Context, resultId: Int): LiveData<Bitmap?> {
        return GotchaLadderEditLoadTask(GotchaLadderEditLoadTask.RequestData(context, resultId)).asLiveData()
    }

    internal fun saveHistory(list: List<GotchaHistoryData>) {
        // The empty observer ignores whatever value the task emits; only the subscription matters
        // here.
        GotchaSaveHistoryTask(list).asLiveData().observeOnce(Observer {  })
    }

    internal fun clearHistory(context: Context) {
        GotchaClearHistoryTask(
            GotchaClearHistoryTask.Request(context)
        ).asLiveData().observeOnce(Observer {  })
    }

    fun needRestoreLadderGame(): Boolean {
        return restoreLadderGame
    }

    /**
     * The flag is set and the bundle is emptied before the task LiveData is returned, so any state
     * saved earlier is not mixed into the game being loaded.
     */
    fun loadLadderGame(context: Context, ladderGameId: Long): LiveData<Unit> {
        restoreLadderGame = true
        clearBundle()
        return GotchaLadderStartGameTask(GotchaLadderStartGameTask.Request(context, ladderGameId))
            .asLiveData()
    }

    fun clearBundle() {
        restoreBundle.clear()
    }
}
