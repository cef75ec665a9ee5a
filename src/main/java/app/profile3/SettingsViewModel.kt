/*
 * An application-scoped view model that only exposes its play-log use case and settings repository
 * as public properties, with no logic of its own.
 */
package app.profile3

import android.app.Application
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.app_domain.usecase.dashboard.DashboardPlayLogUseCase
import androidx.lifecycle.AndroidViewModel

class SettingsViewModel(
    application: Application,
    val dashboardUseCase: DashboardPlayLogUseCase,
    val settingRepository: SettingsRepositoryOps
) : AndroidViewModel(application)
