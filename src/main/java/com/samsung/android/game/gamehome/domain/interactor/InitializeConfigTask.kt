/*
 * Runs a start-up pass that refreshes cached feature flags, re-checks the user's agreement status
 * and starts an app update check, each only when the setting provider or a timer says it is due.
 * doTask first sets the shared liveData to loading, then starts three independent observations.
 * The config and acceptance callbacks post into that same liveData, so whichever arrives last
 * decides what the caller finally sees. The update check only logs its outcome. Agreement versions
 * are fetched with a blocking call on a network IO thread.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.domain.utility.observeResultOnce
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GetAcceptanceResponse
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.utility.TimeUtil
import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.NetworkErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.Status
import org.koin.core.component.inject

class InitializeConfigTask @JvmOverloads constructor(initValue: Unit = Unit) :
    UseCase<Resource<Boolean>, Unit>(initValue) {

    private val gameLauncherServiceRepository: GameLauncherServiceRepository by inject()
    private val settingProvider: GameLauncherSettingProvider by inject()


    /**
     * Returns liveData at once, before any step has answered. Because the config and acceptance
     * steps post separately, an acceptance error can arrive after the config success and overwrite
     * it.
     */
    override fun doTask(eventValue: Unit): LiveData<Resource<Boolean>> {
        liveData.value = Resource.loading(false)
        updateFeatureEnabledAndNonGame()
        checkUserAcceptanceStatusAndUpdate()
        checkGameLauncherUpdateVersion()
        return liveData
    }

    private fun updateFeatureEnabledAndNonGame() {
        if (!settingProvider.needToUpdateFeatureFlag()) return

        gameLauncherServiceRepository.getConfig().observeResultOnce {
            // A null resource is handled as an error rather than skipped, so every callback posts
            // something.
            when (it?.status ?: Status.ERROR) {
                Status.SUCCESS -> {
                    val config = it?.data
                    if (config == null) {
                        GLog.e("Error : data is empty")
                        liveData.postValue(Resource.error(NetworkErrorType.NETWORK_UNKNOWN))
                    } else {
                        val hun = config.isHunEnabled
                        val autoPlay = config.isYoutubeAutoPlayEnabled
                        val search = config.isSearchEnabled
                        settingProvider.hunMessageSupported = hun
                        settingProvider.youtubeAutoPlaySupported = autoPlay
                        settingProvider.searchSupported = search
                        // Only package names are kept, in server order and without deduplication.
                        // For example, two entries for the same package store that name twice.
                        val nonGameList = config.nonGameList.map { game -> game.packageName }.toList()
                        settingProvider.setStrategyAppList(nonGameList)

                        // This runs only after all three flags and the list are stored. A SUCCESS
                        // with null data or an error leaves the step unmarked.
                        settingProvider.checkAsUpdateFeatureDone()
                        // This is the only path that posts true. The acceptance step never posts a
                        // success value.
                        liveData.postValue(Resource.success(true))
                    }
                }
                Status.ERROR -> {
                    GLog.e("Error : ${it?.error}")
                    liveData.postValue(Resource.error(ErrorType.UNKNOWN, false))
                }
                Status.LOADING -> {
                    GLog.d("Loading")
                    liveData.postValue(Resource.loading(false))
                }
            }
        }

    }

    private fun checkUserAcceptanceStatusAndUpdate() {
        if (!settingProvider.needToUpdateAcceptanceStatus()) return

        gameLauncherServiceRepository.getUserAcceptanceStatus().observeResultOnce {
            when (it?.status ?: Status.ERROR) {
                Status.LOADING -> {
                    GLog.d("Loading")
                    liveData.postValue(Resource.loading())
                }
                Status.SUCCESS -> {
                    GLog.d("Success")
                    // With null data the response checks and the version sync are skipped.
                    it?.data?.let { response ->
                        if (response.needMarketingAgree() && settingProvider.needToSyncMarketingAgreeWithServer()) {
                            // server requires marketing agreement again, so reset the local status to "not agreed"
                            settingProvider.gameMarketingAgreed = false
                        }
                        syncLatestUserInfoVersion(response)
                    }
                    // Unlike the config step, this is marked done on any SUCCESS, even when data
                    // was null.
                    settingProvider.checkAsUpdateAcceptanceStatusDone()
                }
                Status.ERROR -> {
                    GLog.d("Error")
                    // Falls back to NETWORK_UNKNOWN when the resource carries no error of its own.
                    liveData.postValue(Resource.error(it?.error ?: NetworkErrorType.NETWORK_UNKNOWN))
                }
            }
        }

    }

    private fun checkGameLauncherUpdateVersion() {
        // The check runs only when the last successful update check is not within 48 hours. Its
        // result is logged and never posted to liveData.
        if (!TimeUtil.isIn48Hours(settingProvider.lastSuccessfulRequestTimeOfUpdateCheck())) {
            CheckUpdateViaGalaxyAppsTask("com.samsung.android.game.gamehome").observeResultOnce {
                when (it.status) {
                    Status.SUCCESS -> {
                        GLog.i("Check update success : ${it.data?.versionCode}")
                    }
                    Status.ERROR -> {
                        GLog.d("Error : ${it.error}")
                    }
                    Status.LOADING -> {
                        GLog.d("Loading")
                    }
                }
            }
        }
    }

    /**
     * Only agreements the server reports as needed get their stored latest version replaced. For
     * example, if only needPpAgree() is true, ppLatestVersion is the only value that can change.
     */
    private fun syncLatestUserInfoVersion(getAcceptanceResponse: GetAcceptanceResponse) {
        GLog.d("acceptance status : $getAcceptanceResponse")
        // store the latest terms versions for every agreement that has to be accepted again
        if (getAcceptanceResponse.needTncAgree() || getAcceptanceResponse.needPpAgree() || getAcceptanceResponse.needThirdPartyShareAgree()) {
            // getTncAndPpUrlSync blocks, so it runs on the network IO thread. Settings are written
            // from that thread, not from the observer callback.
            onNetworkIoThread {
                val tncAndPpUrlResponse = gameLauncherServiceRepository.getTncAndPpUrlSync()

                if (getAcceptanceResponse.needTncAgree()) {
                    // toIntOrNull turns a missing or non-numeric version into null. For example,
                    // "3" stores 3, while "3a" keeps the previous tncLatestVersion.
                    tncAndPpUrlResponse?.tncVersion?.toIntOrNull()?.let { version ->
                        settingProvider.tncLatestVersion = version
                    }
                }
                if (getAcceptanceResponse.needPpAgree()) {
                    tncAndPpUrlResponse?.ppVersion?.toIntOrNull()?.let { version ->
                        settingProvider.ppLatestVersion = version
                    }
                }
                if (getAcceptanceResponse.needThirdPartyShareAgree()) {
                    tncAndPpUrlResponse?.thirdPartyShareVersion?.toIntOrNull()?.let { version ->
                        settingProvider.thirdPartyShareLatestVersion = version
                    }
                }
            }
        }
    }
}
