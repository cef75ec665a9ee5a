/*
 * Looks up server details for game items by package name on the IO dispatcher, and returns the
 * first non-loading state that the legacy repository emits.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.gameitem

import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.GameLauncherLegacyRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.SimpleDetailResponse
import com.samsung.android.game.gamehome.utility.extension.awaitFirstNonLoading
import com.samsung.android.game.gamehome.utility.model.LoadState
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.resource.WrongParamException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateGameItemServerPropertyUseCase(private val legacyServiceRepository: GameLauncherLegacyRepository) {

    suspend operator fun invoke(requiredDetailsGames: List<GameItem>): LoadState<List<SimpleDetailResponse.Game>> {
        return withContext(Dispatchers.IO) {
            // An empty list throws rather than returning a state, so callers must catch
            // NoItemsException.
            if (requiredDetailsGames.isEmpty()) throw NoItemsException()

            // Items with empty package names are dropped before the lookup; if none remain, for
            // example when both of two items have empty names, WrongParamException is thrown
            // before any request is made.
            requiredDetailsGames.filter { it.packageName.isNotEmpty() }
                .map(GameItem::packageName).apply { if (isEmpty()) throw WrongParamException() }
                .let { legacyServiceRepository.observeGamesByIds(it).awaitFirstNonLoading() }
        }
    }
}
