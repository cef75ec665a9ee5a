/*
 * Restores the server-side hidden status into settings once, guarded by a first-check flag. When
 * the flag is set, it is cleared, the value from fetchGameIconHiddenSettingTask is stored, and the
 * flow then emits. In every case exactly one Unit is emitted on the IO dispatcher.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import com.samsung.android.game.gamehome.app_domain.usecase.user.FetchGameIconHiddenSettingTask
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.settings.ext.isFirstCheckServerHiddenStatus
import com.samsung.android.game.gamehome.settings.ext.resetFirstCheckServerHiddenStatus
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.usecase.UseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class TryRestoreServerHiddenValueTask(
    private val settingRepository: SettingsRepositoryOps,
    private val fetchGameIconHiddenSettingTask: FetchGameIconHiddenSettingTask,
) : UseCase<Unit, Unit>() {
    override fun createFlow(param: Unit): Flow<Unit> =
        flow {
            if (settingRepository.isFirstCheckServerHiddenStatus()) {
                // The flag is reset before the fetch, so a failed or cancelled fetch is not
                // retried on a later run.
                settingRepository.resetFirstCheckServerHiddenStatus()
                AppLogger2.i("[user setting] isFirstTime tryRestore")

                // Only the first emission of the fetch task is used, and collection stops after
                // it.
                val hiddenStatus = fetchGameIconHiddenSettingTask(Unit).first()
                settingRepository.setServerHiddenStatus(
                    hiddenStatus,
                )
                AppLogger2.i("[user setting] tryRestore fetchValue hiddenStatus: $hiddenStatus")
            }
            emit(Unit)
        }.flowOn(Dispatchers.IO)
}
