/*
 * Exposes, as a Flow, the current account's mission items that still need to be posted. The
 * account id and the full item list both come from LiveData turned into flows and merged with
 * combine, so the filtered list is rebuilt whenever either source emits; the work runs on the IO
 * dispatcher.
 */
package com.samsung.android.game.gamehome.domain.usecase.gamification

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.data.db.entity.GamificationMissionItem
import com.samsung.android.game.gamehome.data.repository.gamificationmission.GamificationMissionItemRepository
import com.samsung.android.game.gamehome.utility.resource.AccountSignOutStatusException
import androidx.lifecycle.asFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

/**
 * Report 되기 위한 아이템들을 가져오는 유즈케이스
 */
class CheckNeedToPostGamificationMissionItemListUseCase(
    private val samsungAccountSettingProvider: SamsungAccountSettingProvider,
    private val gamificationMissionItemRepository: GamificationMissionItemRepository,
) {
    /**
     * 유효 계정 아이디 가져오고 해당 계정 아이디 + 미리포트 조건만 필터링하고, 만일 계정이 없으면 던짐
     */
    operator fun invoke(): Flow<List<GamificationMissionItem>> {
        // Keeps only rows owned by the given account whose isPostDone() is false.
        fun List<GamificationMissionItem>.filterNeedToReport(targetAccountId: String): List<GamificationMissionItem> {
            return this.filter { it.userId == targetAccountId && !it.isPostDone() }
        }
        // An empty account id throws AccountSignOutStatusException inside the combine block, which
        // ends the flow with that error; a null item list is treated as empty.
        return combine(samsungAccountSettingProvider.guidAsLiveData.asFlow(), gamificationMissionItemRepository.getListAsLiveData().asFlow()) { targetAccountId, items ->
            targetAccountId.ifEmpty { throw AccountSignOutStatusException() }
            items.orEmpty().filterNeedToReport(targetAccountId)
        }.flowOn(Dispatchers.IO)
    }
}
