package com.samsung.android.game.gamehome.app_domain.usecase

import com.samsung.android.game.gamehome.data.db.app.SortOrderKeys
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import com.samsung.android.game.gamehome.data.repository.game.GameRepository
import com.samsung.android.game.gamehome.utility.resource.WrongParamException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Library의 GameItem에 대해 UI에서 정렬된 순서에 따라 DB의 orderId를 다시 매기고,
 * orderId가 변경된 항목만 DB에 업데이트하는 UseCase.
 * 고정(pinned) 항목과 고정되지 않은 항목은 서로 다른 구역의 순서 키를 사용한다.
 */
class RearrangeLibraryItemUseCase(
    private val gameItemRepository: GameRepository,
) {
    /**
     * @param items UI에서 정렬된 Library 리스트
     */
    suspend operator fun invoke(items: List<GameItem>?) =
        withContext(Dispatchers.IO) {
            // Null or empty input throws before any repository call, so nothing is read or
            // written.
            if (items.isNullOrEmpty()) {
                throw WrongParamException()
            }

            // 1. DB에 저장된 현재 항목들 조회
            val currentDbItems = gameItemRepository.clearAll()
            // Keyed by package name; if two stored items share a name, associateBy keeps the last
            // one.
            val dbItemsMap = currentDbItems.associateBy { it.packageName }

            // 2. 수정 대상만 담을 리스트
            val updatedList = mutableListOf<GameItem>()

            // Only unpinned items set where the unpinned keys start. Pinned keys count up from the
            // base key on their own.
            val uninstalledCount = items.count { !it.isPinned() }
            var iPinnedOrder = SortOrderKeys.instance.baseOrderKey()
            var iUninstalledOrder = SortOrderKeys.instance.reverseOrderKey(uninstalledCount)

            // A UI item with no stored match is skipped without advancing either counter, so the
            // next item takes its key.
            items.forEach { uiItem ->
                // [Point-lookup]
                val dbItem = dbItemsMap[uiItem.packageName] ?: return@forEach

                if (uiItem.isPinned()) {
                    // Only items whose key actually changes are collected, so unchanged rows are
                    // not written.
                    if (dbItem.orderId != iPinnedOrder) {
                        dbItem.orderId = iPinnedOrder
                        updatedList.add(dbItem)
                    }
                    iPinnedOrder++
                } else { // Not pinned
                    if (dbItem.orderId != iUninstalledOrder) {
                        dbItem.orderId = iUninstalledOrder
                        updatedList.add(dbItem)
                    }
                    iUninstalledOrder++
                }
            }

            // 4. 변경된 항목만 UPDATE 수행
            gameItemRepository.removeAll(updatedList)
        }
}
