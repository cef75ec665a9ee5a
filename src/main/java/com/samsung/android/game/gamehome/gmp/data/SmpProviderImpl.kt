/*
 * Reports a local consent state, exposes cached notifications and forwards other GmpLocalCache
 * calls to the given cache. syncLocal takes its answer from account settings or from the game
 * launcher setting, depending on whether DBSC is supported. A token string is kept in memory
 * behind synchronized accessors.
 */
package com.samsung.android.game.gamehome.gmp.data

import android.content.Context
import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import com.samsung.android.game.gamehome.gmp.domain.data.GmpLocalRepository
import com.samsung.android.game.gamehome.gmp.domain.data.local.GmpLocalCache
import com.samsung.android.game.gamehome.gmp.domain.model.SmpNotificationData
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.utility.DbscChecker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SmpProviderImpl(
    private val context: Context,
    private val smpLocalDataSource: GmpLocalCache,
    private val gameLauncherSettingRepository: SettingsRepositoryOps,
    private val samsungAccountSettingProvider: AccountSettingService,
) : GmpLocalRepository, GmpLocalCache by smpLocalDataSource {

    /**
     * This value is held only in memory and starts empty, so getLocalToken returns an empty string
     * until setLocalValue is called.
     */
    private var lastValue: String = ""
    private val appId = "YOUR_SMP_APP_ID"

    override suspend fun syncLocal(): Boolean {
        return if (DbscChecker.isDbscSupported(context)) {
            samsungAccountSettingProvider.getSessionExpiry()
        } else {
            gameLauncherSettingRepository.isGameMarketingAgreed()
        }
    }

    override fun getNotifications(): Flow<List<SmpNotificationData>> {
        return smpLocalDataSource.getNotifications().map {
            val canShow = loadLocal()
            // loadLocal always returns true, so each emitted list passes through unchanged.
            if (canShow) it else emptyList()
        }
    }

    override suspend fun loadLocal(): Boolean = true

    /**
     * Both accessors lock this instance, so a value set on one thread is seen by reads on other
     * threads.
     */
    @Synchronized
    override fun getLocalToken(): String {
        return lastValue
    }

    @Synchronized
    override fun setLocalValue(value: String) {
        lastValue = value
    }

    override fun getLocalState(): String = appId
}
