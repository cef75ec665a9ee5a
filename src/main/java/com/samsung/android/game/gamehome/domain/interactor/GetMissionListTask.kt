/*
 * Publishes the signed-in user's mission list as LiveData of Resource, and re-fetches it whenever
 * the account guid or the gamification update time emits. doTask passes the pair from those
 * sources into createSwitchMap. An empty guid ends there with a sign-out error. Otherwise
 * getMission is subscribed, and its status is mapped to loading, success or error. Setting
 * observers are registered in init and must be released through onRelease.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.GetMissionResponse
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.utility.extension.combineLatestWith
import com.samsung.android.game.gamehome.utility.resource.IErrorType
import com.samsung.android.game.gamehome.utility.resource.NetworkErrorType
import com.samsung.android.game.gamehome.utility.resource.AccountSignOutStatusException
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.ResourceStatus
import org.koin.core.component.inject

/**
 * isReload defaults to false and is handed to UseCase as the initial event value.
 */
class GetMissionListTask(isReload: Boolean = false) :
    UseCase<Resource<List<GetMissionResponse.Mission>>, Boolean>(isReload) {

    private val accountSettings = inject<SamsungAccountSettingProvider>()
    private val gameLauncherServiceRepo = inject<GameLauncherServiceRepository>()
    private val gameLauncherSettings = inject<GameLauncherSettings>()

    init {
        accountSettings.value.registerSettingObserver()
        gameLauncherSettings.value.registerSettingObserver()
    }

    override fun doTask(eventValue: Boolean): LiveData<Resource<List<GetMissionResponse.Mission>>> {
        return createSwitchMap(
            accountSettings.value.guidAsLiveData.combineLatestWith(gameLauncherSettings.value.observeGamificationUpdateTime())
        ) { pair, reload ->
            if (pair.first.isEmpty()) {
                // An empty guid is treated as signed out, and no network request is made.
                setResult(Resource.error(AccountSignOutStatusException()))
                return@createSwitchMap
            }
            // Each new pair starts a fresh request. For example, a changed gamification update
            // time with the same guid fetches the missions again.
            UseCaseRunner.subscribe(gameLauncherServiceRepo.value.getMission().asResourceLiveData()) { result ->
                when (result.status) {
                    ResourceStatus.SUCCESS -> {
                        val missionData: GetMissionResponse? = result.data
                        // A SUCCESS status without data is reported as an error rather than as an
                        // empty list.
                        if (missionData == null) {
                            setResult(Resource.error(NetworkNoDisplayDataException()))
                            return@subscribe
                        }
                        val missionList: List<GetMissionResponse.Mission> = missionData.missionList
                        if (missionList.isEmpty()) {
                            setResult(Resource.error(NoItemsException()))
                            return@subscribe
                        }
                        // Unlike the banner list, missions are returned unfiltered.
                        setResult(Resource.success(missionList))
                    }
                    // An IErrorType exception is kept as it is; any other exception, or none,
                    // falls back to NETWORK_UNKNOWN.
                    ResourceStatus.ERROR -> setResult(Resource.error(result.exception as? IErrorType ?: NetworkErrorType.NETWORK_UNKNOWN))
                    ResourceStatus.LOADING -> setResult(Resource.loading())
                }
            }
        }
    }

    /**
     * Mirrors the registrations in init.
     */
    override fun onRelease() {
        super.onRelease()
        accountSettings.value.unregisterSettingObserver()
        gameLauncherSettings.value.unregisterSettingObserver()
    }
}
