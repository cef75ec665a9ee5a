/*
 * Saves a batch of players and reports each saved player's id and name. doTask subscribes via
 * observeOnce to the stored player list, a JSON string, then on an IO thread parses it, picks an
 * id for each incoming player, writes a copy carrying that id, and appends it to the parsed list.
 * The results are posted to liveData, which is returned at once, so callers receive them
 * asynchronously.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaPlayer
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaRepository
import com.samsung.android.game.gamehome.domain.interactor.UseCase
import com.samsung.android.game.gamehome.utility.extension.observeOnce

class GotchaSavePlayerTask(
    initValue: List<GotchaPlayer>? = null
) : UseCase<List<Pair<Long, String>>, List<GotchaPlayer>>(initValue) {

    private val gotchaRepository by lazy {
        getKoin().get<GotchaRepository>()
    }

    override fun doTask(eventValue: List<GotchaPlayer>): LiveData<List<Pair<Long, String>>> {
        gotchaRepository.playerListLiveData.observeOnce(Observer { playerListStr ->
            onIoThread {
                // Mutable so each saved player is appended, letting later entries in the same
                // batch match contacts saved earlier in this call.
                val playerList = GotchaPlayer.convertFromJson(playerListStr).toMutableList()
                val results = eventValue.map { toSavePlayer ->
                    // A new player linked to an already stored contact reuses that player's id
                    val playerId = findRemovedContact(toSavePlayer, playerList)?.id
                        ?: if (toSavePlayer.isNewPlayer()) {
                            // A new player with no stored contact match takes a fresh id from the
                            // repository.
                            gotchaRepository.nextPlayerId
                        } else {
                            toSavePlayer.id
                        }

                    val savedPlayer = savePlayer(playerId, toSavePlayer)
                    // If two new players in one batch share a contactId, the second finds this
                    // entry and reuses its id.
                    playerList.add(savedPlayer)

                    playerId to savedPlayer.name
                }
                liveData.postValue(results)
            }
        })
        return liveData
    }

    private fun findRemovedContact(
        isNew: GotchaPlayer,
        playerList: List<GotchaPlayer>,
    ): GotchaPlayer? =
        if (isNew.isNewPlayer() && isNew.isNotContact().not()) {
            playerList.find { isNew.contactId == it.contactId }
        } else {
            null
        }

    private fun savePlayer(
        id: Long,
        toSavePlayer: GotchaPlayer,
    ): GotchaPlayer {
        // Copies every field except the id, which comes from the id choice in doTask.
        val updatedPlayer = GotchaPlayer(
            id,
            toSavePlayer.name,
            toSavePlayer.uriAvatarStr,
            toSavePlayer.backgroundColor,
            toSavePlayer.contactId,
            toSavePlayer.removed,
        )

        gotchaRepository.savePlayer(updatedPlayer)
        return updatedPlayer
    }
}
