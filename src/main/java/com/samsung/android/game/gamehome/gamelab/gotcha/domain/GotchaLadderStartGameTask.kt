/*
 * Puts the ladder game in the selected state and clears the selection of any other selected game
 * in the repository's game list. doTask reads the current game list, then the selected-player
 * JSON. Inside onIoThread it builds a new list and hands it to updateGamesModel, then posts Unit
 * to signal completion.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.domain

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.samsung.android.game.gamehome.gamelab.gotcha.data.GAME
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaGameModel
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaPlayer
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaRepository
import com.samsung.android.game.gamehome.domain.interactor.UseCase
import com.samsung.android.game.gamehome.utility.extension.observeOnce

import kotlin.math.max

import org.koin.core.scope.Scope

/**
 *
 * 사다리 게임을 선택 상태로 바꾸고 나머지 게임의 선택을 해제하는 태스크
 *
 * */
class GotchaLadderStartGameTask(initValue: Request? = null) : UseCase<Unit, GotchaLadderStartGameTask.Request>(initValue) {

    private val rootScope = getKoin()

    /**
     * Resolved from Koin on first access rather than at construction.
     */
    private val gotchaRepository: GotchaRepository by lazy {
        rootScope.get<GotchaRepository>()
    }

    override fun doTask(eventValue: Request): LiveData<Unit> {

        // The player read is nested in the game-list callback, so both values are in hand before
        // the list is rebuilt.
        gotchaRepository.gamesModelListLiveData.observeOnce(Observer { prevGames ->
            gotchaRepository.selectedPlayersLiveData.observeOnce(Observer { selectedPlayersJson ->

                onIoThread {
                    val playerList = GotchaPlayer.convertFromJson(selectedPlayersJson)
                    val ladderGameSavedCount = LadderHelper.loadLadderGame(eventValue.context, eventValue.ladderGameId)
                    // The ladder option is the larger of the two counts: 3 players and 5 saved
                    // entries give 5.
                    val totalCount = max(playerList.size, ladderGameSavedCount)
                    val newGameList = getNewGameList(prevGames, totalCount)
                    gotchaRepository.updateGamesModel(newGameList)
                    liveData.postValue(Unit)

                }

            })

        })



        return liveData
    }

    data class Request(val context: Context, val ladderGameId: Long)


    /**
     * Keeps the size and order of prevGameList. The LADDER entry becomes selected with
     * ladderGameOption. Other selected entries are copied as unselected with their optionValue
     * kept. Unselected entries are reused unchanged.
     */
    private fun getNewGameList(prevGameList: List<GotchaGameModel>, ladderGameOption: Int) : List<GotchaGameModel> {
        val newGameList = mutableListOf<GotchaGameModel>()

        prevGameList.forEach { prev ->
            val newModel = if(prev.game == GAME.LADDER) {
                GotchaGameModel(GAME.LADDER, true, ladderGameOption)
            }else if(prev.selected) {
                GotchaGameModel(prev.game, false, prev.optionValue)
            }else {
                prev
            }

            newGameList.add(newModel)
        }

        return newGameList
    }


}
