/*
 * Exposes the result of an app update check as LiveData and passes through a flow of an optional
 * URL from a use case. checkUpdate starts a collection in viewModelScope, so it is cancelled when
 * the ViewModel is cleared, and each call starts another collection.
 */
package com.samsung.android.game.gamehome.app.setting.about

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.samsung.android.game.gamehome.app_domain.usecase.CheckUpdateUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.GetDbscPnUrlUseCase
import com.samsung.android.game.gamehome.network.galaxyapps.model.CheckUpdateResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class SettingsAboutViewModel(
    application: Application,
    private val checkUpdateUseCase: CheckUpdateUseCase,
    private val getDbscPnUrlUseCase: GetDbscPnUrlUseCase
) : AndroidViewModel(application) {

    val updateState = MutableLiveData<UpdateState>()

    val dbscPnUrlFlow: Flow<String?>
        get() = getDbscPnUrlUseCase()

    fun checkUpdate() {
        viewModelScope.launch {
            checkUpdateUseCase("com.samsung.android.game.gamehome")
                .catch {
                    updateState.value = UpdateState.ERROR
                }
                .collect { response: CheckUpdateResponse ->
                    updateState.value = if (response.isUpdateAvailable()) {
                        UpdateState.UPDATE_AVAILABLE
                    } else {
                        UpdateState.ALREADY_UPDATED
                    }
                }
        }
    }

}
