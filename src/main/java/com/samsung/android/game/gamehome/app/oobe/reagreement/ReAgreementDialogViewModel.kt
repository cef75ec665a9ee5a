/*
 * Stores re-acceptance of updated terms. The dialog calls setTncAndPpAcceptance when the user taps
 * Continue, and it launches background work that passes the saved marketing consent to the
 * acceptance use case.
 */
package com.samsung.android.game.gamehome.app.oobe.reagreement

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.samsung.android.game.gamehome.app_domain.usecase.SetTncAndPpAcceptanceUseCase
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class ReAgreementDialogViewModel @Inject constructor(
    application: Application,
    private val setTncAndPpAcceptanceUseCase: SetTncAndPpAcceptanceUseCase,
    private val settingRepository: SettingRepository,
) : AndroidViewModel(application) {

    fun setTncAndPpAcceptance(type: Int) {
        var tnc = false
        var pp = false
        // Type 1 sets both flags, 2 only tnc and 3 only pp. Any other value leaves both false.
        when (type) {
            1 -> { // TNC + PP
                tnc = true
                pp = true
            }
            2 -> { // TNC Only
                tnc = true
            }
            3 -> { // PP Only
                pp = true
            }
        }

        // A fresh scope on the IO dispatcher is not tied to the ViewModel, so clearing it does not
        // cancel this work.
        CoroutineScope(Dispatchers.IO).launch {
            // The stored marketing consent is passed along; the use case stores the latest terms
            // and privacy versions as accepted.
            val optional = settingRepository.isMarketingAgreed()
            // first() suspends until the use case's flow emits once, then stops collecting.
            setTncAndPpAcceptanceUseCase(optional).first()
        }
    }
}
