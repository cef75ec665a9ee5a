/*
 * Starts a private-data reset task when asked and passes its result to the caller's observer
 * through observeResultOnce. The latest task is kept so that onCleared can release it.
 * isShowingDialog is a plain flag that lives as long as the view model.
 */
package com.samsung.android.game.gamehome.ui.settings.erasedata

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.domain.interactor.ResetPrivateDataTask
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.utility.resource.Resource2

class ErasePersonalDataViewModel(application: Application) : AndroidViewModel(application) {
    /** The latest erase's own task (each erase builds a fresh one), released in onCleared. */
    internal var resetPrivateDataTask: ResetPrivateDataTask? = null

    var isShowingDialog = false

    fun erasePersonalData(observer: Observer<Resource2<Boolean>>) {
        // Each call replaces the field with a new task, so onCleared only reaches the task from
        // the most recent call.
        resetPrivateDataTask = ResetPrivateDataTask(Unit).apply { observeResultOnce(observer) }
    }

    override fun onCleared() {
        resetPrivateDataTask?.release()
        super.onCleared()
    }
}
