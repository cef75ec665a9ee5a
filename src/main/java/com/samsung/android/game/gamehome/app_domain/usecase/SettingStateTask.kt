/*
 * Serves two jobs, picked by the constructor. Mode 0 pairs the stored account GUID with the game
 * item table and emits again when either changes. Mode 1 emits the single result of restoring the
 * server hidden value. The fields of the unused mode are null, so the !! reads fail if the wrong
 * constructor was used.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import androidx.room.coroutines.createFlow
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProviderImpl
import com.samsung.android.game.gamehome.app_domain.usecase.user.UserSettingsTask
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.usecase.UseCase
import logging.Logger
import app.data.query.GameDatabaseQueries
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.flow.switching.SettingsRepositoryOps as SettingsRepository
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider

/**
 * Mode 0 combines the account GUID with the stored game items,
 * mode 1 restores the server hidden value.
 */
class SettingStateTask : UseCase<Any, Any?> {
    /**
     * 1 for the restore constructor, 0 for the account and game item constructor; createFlow
     * treats any value other than 0 as restore mode.
     */
    private val mode: Int
    private val samsungAccountSettingProvider: SamsungAccountSettingProvider?
    private val gameItemRepository: GameItemRepository?
    private val settingRepository: SettingsRepository?
    private val userSettingsTask: UserSettingsTask?

    constructor(
        settingRepository: SettingsRepository,
        userSettingsTask: UserSettingsTask,
    ) : super() {
        mode = 1
        this.settingRepository = settingRepository
        this.userSettingsTask = userSettingsTask
        samsungAccountSettingProvider = null
        gameItemRepository = null
    }

    constructor(
        samsungAccountSettingProvider: SamsungAccountSettingProvider,
        gameItemRepository: GameItemRepository,
    ) : super() {
        mode = 0
        this.samsungAccountSettingProvider = samsungAccountSettingProvider
        this.gameItemRepository = gameItemRepository
        settingRepository = null
        userSettingsTask = null
    }

    override fun createFlow(param: Any): Flow<Any?> = when (mode) {
        0 -> {
            // Requires the concrete SamsungAccountSettingProviderImpl to reach its data store; any
            // other provider fails with ClassCastException.
            val accountGuidFlow = (samsungAccountSettingProvider as SamsungAccountSettingProviderImpl).dataStore
                .getStringFlow("pref_key_samsung_account_guid", "")

            // With four arguments this calls Room's createFlow, not this class's override. It
            // watches the GameItem table and runs the query again when that table is invalidated;
            // false means the query does not run in a transaction.
            val gameItemFlow = createFlow(
                gameItemRepository!!.localDataSource.gameItemDao.database, false,
                arrayOf("GameItem"),
                GameDatabaseQueries(22),
            )

            // Each emission is an (accountGuid, gameItems) pair; an error is logged and ends the
            // flow without a further value.
            combine(accountGuidFlow, gameItemFlow) { accountGuid, gameItems -> accountGuid to gameItems }
                .catch { Logger.error(it) }
                .flowOn(Dispatchers.Default)
        }

        else -> flow {
            // Emits exactly one value, the restore result, each time the flow is collected.
            emit(userSettingsTask!!.tryRestoreServerHiddenValue(settingRepository!!))
        }.flowOn(Dispatchers.Default)
    }
}
