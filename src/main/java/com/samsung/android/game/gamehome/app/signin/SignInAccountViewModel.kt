package com.samsung.android.game.gamehome.app.signin

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.samsung.android.game.gamehome.app_domain.usecase.ClearPrivateDataUseCase
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.BigDataEvents.EventInfo
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import com.samsung.android.game.gamehome.utility.lifecycle.Event
import kotlinx.coroutines.launch

class SignInAccountViewModel(
    application: Application,
    private val settingRepository: SettingRepository,
    private val clearPrivateDataUseCase: ClearPrivateDataUseCase,
    private val bigData: BigData
) : AndroidViewModel(application) {

    private val _eventLiveData: MutableLiveData<Event<Boolean>> = MutableLiveData<Event<Boolean>>()

    val eventLiveData: LiveData<Event<Boolean>>
        get() = _eventLiveData

    /**
     * The use case runs on viewModelScope, so it stops when the ViewModel is cleared. Any
     * Throwable is logged and swallowed, so the caller is never told that clearing failed.
     */
    fun erasePersonalData() = viewModelScope.launch {
         try {
            clearPrivateDataUseCase()
        } catch (e: Throwable) {
            AppLogger2.logException(e)
        }
    }

    fun postSuccess() {
        _eventLiveData.value = Event(true)
    }

    fun sendBigData(event: EventInfo) {
        // The NewUser parameter is "Y" when isNewUser() is true and "N" otherwise, and it is added
        // to every event sent here.
        val isNewUser = if (isNewUser()) "Y" else "N"
        bigData.newEvent(event).addParam("NewUser", isNewUser).send()
    }

    fun isNewUser(): Boolean {
        // A stored version code of 0 counts as a new user. Any other value, including a negative
        // one, does not.
        return settingRepository.getVersionCode() == 0
    }
}
