/*
 * Erases private data or fetches Samsung account sign-in data, each in a coroutine tied to the
 * view model's lifetime. A failed erase is posted to errorLiveData for observers. A failed sign-in
 * fetch is caught and not reported anywhere.
 */
package com.samsung.android.game.gamehome.app.setting.personalData

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.samsung.android.game.gamehome.account.domain.usecase.GetSamsungAccountSignInDataUsecase
import com.samsung.android.game.gamehome.app_domain.usecase.ClearPrivateDataUseCase
import kotlinx.coroutines.launch

class ErasePersonalDataViewModel(
    application: Application,
    private val clearPrivateDataUseCase: ClearPrivateDataUseCase,
    private val signInDataUsecase: GetSamsungAccountSignInDataUsecase
) : AndroidViewModel(application) {

    var isErasing = false
    val errorLiveData = MutableLiveData<Throwable>()

    /**
     * Returns the launched Job. runCatching turns any exception from the use case into onFailure,
     * so it never reaches the scope.
     */
    fun erasePersonalData() = viewModelScope.launch {
        runCatching { clearPrivateDataUseCase.clearPrivateData() }
            .onFailure { errorLiveData.value = it }
    }

    fun signInSamsungAccount() {
        viewModelScope.launch {
            runCatching {
                // The returned sign-in data is not kept.
                signInDataUsecase()
            }
        }
    }
}
