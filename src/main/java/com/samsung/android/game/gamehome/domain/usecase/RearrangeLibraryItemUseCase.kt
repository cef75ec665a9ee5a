/*
 * Rewrites the sort order of library games. Favorites and non-favorites get separate runs of
 * consecutive values, each keeping the input order, starting at the DbSortOrder start values. The
 * values are written to the stored entities, matched by package name, and only changed entities
 * are saved.
 */
package com.samsung.android.game.gamehome.domain.usecase

import com.samsung.android.game.gamehome.data.db.app.DbSortOrder
import com.samsung.android.game.gamehome.data.db.app.entity.GameItemEntity
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.utility.resource.WrongParamException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RearrangeLibraryItemUseCase(
    private val gameItemRepository: GameItemRepository
) {
    suspend operator fun invoke(list: List<GameItemEntity>?) {
        withContext(Dispatchers.IO) {
            // A null or empty list is rejected before any database read.
            if (list.isNullOrEmpty()) throw WrongParamException()

            // The group is taken from the input item's isFavorite, but sortOrder is written to the
            // stored copy; if package names repeat, the last stored entry wins.
            val dbItems = gameItemRepository.getAllItems().associateBy { it.packageName }

            var fav = DbSortOrder.favoriteStartOrder()
            val nonFavList = list.filter { !it.isFavorite }
            // The start value uses the count of all non-favorite inputs, including those skipped
            // later.
            var nonFav = DbSortOrder.nonFavoriteStartOrder(nonFavList.size)

            val targets = mutableListOf<GameItemEntity>()

            for (item in list) {
                // Items with no stored entity do not advance either counter.
                val target = dbItems[item.packageName] ?: continue

                if (item.isFavorite) {
                    if (target.sortOrder != fav) {
                        target.sortOrder = fav
                        targets.add(target)
                    }
                    fav++
                } else {
                    if (target.sortOrder != nonFav) {
                        target.sortOrder = nonFav
                        targets.add(target)
                    }
                    nonFav++
                }
            }
            // This can be an empty list when every order already matches.
            gameItemRepository.updateItems(targets)
        }
    }
}
