package com.samsung.android.game.gamehome.domain.interactor

import org.koin.core.component.inject
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.account.setting.AccountSettings
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GetAcceptanceResponse
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.ResourceStatus
import com.samsung.android.game.gamehome.utility.model.LoadState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * Task for checking and updating the user's Terms of Service (ToS) acceptance status.
 */
class UpdateAcceptanceStatusTask(force: Boolean = false) : UseCase<Resource2<Boolean>, Boolean>(force) {

    // Lazy initialization of GameLauncherSettings
    @Suppress("DEPRECATION")
    private val gameLauncherSettings: Lazy<GameLauncherSettings> = inject()

    // Lazy initialization of AccountSetting to access Account-related settings
    @Suppress("DEPRECATION")
    private val accountSetting: Lazy<AccountSettings> = inject()

    // Lazy initialization of the GameLauncherServiceRepository to handle backend communication
    @Suppress("DEPRECATION")
    private val gameLauncherService: Lazy<GameLauncherServiceRepository> = inject()

    // Getter methods for accessing lazy-initialized objects
    private val getGameLauncherSettings get() = gameLauncherSettings.value
    private val getAccountSetting get() = accountSetting.value
    private val getGameLauncherService get() = gameLauncherService.value

    /**
     * Posts the user's acceptance status to the backend server.
     * This includes whether they agreed to Terms & Conditions and Privacy Policy.
     *
     * @param tnc Boolean indicating if TNC was agreed
     * @param pp Boolean indicating if PP was agreed
     */
    private fun postAcceptanceStatus(tnc: Boolean, pp: Boolean) {
        // The flags say which terms changed, while both agreed versions and the personal-information agreement
        // are read from settings at call time, not from the versions just fetched.
        getGameLauncherService.validateUserProfile(
            null,
            tnc,
            getGameLauncherSettings.getTncReadVersion().toString(),
            null,
            pp,
            getGameLauncherSettings.getPpReadVersion().toString(),
            null,
            getGameLauncherSettings.isPiProcessCheckDone()
        )
    }

    /**
     * Synchronizes the user info version with the latest TNC/PP versions from the server.
     *
     * @param body GetAcceptanceResponse body from the server indicating whether updated version is need
     * @param onSync Callback invoked when synchronization is complete.
     */
    private fun syncLatestUserInfoVersion(body: GetAcceptanceResponse, onSync: (Unit) -> Unit) {
        // Only sync when TNC or PP needs to be agreed
        if (body.needTncAgree() || body.needPpAgree()) {
            // Reached only when at least one term needs agreement; otherwise the callback runs at
            // once without any backend call.
            onNetworkIoThread {
                // Fetch latest TNC/PP version info from the backend
                val tncPpUrl = runBlocking {
                    getGameLauncherService.getTncAndPpUrl(null).first { it !is LoadState.Loading }
                }.let { (it as? LoadState.Success)?.data } ?: run {
                    // If the version info can't be fetched, nothing is updated or posted, but
                    // onSync still runs, so the caller still marks acceptance as sent and reports
                    // success.
                    onSync(Unit)
                    return@onNetworkIoThread
                }

                // Update version to latest
                var shouldPostAcceptanceStatus = false
                var isChangedTnc = false
                var isChangedPp = false

                if (body.needTncAgree()) {
                    // A post is only needed for terms the user had agreed to before (agreed
                    // version above zero); a user who never agreed has nothing to re-report.
                    shouldPostAcceptanceStatus = getGameLauncherSettings.getTncReadVersion() > 0
                    isChangedTnc = shouldPostAcceptanceStatus
                    // A version string that isn't a whole number is ignored and the stored version
                    // is kept.
                    tncPpUrl.tncVersion.toIntOrNull()?.let {
                        getGameLauncherSettings.setTncLatestVersion(it)
                    }
                }

                if (body.needPpAgree()) {
                    isChangedPp = getGameLauncherSettings.getPpReadVersion() > 0
                    // The OR keeps a post that TNC already required even when PP didn't change.
                    shouldPostAcceptanceStatus = shouldPostAcceptanceStatus || isChangedPp
                    tncPpUrl.ppVersion.toIntOrNull()?.let {
                        getGameLauncherSettings.setPpLatestVersion(it)
                    }
                }

                // Notify backend about updated ToS/PP acceptance status
                if (shouldPostAcceptanceStatus) {
                    // Example: TNC agreed at version 3 and PP never agreed (0), both needing
                    // agreement, posts (true, false).
                    postAcceptanceStatus(isChangedTnc, isChangedPp)
                }

                onSync(Unit)
            }
        } else {
            // No ToS or PP need to be agreed again, proceed to callback
            onSync(Unit)
        }
    }

    private fun checkAcceptance(force: Boolean): LiveData<Resource2<Boolean>> {
        // Login is judged only by a non-empty access token; the same flag picks which
        // acceptance-sent record is set on completion.
        val isLogin = getAccountSetting.getAccessToken().isNotEmpty()
        // The server is queried when isAcceptanceCheckDone returns true for this login state, or
        // when forced; otherwise success is reported with no network call.
        if (getGameLauncherSettings.needsUpdateAcceptance(isLogin) || force) {
            UseCaseRunner.observe(getGameLauncherService.getUserAcceptance().asResourceLiveData()) { res ->
                when (res.status) {
                    ResourceStatus.LOADING -> {
                        Logger.log("Loading")
                        liveData.value = Resource2.loading()
                    }

                    ResourceStatus.SUCCESS -> {
                        Logger.log("Success")
                        res.data?.let { data ->
                            // Sync or update version info with latest ToS/PP
                            syncLatestUserInfoVersion(data) {
                                // Runs only after version sync finishes, so the sent flag is never
                                // set before versions are updated.
                                getGameLauncherSettings.setUpdateAcceptanceDone(isLogin)
                                liveData.postValue(Resource2.success(true))
                            }
                        } ?: run {
                            // A SUCCESS with no body is reported as an error, so the
                            // acceptance-sent flag stays unset.
                            liveData.value = Resource2.error(NetworkNoDisplayDataException())
                        }
                    }

                    ResourceStatus.ERROR -> {
                        liveData.value = Resource2.error(res.error)
                    }
                }
            }
        } else {
            // Acceptance check not required
            liveData.value = Resource2.success(true)
        }
        return liveData
    }

    /**
     * Executes the use cases by checking the acceptance status with the server.
     * @param eventValue Whether to force the acceptance check
     * @return LiveData containing the acceptance check result
     */
    override fun doTask(eventValue: Boolean): LiveData<Resource2<Boolean>> {
        return checkAcceptance(eventValue)
    }
}
