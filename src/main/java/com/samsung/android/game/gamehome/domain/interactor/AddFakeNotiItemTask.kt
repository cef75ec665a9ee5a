/*
 * Creates a notification item for a randomly chosen stored game and saves it. In a background
 * block, doTask filters the games, builds the item with createFakeNoti, inserts it through
 * NotiRepository and only then posts it as a success. When no game is eligible, it posts
 * NoItemsException instead.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.GameEntity
import com.samsung.android.game.gamehome.data.db.entity.NotiItem
import com.samsung.android.game.gamehome.data.repository.game.GameRepository
import com.samsung.android.game.gamehome.data.repository.noti.NotiRepository
import com.samsung.android.game.gamehome.utility.extension.getLabel
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import java.util.concurrent.ThreadLocalRandom
import org.koin.core.component.inject

class AddFakeNotiItemTask(initValue: Unit) : UseCase<Resource2<NotiItem>, Unit>(initValue) {

    private val gameRepository: GameRepository by inject()
    private val notiRepository: NotiRepository by inject()
    private val packageManager: PackageManager by inject()

    private fun filterGames(): List<GameEntity> {
        val allGames = gameRepository.getAllGames()
        // Entries flagged isUserAdded count even when isGame is false.
        return allGames.filter { it.isGame || it.isUserAdded }
    }

    override fun doTask(eventValue: Unit): LiveData<Resource2<NotiItem>> {
        runOnBackground {
            val filteredGames = filterGames()

            if (filteredGames.isNotEmpty()) {
                // random() throws on an empty list, which the isNotEmpty check rules out.
                val randomGame = filteredGames.random()
                val newFakeNoti = createFakeNoti(randomGame)

                notiRepository.insertNotiItem(newFakeNoti)
                // postValue hands the value to the main thread, so it can be called from the
                // background block.
                liveData.postValue(
                    Resource2.success(
                        newFakeNoti
                    )
                )
            } else {
                liveData.postValue(Resource2.error(NoItemsException()))
            }
        }
        return liveData
    }

    private fun createFakeNoti(randomGame: GameEntity): NotiItem {
        val currentTime = System.currentTimeMillis()
        return NotiItem(randomGame.packageName).apply {
            appName = packageManager.getLabel(randomGame.packageName)
            // Posted at a random moment within the last seven days
            postedTime = currentTime - ThreadLocalRandom.current().nextLong(604800000L)
            // The key joins the game name, or "Unknown" when it is null, with the creation time in
            // milliseconds; for example, "Chess" and 1000 give "Chess1000".
            notiKey = (randomGame.gameName ?: "Unknown") + currentTime
            content = randomGame.toString()
        }
    }

    companion object
}
