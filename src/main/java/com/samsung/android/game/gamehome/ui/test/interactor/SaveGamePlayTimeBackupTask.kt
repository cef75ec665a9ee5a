/*
 * Snapshots the repositories' current game item list and their day and month history lists into
 * one backup, then hands it to ExternalBackupHelper to save. The work runs inside onIoThread. The
 * helper's boolean result picks what is posted: success, or an error of type NOT_SUPPORTED_STATE
 * when saving fails.
 */
package com.samsung.android.game.gamehome.ui.test.interactor

import android.content.Context

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.data.repository.history.HistoryItemRepository
import com.samsung.android.game.gamehome.ui.test.data.GamePlayTimeBackupData
import com.samsung.android.game.gamehome.ui.test.subclass.ExternalBackupHelper
import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource

import org.koin.core.component.inject

class SaveGamePlayTimeBackupTask(initValue: Unit) : UseCase<Resource<Unit>, Unit>(initValue) {

    private val appContext: Context by inject()
    private val gameItemRepository: GameItemRepository by inject()
    private val historyItemRepository: HistoryItemRepository by inject()

    override fun doTask(eventValue: Unit): LiveData<Resource<Unit>> {
        onIoThread {
            val backupData = makeBackupData()
            // The backup is built and saved in the same background block, so the lists reflect the
            // data at the moment the task runs.
            val isSuccess = ExternalBackupHelper.trySavePlayTimeBackupData(appContext, backupData)
            if (isSuccess) {
                postResult(Resource.success(Unit))
            } else {
                postResult(Resource.error(ErrorType.NOT_SUPPORTED_STATE))
            }
        }
        return liveData
    }

    private fun makeBackupData() = GamePlayTimeBackupData(
        gameItemRepository.list,
        historyItemRepository.getDayItemList(),
        historyItemRepository.getMonthItemList())
}
