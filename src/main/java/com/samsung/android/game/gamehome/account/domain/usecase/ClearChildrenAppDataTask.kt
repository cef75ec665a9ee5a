/*
 * Wipes a child user's data and emits once, on the IO dispatcher. For a child user it zeroes the
 * stored terms and privacy read versions, then clears all of the app's user data through
 * ActivityManager. If the user is not a child, or no ActivityManager is available, it only resets
 * the stored age limit and the child flag.
 */
package com.samsung.android.game.gamehome.account.domain.usecase

import android.app.ActivityManager
import android.content.Context
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.usecase.UseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import logging.AppLog
import provider.SaSettingProvider
import app.flow.switching.SettingsRepositoryOps
import app.tnc.TncAssets

class ClearChildrenAppDataTask(
    private val context: TncAssets,
    private val settingRepository: SettingsRepositoryOps,
    private val saSettingProvider: SaSettingProvider
) : UseCase<Unit, Unit>() {
    /**
     * Requires saSettingProvider to be a SamsungAccountSettingProvider, or the cast throws; the
     * age limit is stored as -1 before the child flag is cleared.
     */
    private suspend fun resetChildrenData() {
        (saSettingProvider as SamsungAccountSettingProvider).preferenceStore.setInt("pref_key_age_limit", -1)
        saSettingProvider.setChildrenUser(false)
    }

    override fun createFlow(param: Unit): Flow<Unit> {
        return flow {
            if (saSettingProvider.isChildrenUser()) {
                // The safe cast yields null rather than throwing, which sends control to the
                // fallback reset.
                val am = context.appContext.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                if (am != null) {
                    AppLog.info("Data Reset success")
                    settingRepository.setTncReadVersion(0, false)
                    settingRepository.setPpReadVersion(0, false)
                    am.clearApplicationUserData()
                } else {
                    AppLog.info("There is no ActivityManager")
                    resetChildrenData()
                }
            } else {
                resetChildrenData()
            }
            emit(Unit)
        }.flowOn(Dispatchers.IO)
    }
}
