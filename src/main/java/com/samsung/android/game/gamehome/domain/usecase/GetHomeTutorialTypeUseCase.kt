package com.samsung.android.game.gamehome.domain.usecase

import com.samsung.android.game.gamehome.domain.model.TutorialType
import com.samsung.android.game.gamehome.domain.model.toTutorialType
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GetHomeTutorialTypeUseCase(
    private val settingRepository: SettingRepository,
) {
    // Emits the stored tutorial type; when toggle is set, the other of the two types is stored for next time.
    operator fun invoke(toggle: Boolean): Flow<TutorialType> {
        // Every collection with toggle set flips the stored type again.
        return flow {
            val prevType = settingRepository.getTutorialType()
            if (toggle) {
                // Flips 0 to 1 and 1 to 0; other non-negative values also land in 0..1, e.g. 3
                // becomes 0.
                val nextIndex = (prevType + 1) % 2
                settingRepository.setTutorialType(nextIndex)
            }
            // Emits the value read before the flip, so the new type appears only on the next
            // collection.
            emit(prevType)
        }.map { it.toTutorialType() }.flowOn(Dispatchers.IO)
    }
}
