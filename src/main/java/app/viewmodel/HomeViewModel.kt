package app.viewmodel

import android.app.Application
import com.samsung.android.game.gamehome.app_domain.usecase.GalaxyStoreMarketingUseCase
import app.flow.switching.SettingsRepositoryOps
import gz.w_2
import androidx.lifecycle.AndroidViewModel

/**
 * Only holds its dependencies. Application is declared nullable but must be non-null when passed to AndroidViewModel.
 */
class HomeViewModel(
    application: Application?,
    private val useCase: GalaxyStoreMarketingUseCase?,
    private val settingRepository: SettingsRepositoryOps,
    private val applicationScope: w_2,
) : AndroidViewModel(requireNotNull(application)) {
}
