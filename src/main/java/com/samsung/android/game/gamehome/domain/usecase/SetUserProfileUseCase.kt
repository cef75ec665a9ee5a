/*
 * Saves a user profile through the game launcher service and records it in the account settings.
 * The two-argument invoke turns the repository's LiveData into a Flow and waits for the first
 * complete emission. On success it stores the key built from resourceId and nickName, on error it
 * throws, and it returns that emission. The one-argument invoke reads the current profile to get
 * the nickname and then calls the two-argument form.
 */
package com.samsung.android.game.gamehome.domain.usecase

import androidx.lifecycle.asFlow
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

class SetUserProfileUseCase(
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
    private val samsungAccountSettingProvider: SamsungAccountSettingProvider,
    private val getUserProfileUseCase: GetUserProfileUseCase
) {

    /**
     * For example, "avatar1" and "Neo" give "avatar1_Neo".
     */
    fun buildResourceKey(resourceId: String, nickName: String): String {
        return "${resourceId}_$nickName"
    }

    suspend operator fun invoke(resourceId: String, nickName: String) =
        withContext(Dispatchers.IO) {
            gameLauncherServiceRepository.observeUserProfileResource(
                resourceId,
                nickName
            )
                .asFlow()
                .filter {
                    // Incomplete emissions are skipped, so first() waits until there is a final
                    // result.
                    it.isComplete()
                }
                .onEach {
                    if (it.isSuccess()) {
                        samsungAccountSettingProvider.saveUserProfile(
                            buildResourceKey(resourceId, nickName)
                        )
                    }
                }
                .onEach {
                    // This runs after the success save, and an error with no cause still throws a
                    // plain Exception, so an error result is never returned.
                    if (it.isError()) {
                        throw it.error() ?: Exception()
                    }
                }
                .first()
        }

    suspend operator fun invoke(resourceImageKey: String) =
        withContext(Dispatchers.IO) {
            // getOrThrow passes on a failed profile read, so nothing is saved in that case.
            val userProfile = getUserProfileUseCase.observeUserProfile(true)
                .first()
                .getOrThrow()
            invoke(resourceImageKey, userProfile.nickName)
        }
}
