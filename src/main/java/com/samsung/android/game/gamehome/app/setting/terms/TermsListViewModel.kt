/*
 * Exposes privacy-policy and terms-of-service agreement lists to the settings screen as LiveData
 * built from use-case flows. Each flow is collected in the view model's coroutine context, and an
 * upstream error ends that stream after a toast, so observers keep whatever value arrived last, if
 * any.
 */
package com.samsung.android.game.gamehome.app.setting.terms

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType
import com.samsung.android.game.gamehome.app_domain.usecase.GetPpListUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.GetTncListUseCase
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ServiceAgreement
import com.samsung.android.game.gamehome.utility.ToastHelper
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import kotlinx.coroutines.flow.catch

class TermsListViewModel(
    application: Application,
    getPpListUseCase: GetPpListUseCase,
    getTncListUseCase: GetTncListUseCase
) : AndroidViewModel(application) {
    // A failed load shows a network error toast instead of propagating
    val ppList: LiveData<List<ServiceAgreement>?> =
        getPpListUseCase.observePpList().catch { showNetworkError() }
            .asLiveData(viewModelScope.coroutineContext)

    /**
     * Built by invoking the use case itself rather than an observe method, with the same error
     * handling as ppList.
     */
    val tncList: LiveData<List<ServiceAgreement>?> =
        getTncListUseCase().catch { showNetworkError() }
            .asLiveData(viewModelScope.coroutineContext)

    /**
     * Any type other than these two throws NoItemsException instead of yielding an empty list.
     */
    fun getTermsList(type: TermsType) = when (type) {
        TermsType.TermsOfService -> tncList
        TermsType.PrivacyPolicy -> ppList
        else -> throw NoItemsException()
    }

    /**
     * Uses the application context, so the toast does not need an activity.
     */
    private fun showNetworkError() {
        ToastHelper.showToast(
            getApplication(),
            R.string.network_error
        )
    }
}
