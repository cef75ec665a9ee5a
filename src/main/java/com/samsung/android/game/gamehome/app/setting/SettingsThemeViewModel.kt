/*
 * Exposes the stored theme as LiveData holding AppCompatDelegate night-mode constants. Each value
 * emitted by the repository's theme flow is mapped to a constant. The flow is collected in
 * viewModelScope, so collection ends when the ViewModel is cleared.
 */
package com.samsung.android.game.gamehome.app.setting

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.samsung.android.game.gamehome.settings.entity.ThemeType
import app.flow.switching.SettingsRepositoryOps
import kotlinx.coroutines.flow.map

class SettingsThemeViewModel(
    application: Application,
    private val settingRepository: SettingsRepositoryOps
) : AndroidViewModel(application) {

    val themeLiveData = settingRepository.observeThemeType().map {
        // LIGHT maps to NO and DARK maps to YES. Any other value falls back to following the
        // system setting.
        when (it) {
            ThemeType.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
            ThemeType.DARK -> AppCompatDelegate.MODE_NIGHT_YES
            else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
    }.asLiveData(viewModelScope.coroutineContext)
}
