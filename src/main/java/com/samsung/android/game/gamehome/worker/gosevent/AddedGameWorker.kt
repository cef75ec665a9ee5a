/*
 * Runs as a WorkManager job for one package name taken from its input data. When a system setting
 * reads 1, it first refreshes app configuration and strategy apps. Once terms are agreed, it adds
 * the package as a game item, sets its game volume and sends an install event unless the account
 * is a child user. The config, per-item and package collections each use a local collector that
 * throws AbortFlowException, and rethrowIfNotOwner swallows only that collector's own abort. Any
 * other throwable causes a retry while runAttemptCount is below 3, and a failure after that.
 */
package com.samsung.android.game.gamehome.worker.gosevent

import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import android.content.Context
import android.provider.Settings
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.samsung.android.game.gamehome.app.oobe.OobeNeverRunNotificationHelper
import com.samsung.android.game.gamehome.app_domain.usecase.GetStrategyAppUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.UpdateAppConfigTask
import com.samsung.android.game.gamehome.app_domain.usecase.gameitem.AddGameItemTask
import com.samsung.android.game.gamehome.app_domain.usecase.gamemute.SetGameVolumeUseCase
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import com.samsung.android.game.gamehome.utility.extension.AbortFlowException
import com.samsung.android.game.gamehome.utility.extension.rethrowIfNotOwner
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import app.logging.Forest
import app.flow.switching.SettingsRepositoryOps

/**
 * Hilt builds this worker with the assisted Context and WorkerParameters, and injects the other
 * dependencies.
 */
@HiltWorker
class AddedGameWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val settingRepository: SettingsRepositoryOps,
    private val bigData: BigData,
    private val updateAppConfigTask: UpdateAppConfigTask,
    private val getStrategyAppUseCase: GetStrategyAppUseCase,
    private val addGameItemTask: AddGameItemTask,
    private val setGameVolumeUseCase: SetGameVolumeUseCase,
    private val oobeNeverRunNotificationHelper: OobeNeverRunNotificationHelper,
    private val samsungAccountSettingProvider: AccountSettingService,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val packageName = inputData.getString("packageName").orEmpty()
        // orEmpty turns a missing key into "", so absent and empty input both end in failure with
        // no retry.
        if (packageName.isEmpty()) return Result.failure()
        try {
            // 마케팅 수신 동의 상태일 때만 앱 설정과 전략 앱 목록을 갱신
            val marketingReceiveAgreeResult = Settings.System.getInt(
                (settingRepository as GameLauncherSettingRepositoryImpl).context.contentResolver,
                "sa_marketing_receive_agree",
                -1
            )
            if (marketingReceiveAgreeResult == 1) {
                getStrategyAppUseCase.getStrategyApps()
                    .onStart {
                        // Collects only the first emission, then aborts the flow
                        val configCollector = object : FlowCollector<Any?> {
                            override suspend fun emit(value: Any?) {
                                throw AbortFlowException(this)
                            }
                        }
                        try {
                            updateAppConfigTask(Unit).collect(configCollector)
                        } catch (e: AbortFlowException) {
                            e.rethrowIfNotOwner(configCollector)
                        }
                        // This runs once before the first strategy-app emission, after the config
                        // flow has yielded one value or completed.
                        oobeNeverRunNotificationHelper.showNotification(3, false)
                    }
                    .onEach {
                        // Each emitted strategy-app value is handed to addGameItems, and only the
                        // first result of that call is awaited.
                        val strategyCollector = object : FlowCollector<Any?> {
                            override suspend fun emit(value: Any?) {
                                throw AbortFlowException(this)
                            }
                        }
                        try {
                            addGameItemTask.addGameItems(it).collect(strategyCollector)
                        } catch (e: AbortFlowException) {
                            e.rethrowIfNotOwner(strategyCollector)
                        }
                    }
                    .catch { e -> Forest.debug("updateConfig exception $e") }
                    .collect()
            }
            // Without agreement the job still reports success, so WorkManager will not rerun it
            // for this package.
            if (!isTncAgreed(applicationContext)) {
                return Result.success()
            }
            val addCollector = object : FlowCollector<Any?> {
                override suspend fun emit(value: Any?) {
                    throw AbortFlowException(this)
                }
            }
            try {
                addGameItemTask.addGameItems(listOf(packageName)).collect(addCollector)
            } catch (e: AbortFlowException) {
                e.rethrowIfNotOwner(addCollector)
            }
            // The volume is set only after the first result of adding the item has been received.
            setGameVolumeUseCase.setGameVolume(packageName)
            if (!samsungAccountSettingProvider.getChildrenUser()) {
                bigData.sendInstallEvent(packageName)
            }
            Forest.info("AddedGameWorker Done: $packageName")
            return Result.success()
        } catch (e: Throwable) {
            Forest.error("AddedGameWorker failed (attempt=$runAttemptCount)", e)
            // runAttemptCount starts at 0. Attempts 0, 1 and 2 return retry, and attempt 3 returns
            // failure, so the job runs at most four times.
            return if (runAttemptCount < 3) Result.retry() else {
                Forest.error("AddedGameWorker exceeded max retry count")
                Result.failure()
            }
        }
    }

    /**
     * Child users count as agreed. Otherwise agreement needs LDU mode, RDU mode or a stored PP
     * read version above 0.
     */
    private suspend fun isTncAgreed(context: Context): Boolean {
        if (samsungAccountSettingProvider.getChildrenUser()) return true
        return settingRepository.isLduMode() ||
                settingRepository.isRduMode() ||
                settingRepository.getPpReadVersion() > 0
    }
}
