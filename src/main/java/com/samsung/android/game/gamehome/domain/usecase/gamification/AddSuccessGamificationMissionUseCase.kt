package com.samsung.android.game.gamehome.domain.usecase.gamification

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.data.db.app.entity.MissionItemEntity
import com.samsung.android.game.gamehome.data.repository.gamificationmission.GamificationMissionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 게이미피케이션 미션을 성공 처리한다.
 */
class AddSuccessGamificationMissionUseCase(
    private val accountSettingProvider: SamsungAccountSettingProvider,
    private val itemRepository: GamificationMissionRepository
) {
    /**
     * Records a mission success at most once per account. It does nothing when no account is
     * signed in (empty id) or when the mission is already stored.
     */
    suspend operator fun invoke(missionId: String): Unit = withContext(Dispatchers.IO) {
        val accountId = accountSettingProvider.getAccountId()
        if (accountId.isEmpty()) return@withContext

        val items = itemRepository.getMissionItems(accountId)
        val hashMap = items.associateBy { it.missionId }
        // An existing row for this missionId means success was already recorded, so no duplicate
        // row is inserted.
        if (hashMap.containsKey(missionId)) return@withContext

        val item = MissionItemEntity(
            accountId = accountId,
            missionId = missionId
        )
        itemRepository.insert(item)
    }
}
