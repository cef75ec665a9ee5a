package com.samsung.android.game.gamehome.app.performance

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.samsung.android.game.gamehome.domain.usecase.GetCustomAppPerformanceInfoUseCase
import com.samsung.android.game.gamehome.gos.GosManager
import com.samsung.android.game.gamehome.gos.define.PerformanceMode
import com.samsung.android.game.gamehome.gos.response.AppPerformanceInfo
import com.samsung.android.game.gamehome.ui.performance.PerformanceLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.PerformanceRow

/**
 * The performance list (PerformanceFragment): one row a game with its own performance settings (from GOS). While
 * the Game Tuner's settings are in force (GOS mode CUSTOM_TUNER) the games' own settings do not apply: the apply
 * item turns GOS to this list's mode (CUSTOM_LAUNCHER), and a tapped row first asks for that. Otherwise a tapped
 * row opens its game's page, which hands its package back for the row to be read again.
 */
class PerformanceViewModel(
    application: Application,
    val performanceModeUseCase: GetCustomAppPerformanceInfoUseCase,
    val gosManager: GosManager,
) : AndroidViewModel(application) {

    val apps = MutableLiveData<List<PerformanceRow>>()
    val showMainLoading = MutableLiveData(false)
    val showConfirmationDialog = MutableLiveData(false)
    val showOnLocalAccurateToastDialog = MutableLiveData(false)
    val tunerCustomMode = MutableLiveData(false)

    /** The package whose page the list opens; the fragment clears it once it has navigated. */
    val openDetail = MutableLiveData<String?>()

    fun loadPerformance() {
        showMainLoading.value = true
        viewModelScope.launch {
            performanceModeUseCase("").collect { list -> apps.value = list.map { PerformanceRow(it) } }
            showMainLoading.value = false
        }
    }

    fun checkTunerCustomMode() {
        viewModelScope.launch {
            val mode = withContext(Dispatchers.IO) { gosManager.getPerformanceMode().blockingFirst(PerformanceMode.DISABLED) }
            tunerCustomMode.value = mode == PerformanceMode.CUSTOM_TUNER
        }
    }

    fun clickRow(row: PerformanceRow, position: Int) {
        if (tunerCustomMode.value == true) {
            showConfirmationDialog.value = true
            return
        }
        PerformanceLogger.logGameDetail(row.app.packageName, row.app.performanceLevel)
        openDetail.value = row.app.packageName
    }

    fun applyCurrentPerformanceMode(onApplied: () -> Unit) {
        viewModelScope.launch {
            val applied = withContext(Dispatchers.IO) {
                gosManager.setPerformanceMode(PerformanceMode.CUSTOM_LAUNCHER).blockingFirst(false)
            }
            if (applied) {
                tunerCustomMode.value = false
                onApplied()
            }
        }
    }

    /** Reads the game's settings again after its page saved them. */
    fun updateItem(app: AppPerformanceInfo, index: Int) {
        viewModelScope.launch {
            performanceModeUseCase(app.packageName).collect { list ->
                val rows = apps.value ?: return@collect
                val fresh = list.firstOrNull() ?: return@collect
                if (index in rows.indices) {
                    apps.value = rows.toMutableList().also { it[index] = PerformanceRow(fresh) }
                }
            }
        }
    }
}
