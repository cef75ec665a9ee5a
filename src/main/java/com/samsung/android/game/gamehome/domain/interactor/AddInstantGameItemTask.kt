/*
 * Adds an instant game as a game item, or brings back an existing one, in either the library or
 * the hidden state. The id of the InstantGame is the package-name key. An unknown id gets a new
 * item built by generateGameItemFromInstantGame. A known item is rejected with ALREADY_EXISTS when
 * it is installed and already shown or already in the target state. Otherwise it is switched to
 * the target state and its removed flag is cleared. addToLibrary picks the target hidden status
 * and decides whether an order id is assigned.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGame
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource

import org.koin.core.component.inject

class AddInstantGameItemTask(
    initValue: InstantGame? = null,
    private val addToLibrary: Boolean = false
) : UseCase<Resource<Unit>, InstantGame>(initValue) {

    private val gameItemRepository by inject<GameItemRepository>()
    private val settingProvider by inject<GameLauncherSettings>()

    /**
     * Returns liveData at once; the outcome arrives later through postValue from the IO block.
     */
    override fun doTask(instantGame: InstantGame): LiveData<Resource<Unit>> {
        onIoThread {
            GLog.i("instant game $instantGame")
            val storedItem = gameItemRepository.getItemByPackageName(instantGame.id)
            if (storedItem == null) {
                gameItemRepository.insert(generateGameItemFromInstantGame(instantGame))
                liveData.postValue(Resource.success(Unit))
                return@onIoThread
            }
            val targetType = getTargetHiddenType()
            // Example: an installed item with hiddenStatus 1 and addToLibrary true has target 0,
            // so it passes and is moved into the library; with hiddenStatus 0 it is rejected for
            // either target.
            if (storedItem.isInstalled() &&
                (storedItem.hiddenStatus == 0 || storedItem.hiddenStatus == targetType)
            ) {
                liveData.postValue(Resource.error(ErrorType.ALREADY_EXISTS))
                return@onIoThread
            }
            // Only items entering the library get a new position; hidden ones keep their stored
            // orderId.
            if (targetType == 0) {
                storedItem.orderId = getNextOrderId()
            }
            storedItem.hiddenStatus = targetType
            storedItem.removed = 0
            gameItemRepository.update(storedItem)
            liveData.postValue(Resource.success(Unit))
        }
        return liveData
    }

    /**
     * One timestamp fills both installTime and addedTime, so they always match on a new item.
     */
    internal fun generateGameItemFromInstantGame(instantGame: InstantGame): GameItem = System.currentTimeMillis().let {
        GameItem(instantGame.id).also { item ->
            item.gameName = instantGame.name
            item.link = instantGame.link
            item.gameIconUrl = instantGame.iconUrl
            item.genre = instantGame.genre
            item.itemType = 8
            item.hiddenStatus = getTargetHiddenType()
            item.installTime = it
            item.addedTime = it
            if (addToLibrary) {
                // Items created as hidden get no order id here.
                item.orderId = getNextOrderId()
            }
        }
    }

    // 0 when the game goes into the library, 1 otherwise
    internal fun getTargetHiddenType(): Int =
        if (addToLibrary) {
            0
        } else {
            1
        }

    private fun getNextOrderId(): Long {
        // Added games land on top (before the first unpinned item) or at the end of the library.
        return if (settingProvider.isLibraryAddedGameLandingTop()) {
            // Example: if the lowest non-pinned order id is 5, the game gets 4; at the end, a
            // maximum of 10 gives 11.
            gameItemRepository.getMinOrderIdExceptPinnedItem() - 1
        } else {
            gameItemRepository.getMaxOrderIdExceptPinnedItem() + 1
        }
    }
}
