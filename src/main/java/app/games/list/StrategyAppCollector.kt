/*
 * Forwards strategy app values downstream after a transform fixed by mode: mode 0 reads the server
 * non-game list from settings and emits m applied to a SwitchedFlowCollector over it, and other
 * modes keep only installed packages.
 */
package app.games.list

import app.common.isPackageInstalled
import app.flow.switching.SwitchedFlowCollector
import com.samsung.android.game.gamehome.app_domain.usecase.GetStrategyAppUseCase
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.m

class StrategyAppCollector(
    private val downstream: FlowCollector<Any?>,
    private val useCase: GetStrategyAppUseCase,
    private val mode: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // The cast only checks the type, so a non-Boolean value throws ClassCastException
                // before anything is read.
                value as Boolean
                val repository = useCase.settingRepository as GameLauncherSettingRepositoryImpl
                val nonGameList = repository.dataStore.getString("pref_key_server_non_game_list", "")
                downstream.emit(m(SwitchedFlowCollector(nonGameList, repository, 2)))
            }
            else -> {
                // Keep only packages that are installed
                val installed = (value as List<*>).filter {
                    // A non-String element throws ClassCastException, and an empty list is emitted
                    // as empty.
                    useCase.context.packageManager.isPackageInstalled(it as String)
                }
                downstream.emit(installed)
            }
        }
    }
}
