package com.samsung.android.game.gamehome.app.signin

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.samsung.android.game.gamehome.app_domain.usecase.ClearPrivateDataUseCase
import app.analytics.events.EventItem
import app.events.OneShotValue
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import kotlinx.coroutines.launch

class SignInAccountViewModel(
    application: Application,
    val settingRepository: SettingsRepositoryOps,
    private val clearPrivateDataUseCase: ClearPrivateDataUseCase,
    private val bigData: BigData
) : AndroidViewModel(application) {

    /**
     * Shared with the leaving dialogs (the same activity-scoped view model): the leaving sign-in
     * dialog posts here, and the sign-in page observes it as signInEvent.
     */
    val oneShotResult: MutableLiveData<OneShotValue<Boolean>> = MutableLiveData<OneShotValue<Boolean>>()

    val signInEvent: LiveData<OneShotValue<Boolean>>
        get() = oneShotResult

    /**
     * The use case runs on viewModelScope, so it stops when the ViewModel is cleared. Any
     * Throwable is logged and swallowed, so the caller is never told that clearing failed.
     */
    fun erasePersonalData() = viewModelScope.launch {
         try {
            clearPrivateDataUseCase.clearPrivateData()
        } catch (e: Throwable) {
            AppLogger2.logException(e)
        }
    }

    fun postSuccess() {
        oneShotResult.value = OneShotValue(true)
    }

    fun logEvent(event: EventItem) = viewModelScope.launch {
        // The NewUser parameter is "Y" when isNewUser() is true and "N" otherwise, and it is added
        // to every event sent here.
        val isNewUser = if (isNewUser()) "Y" else "N"
        bigData.newEventBuilder(event).putParam(isNewUser, "NewUser").send()
    }

    suspend fun isNewUser(): Boolean {
        // A privacy notice read version of 0 (never read on this device) counts as a new user.
        return settingRepository.getPpReadVersion() == 0
    }
}
