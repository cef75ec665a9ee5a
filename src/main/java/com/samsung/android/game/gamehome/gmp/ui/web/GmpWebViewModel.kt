package com.samsung.android.game.gamehome.gmp.ui.web

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.AndroidViewModel
import com.samsung.android.game.gamehome.gmp.domain.usecase.GetCouponsUseCase
import com.samsung.android.game.gamehome.gmp.domain.usecase.GetPromotionsUseCase
import com.samsung.android.game.gamehome.gmp.domain.usecase.InitGmpUseCase
import com.samsung.android.game.gamehome.gmp.domain.usecase.InitSmaxUseCase
import com.samsung.android.game.gamehome.gmp.domain.usecase.InitSmpUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.samsung.android.game.gamehome.gmp.data.GmpProvider
import provider.SmaxProvider
import app.settings.repository.SettingsRepositoryImpl

/**
 * Hold the global GMP states and requests the changes to the data source.
 */
class GmpWebViewModel(
    application: Application,
    private val initGmpUseCase: InitGmpUseCase,
    private val initSmpUseCase: InitSmpUseCase,
    private val initSmaxUseCase: InitSmaxUseCase,
    private val useCase: GetPromotionsUseCase,
    private val dataUseCase: GetCouponsUseCase,
    private val gmpProvider: GmpProvider,
    private val smaxProvider: SmaxProvider,
    private val smpProvider: SettingsRepositoryImpl,
) : AndroidViewModel(application) {

    var isLoading = false

    init {
        viewModelScope.launch {
            initGmpUseCase()
            initSmpUseCase()
            initSmaxUseCase()
        }
    }

    var url = ""

    fun refreshAuthorization(forceRefresh: Boolean, onRefreshed: () -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            gmpProvider.refreshToken(forceRefresh)
            onRefreshed()
        }
    }
}
