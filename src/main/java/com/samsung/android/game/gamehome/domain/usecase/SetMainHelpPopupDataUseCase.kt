/*
 * Converts the given help popup data to JSON with Gson on the IO dispatcher and stores the text in
 * settings under "pref_data_main_help_popup_list", replacing the value saved there before.
 */
package com.samsung.android.game.gamehome.domain.usecase

import com.google.gson.Gson
import com.samsung.android.game.gamehome.data.model.HelpPopupData
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetMainHelpPopupDataUseCase(private val settingRepository: SettingRepository) {
    suspend operator fun invoke(helpPopupData: HelpPopupData) {
        withContext(Dispatchers.IO) {
            val strObjValue = Gson().toJson(helpPopupData)
            settingRepository.saveString("pref_data_main_help_popup_list", strObjValue)
        }
    }
}
