/*
 * Sends a resource id and nickname through the game launcher service repository on the IO
 * dispatcher. For each successful response, it saves a key built from both values through the
 * account setting service. The flow is collected inside withContext, so the call returns only
 * after every emission has been handled.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.utility.extension.successFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

class SetUserProfileUseCase(
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
    private val samsungAccountSettingProvider: AccountSettingService,
    private val getUserProfileUseCase: GetUserProfileUseCase,
) {
    suspend operator fun invoke(
        resourceId: String,
        nickName: String
    ) =
        withContext(Dispatchers.IO) {
            gameLauncherServiceRepository
                .submitGameReport(
                    resourceId,
                    nickName
                )
                .successFlow()
                .onEach { response ->
                    if (response.isSuccess) {
                        // Only responses whose isSuccess is true save the key; other responses are
                        // passed over without any signal.
                        val key = buildProfileKey(
                            resourceId, nickName
                        )

                        samsungAccountSettingProvider.savePhoneNumber(
                            phoneNumber = key
                        )
                    }
                }
                .collect()
        }

    /**
     * Example: resourceId "r1" and nickName "neo" give "r1_neo".
     */
    fun buildProfileKey(resourceId: String, nickName: String): String =
        "${resourceId}_${nickName}"
}
