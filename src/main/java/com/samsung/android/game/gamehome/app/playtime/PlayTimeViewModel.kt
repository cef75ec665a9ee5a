/*
 * Holds the play-time screen state: the list in devices, the selection-mode flag with the chosen
 * package names, and loadResult for load outcomes. loadData fetches the devices, then collects the
 * play-time list flow through a PlayTimeDataCollector that receives this model. Deletion,
 * launching, updating and preference writes each run in viewModelScope, so they are cancelled when
 * the model is cleared. The preference writes require the repository to be a
 * GameLauncherSettingRepositoryImpl.
 */
package com.samsung.android.game.gamehome.app.playtime

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.samsung.android.game.gamehome.app_domain.usecase.LaunchGameTask
import com.samsung.android.game.gamehome.app_domain.usecase.playtime.UpdateAccountPlayTimeTask
import com.samsung.android.game.gamehome.domain.usecase.playtime.DeleteUninstalledGameItemsUseCase
import com.samsung.android.game.gamehome.domain.usecase.playtime.GetPlayTimeDataUseCase
import com.samsung.android.game.gamehome.domain.usecase.playtime.GetPlayTimeDevicesDataUseCase
import com.samsung.android.game.gamehome.network.provider.NetworkStatusSource
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import devicemodel.Device
import kotlin.Result
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import listitem.PlayTimeListItem
import logging.Logger
import repository.GameLauncherSettingRepository

class PlayTimeViewModel(
    application: Application,
    private val listDataUseCase: GetPlayTimeDataUseCase,
    internal val gameLauncherSettingRepository: GameLauncherSettingRepository,
    private val launchGameUseCase: LaunchGameTask,
    private val updatePlayTimeUseCase: UpdateAccountPlayTimeTask,
    private val deletePlayTimeUseCase: DeleteUninstalledGameItemsUseCase,
    private val getPlayTimeDevicesDataUseCase: GetPlayTimeDevicesDataUseCase,
    internal val connectivityProvider: NetworkStatusSource,
) : AndroidViewModel(application) {
    var selectedDevice: Device? = null
    var isEditMode = false
    /**
     * Starts false, and isSelectionMode treats a null value as false too.
     */
    val selectionMode: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * togglePackageSelection keeps each name at most once and preserves the order in which names
     * were added.
     */
    val selectedPackageNames = mutableListOf<String>()

    fun isSelectionMode() = selectionMode.value == true

    /**
     * Adds the name if it is absent and removes it if it is present, so toggling "a" twice leaves
     * the list unchanged.
     */
    fun togglePackageSelection(packageName: String) {
        if (selectedPackageNames.contains(packageName)) {
            selectedPackageNames.remove(packageName)
        } else {
            selectedPackageNames.add(packageName)
        }
    }

    fun enterSelectionMode() {
        // Only PlayTimeListItem entries count, and a null list skips the preselection because null
        // never equals 1.
        val items = devices.value?.filterIsInstance<PlayTimeListItem>()
        // A lone game is preselected when nothing is selected yet
        if (items?.size == 1 && selectedPackageNames.isEmpty()) {
            togglePackageSelection(items.first().game.packageName)
        }
        selectionMode.value = true
    }

    private val devicesData = MutableLiveData<List<Any>>()
    /**
     * This is the same instance as devicesData, so whoever writes to it and whoever observes it
     * share one LiveData.
     */
    val devices = devicesData

    /**
     * Filters on each item's selected flag rather than on selectedPackageNames, and returns an
     * empty list when devices has no value.
     */
    fun getSelectedDevices() = devices.value?.filterIsInstance<PlayTimeListItem>()
        ?.filter { it.selected }
        ?: emptyList()

    fun deleteSelectItems(device: Device) {
        viewModelScope.launch {
            try {
                // toList hands over a snapshot, so later toggles do not change what is deleted. A
                // failure is only logged and never reaches loadResult.
                deletePlayTimeUseCase(device.deviceId, selectedPackageNames.toList())
                Logger.info("deletion is done")
            } catch (e: Throwable) {
                Logger.error("deletion is failed ${e}")
            }
        }
    }

    var isFirstLoad = true

    /**
     * Set through postValue by loadData on failure and by ObserverErrorHandler, which allows
     * posting from any thread.
     */
    val loadResult = MutableLiveData<Result<Unit>>()

    fun launchGame(packageName: String) {
        viewModelScope.launch {
            // runCatching discards any failure, including cancellation, without logging it or
            // updating loadResult.
            runCatching {
                launchGameUseCase.launchGame(packageName).collect()
            }
        }
    }

    fun loadData() {
        viewModelScope.launch {
            try {
                val devices = getPlayTimeDevicesDataUseCase(false)
                // Collection runs until the flow completes, and each emission goes to the
                // collector built with this model.
                listDataUseCase(devices)
                    .collect(PlayTimeDataCollector(this@PlayTimeViewModel))
            } catch (e: Throwable) {
                // Cancellation is not logged, but it is still posted to loadResult as a failure
                // like any other error.
                if (e is CancellationException)
                    Unit
                else
                    Logger.error("data loading is failed ${e}")
                loadResult.postValue(Result.failure(e))
            }
        }
    }

    fun updatePlayTime() {
        viewModelScope.launch {
            runCatching {
                // Collects the update flow only to drive it, and any failure is silently dropped.
                updatePlayTimeUseCase(Unit).collect()
            }
        }
    }

    /**
     * Stores the id under playTimeSelectedDeviceId without changing selectedDevice, and the write
     * finishes after this call returns.
     */
    fun selectDeviceId(deviceId: String) {
        viewModelScope.launch {
            (gameLauncherSettingRepository as GameLauncherSettingRepositoryImpl).preferenceSource
                .putString("playTimeSelectedDeviceId", deviceId)
        }
    }

    /**
     * Saves the sorting type under playTimeSorting in a coroutine, so callers do not wait for the
     * write.
     */
    fun setSortingType(sortingType: Int) {
        viewModelScope.launch {
            (gameLauncherSettingRepository as GameLauncherSettingRepositoryImpl).preferenceSource
                .put("playTimeSorting", sortingType)
        }
    }
}
