/*
 * Builds a single-shot flow that, on the IO dispatcher, writes an expiry of -1 and raises the
 * need-to-sync flag, then emits once.
 */
package com.samsung.android.game.gamehome.account.domain.usecase

import com.samsung.android.game.gamehome.usecase.UseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider

/**
 * Invalidates the stored token expiry and marks the Samsung account as needing a sync.
 */
class ResetTokenDataTask(
    private val settingProvider: SamsungAccountSettingProvider
) : UseCase<Unit, Unit>() {

    override fun createFlow(param: Unit): Flow<Unit> {
        return flow {
            settingProvider.setTokenExpiresIn(-1)
            // Written straight to settingsStore under a raw key rather than through a provider
            // setter.
            settingProvider.settingsStore.putBoolean("pref_key_need_to_sync_sa", true)
            // Emission comes only after both writes, so a collector that receives Unit knows both
            // settings were stored.
            emit(Unit)
        }.flowOn(Dispatchers.IO)
    }
}
