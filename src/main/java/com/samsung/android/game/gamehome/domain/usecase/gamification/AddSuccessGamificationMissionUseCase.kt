/*
 * Marks a gamification mission as succeeded for the signed-in account by inserting one mission
 * row, running on the IO dispatcher. It does nothing when there is no account id or when that
 * account already has a row with the same mission key.
 */
package com.samsung.android.game.gamehome.domain.usecase.gamification

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.data.db.entity.GamificationMissionItem
import com.samsung.android.game.gamehome.data.repository.gamificationmission.GamificationMissionItemRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 게이미피케이션 미션을 성공 처리한다.
 */
class AddSuccessGamificationMissionUseCase(
    private val accountSettingProvider: SamsungAccountSettingProvider,
    private val itemRepository: GamificationMissionItemRepository
) {
    suspend operator fun invoke(missionId: String): Unit = withContext(Dispatchers.IO) {
        val accountId = accountSettingProvider.guid
        // An empty guid leaves no account to attach the row to, so nothing is stored.
        if (accountId.isEmpty()) return@withContext

        val items = itemRepository.getListByUserId(accountId)
        val hashMap = items.associateBy { it.missionKey }
        if (hashMap.containsKey(missionId)) return@withContext

        val item = GamificationMissionItem(
            userId = accountId,
            missionKey = missionId
        )
        itemRepository.insert(item)
    }
}
