/*
 * Exposes the last cloud-backup state as LiveData from a task that the view model owns and
 * releases when it is cleared.
 */
package com.samsung.android.game.gamehome.ui.settings.sync

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.domain.interactor.GetCloudBackupLastStateTask

class BackupDataViewModel(application: Application) : AndroidViewModel(application) {
    private val getCloudBackupLastStateTask = GetCloudBackupLastStateTask(Unit)

    /**
     * Lazy, so asLiveData runs on first access and every later read returns that same instance.
     */
    val backupState: LiveData<Int> by lazy { getCloudBackupLastStateTask.asLiveData() }

    override fun onCleared() {
        super.onCleared()
        getCloudBackupLastStateTask.release()
    }

}
