package com.samsung.android.game.gamehome.app_domain.usecase.playtime

import android.content.Context
import app.flow.switching.SettingsRepositoryOps
import app.logging.Forest
import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import com.samsung.android.game.gamehome.data.repository.game.GameRepository
import com.samsung.android.game.gamehome.data.repository.playtime.PlaytimeRepository
import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.game.gamehome.utility.extension.AbortFlowException
import com.samsung.android.game.gamehome.utility.extension.rethrowIfNotOwner
import com.samsung.android.game.gamehome.utility.extension.successFlow
import com.samsung.android.game.gamehome.utility.resource.AccountInvalidUserAgeException
import com.samsung.android.game.gamehome.utility.resource.AccountSignOutStatusException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Emits Unit once the update is done (the use case's flow stays open, so callers wait for that
 * value). If the account differs from the stored one, local play time is migrated or reset before
 * the server sync. Any error is logged and rethrown.
 */
class UpdateAccountPlayTimeTask(
    private val context: Context,
    private val localPlayTimeRepository: PlaytimeRepository,
    private val gameItemRepository: GameRepository,
    accountSettingService: AccountSettingService,
    private val settingRepository: SettingsRepositoryOps,
    private val playTimeRepository: SyncPlayTimeByServerDataTask,
    private val serverRepository: UploadAccountPlayTimeTask,
    private val updatePlayTimeItemTask: UpdatePlayTimeItemTask,
    private val tryUploadColdStartDataTask: TryUploadColdStartDataTask,
) : UseCase<Unit, Unit>() {
    private val guidResolver = PlayTimeGuidResolver(context, accountSettingService)

    override fun createFlow(param: Unit): Flow<Unit> = flow {
        Forest.info("invoking $this")

        try {
            // The signed-in account's GUID; a signed-out user or a blank GUID fails the flow.
            if (!SamsungAccountUtil.isSamsungAccountRegistered(context)) throw AccountSignOutStatusException()
            val currentSmid = guidResolver.requireNonBlankGuid()
            val prevSmid = settingRepository.getCurrentAccount()

            if (currentSmid != prevSmid) {
                handleAccountChanged(currentSmid, prevSmid)
            }

            // Runs only after the account change was handled without throwing. A failed migration
            // or sync leaves the old account stored, so the next run handles the change again.
            settingRepository.setCurrentAccount(currentSmid)
            // Runs on every call, as the play time items are brought up to date each time; the
            // task's flow stays open, so its first value marks the end.
            updatePlayTimeItemTask(Unit).first()
        } catch (e: Throwable) {
            Forest.error("$e")
            throw e
        }
        emit(Unit)
    }.flowOn(Dispatchers.IO)

    private suspend fun handleAccountChanged(newSmid: String, prevSmid: String) {
        // An empty previous id means no account was recorded before, so local play time is
        // uploaded instead of being deleted.
        if (prevSmid.isEmpty()) {
            migrateFirstAccountLocalPlayTime()
        } else {
            // Switching between two accounts drops the previous account's items and resets the
            // last uploaded value to 0.
            resetPreviousAccountPlayTime()
        }
        // A failure writing this flag is ignored and does not stop the sync.
        runCatching {
            settingRepository.setBooleanPreference("PREF_KEY_HOMEITEM_DB_INITIALIZED", true)
        }
        syncPlayTimeFromServer(newSmid)
    }

    private suspend fun migrateFirstAccountLocalPlayTime() {
        runCatching {
            // Also true for an empty item list, so nothing is uploaded then.
            if (gameItemRepository.clearAll().all { it.totalPlayTime <= 0 }) {
                Forest.info("no local playTime to migrate")
                return
            }
            Forest.info("migration begin")

            // Passing true bypasses the daily upload throttle.
            val uploadFlow = serverRepository(true)
            // Stops collecting at the first emitted value; aborts raised by other collectors are rethrown.
            val collector = object : FlowCollector<Any?> {
                override suspend fun emit(value: Any?) {
                    throw AbortFlowException(this)
                }
            }
            try {
                uploadFlow.collect(collector)
            } catch (e: AbortFlowException) {
                e.rethrowIfNotOwner(collector)
            }

            Forest.info("migration end")
        }.onFailure {
            Forest.error("uploadAccountPlayTime failed with $it")
            throw it
        }
    }

    private suspend fun resetPreviousAccountPlayTime() {
        Forest.info("account changed, reset previous account playTime")
        gameItemRepository.updateAll(gameItemRepository.clearAll()) // updateAll deletes the rows
        settingRepository.setLastUploadPlaytime(0)
    }

    private suspend fun syncPlayTimeFromServer(accountId: String) {
        try {
            val playTime = playTimeRepository(accountId).successFlow().first()
            settingRepository.apply {
                setLastUploadPlaytime(playTime)
                setLongValue(playTime, "pref_key_timestamp_upload_account_playtime")
            }
        } catch (e: Throwable) {
            // Child accounts skip the sync without failing; any other error propagates.
            if (e is AccountInvalidUserAgeException) {
                Forest.info("Child account user will not be sync playTime")
            } else throw e
        }
    }
}
