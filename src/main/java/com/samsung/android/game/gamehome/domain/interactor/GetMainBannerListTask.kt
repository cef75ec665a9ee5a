/*
 * Publishes the main banner list as LiveData of Resource, and re-evaluates it whenever the
 * terms-read value or the child-user flow emits. doTask passes the pair from those two sources
 * into createSwitchMap. Each new pair is checked in a fixed order: device support, then terms
 * agreement, then user age. The repository's banner request is subscribed only when all three
 * checks pass. Setting observers are registered at construction and unregistered in onRelease, so
 * each instance needs releasing once it is no longer used.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.network.gamelauncher.model.banner.MainBannersResponse
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.utility.DeviceUtils
import com.samsung.android.game.gamehome.utility.extension.combineLatestWith
import com.samsung.android.game.gamehome.utility.resource.IErrorType
import com.samsung.android.game.gamehome.utility.resource.NetworkErrorType
import com.samsung.android.game.gamehome.utility.resource.AccountInvalidUserAgeException
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.resource.NotSupportedException
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.ResourceStatus
import com.samsung.android.game.gamehome.utility.resource.TncNotAgreedException
import org.koin.core.component.get
import org.koin.core.component.inject

class GetMainBannerListTask(initValue: Unit) :
    UseCase<Resource<List<MainBannersResponse.Banner>>, Unit>(initValue) {

    companion object

    /**
     * Koin's inject gives Lazy holders, so each dependency is resolved on the first .value access.
     */
    private val gameLauncherServiceRepo = inject<GameLauncherServiceRepository>()
    private val gameLauncherSettings = inject<GameLauncherSettings>()
    private val accountSettings = inject<SamsungAccountSettingProvider>()

    init {
        // Registered before doTask reads observeTncRead and childrenUserFlow; undone in onRelease.
        gameLauncherSettings.value.registerSettingObserver()
        accountSettings.value.registerSettingObserver()
    }

    override fun doTask(eventValue: Unit): LiveData<Resource<List<MainBannersResponse.Banner>>> {
        return createSwitchMap(
            gameLauncherSettings.value.observeTncRead().combineLatestWith(accountSettings.value.childrenUserFlow().asLiveData())
        ) { pair, _ ->
            val tncAgreement = pair.first
            // True marks the account user as a child, and it blocks the banner request.
            val isUserAgeInvalid = pair.second
            // The first matching branch wins. For example, an unsupported device with tncAgreement
            // 0 yields NotSupportedException, not TncNotAgreedException.
            when {
                isNotSupportedDevice() ->
                    NotSupportedException().let {
                        setResult(Resource.error(it))
                        Logger.warn("Ignore MainBannerList request")
                    }
                // Only the exact value 0 counts as not agreed; any other number lets the request
                // proceed.
                tncAgreement == 0 -> setResult(Resource.error(TncNotAgreedException()))
                isUserAgeInvalid -> setResult(Resource.error(AccountInvalidUserAgeException()))
                else -> UseCaseRunner.subscribe(gameLauncherServiceRepo.value.getMainBanners().asResourceLiveData()) { result ->
                    when (result.status) {
                        ResourceStatus.SUCCESS -> {
                            // A SUCCESS status can still carry null data, which is reported as an
                            // error.
                            val bannerResponse: MainBannersResponse? = result.data
                            if (bannerResponse == null) {
                                setResult(Resource.error(NetworkNoDisplayDataException()))
                                return@subscribe
                            }
                            val bannerList = bannerResponse.bannerList
                            // An empty response is an error here, not a success with no items.
                            if (bannerList.isEmpty()) {
                                setResult(Resource.error(NoItemsException()))
                                return@subscribe
                            }
                            // Keeps only banners whose type equals the string "24". A non-empty
                            // response with no such banner therefore yields success with an empty
                            // list, not NoItemsException.
                            setResult(Resource.success(bannerList.filter { it.type == "24" }))
                        }
                        // An exception that implements IErrorType is passed through unchanged;
                        // anything else, including a null exception, becomes NETWORK_UNKNOWN.
                        ResourceStatus.ERROR -> setResult(Resource.error(result.exception as? IErrorType ?: NetworkErrorType.NETWORK_UNKNOWN))
                        ResourceStatus.LOADING -> setResult(Resource.loading())
                    }
                }
            }
        }
    }

    /**
     * Resolves Context from Koin on every call instead of keeping it.
     */
    fun isNotSupportedDevice(): Boolean = DeviceUtils.isUnsupported(get<Context>())

    override fun onRelease() {
        super.onRelease()
        gameLauncherSettings.value.unregisterSettingObserver()
        accountSettings.value.unregisterSettingObserver()
    }
}
