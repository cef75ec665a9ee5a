/*
 * Launches an installed game and then runs follow-up steps. invoke switches to the IO dispatcher
 * and gets an intent from getLaunchIntent. That intent is a hand-built ACTION_MAIN intent for
 * packages that need a custom launch, and the package manager's launcher intent for all others.
 * Only an intent that resolves is started, after which postLaunch updates the package's mute
 * state, logs the launch, adds random accumulation time and may credit a mission. A missing intent
 * raises WrongParamException and an unresolvable one raises NotSupportedStateException, each after
 * an error log.
 */
package com.samsung.android.game.gamehome.domain.usecase

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.define.AppDefine
import com.samsung.android.game.gamehome.domain.usecase.gamification.AddSuccessGamificationMissionUseCase
import com.samsung.android.game.gamehome.domain.usecase.gamification.addRandomAcceleratorDataAccumulationTime
import com.samsung.android.game.gamehome.gos.GosManager
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import com.samsung.android.game.gamehome.utility.IntentUtil
import com.samsung.android.game.gamehome.utility.extension.needsCustomLaunch
import com.samsung.android.game.gamehome.utility.extension.setPackageMute
import com.samsung.android.game.gamehome.utility.resource.NotSupportedStateException
import com.samsung.android.game.gamehome.utility.resource.WrongParamException
import com.samsung.android.media.SemSoundAssistantManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LaunchGameUseCase(
    private val context: Context,
    private val bigData: BigData,
    private val packageManager: PackageManager,
    private val semSoundAssistantManager: SemSoundAssistantManager,
    private val gosManager: GosManager,
    private val settingRepository: SettingRepository,
    private val addSuccessGamificationMissionUseCase: AddSuccessGamificationMissionUseCase
) {
    fun canResolve(intent: Intent): Boolean {
        return IntentUtil.canResolve(context, intent)
    }

    fun getLaunchIntent(packageName: String): Intent? {
        return if (packageManager.needsCustomLaunch(packageName)) {
            createIntent(packageName)
        } else {
            packageManager.getLaunchIntentForPackage(packageName)
        }
    }

    /**
     * Builds the intent used for custom launches; when launchInfoMap has no entry for the package,
     * no component is set and the intent carries only the action and flag.
     */
    fun createIntent(packageName: String): Intent {
        return Intent(Intent.ACTION_MAIN).apply {
            // Starting an activity from a non-Activity Context requires FLAG_ACTIVITY_NEW_TASK.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            AppDefine.launchInfoMap[packageName]?.let { info ->
                setClassName(packageName, info.className())
            }
        }
    }

    /**
     * The bundle is passed to startActivity as activity options; postLaunch runs only if
     * startActivity returns without throwing.
     */
    suspend operator fun invoke(packageName: String, bundle: Bundle? = null) {
        withContext(Dispatchers.IO) {
            getLaunchIntent(packageName)?.let { intent ->
                if (canResolve(intent)) {
                    AppLogger.info("launch $packageName")
                    context.startActivity(intent, bundle)
                    postLaunch(packageName)
                } else {
                    val msg = "Can not resolve LaunchIntent of $packageName"
                    AppLogger.error(msg)
                    throw NotSupportedStateException(msg)
                }
            } ?: run {
                val msg = "Can not found LaunchIntent of $packageName"
                AppLogger.error(msg)
                throw WrongParamException(msg)
            }
        }
    }

    /**
     * The steps run one after another, so an exception in an earlier step skips every later one.
     */
    internal suspend fun postLaunch(packageName: String) {
        tryUpdatePackageVolume(packageName)
        recordLaunch(packageName)
        addRandomAccumulation()
        addSuccessMission()
    }

    fun recordLaunch(packageName: String) {
        bigData.logLaunch(packageName)
    }

    suspend fun addRandomAccumulation() {
        settingRepository.addRandomAcceleratorDataAccumulationTime()
    }

    /**
     * Mission "D01" is credited only while the mute setting is on; otherwise nothing happens.
     */
    suspend fun addSuccessMission() {
        if (settingRepository.isMuteOn()) {
            addSuccessGamificationMissionUseCase("D01")
        }
    }

    /**
     * A null GOS package list counts as "not in the list", so no mute is applied.
     */
    internal suspend fun tryUpdatePackageVolume(packageName: String) {
        val isGosEnabled = gosManager.getGosPackages("game")
            ?.contains(packageName) ?: false

        // The refresh runs after the membership check, so that check reads the package list as it
        // was before the refresh.
        gosManager.refresh()

        val isMuteOn = if (isGosEnabled) {
            settingRepository.isMuteOn().also {
                AppLogger.info("set GameVolume muteOn $it")
            }
        } else null

        isMuteOn?.let {
            applyPackageMute(packageName, it)
        }
    }

    /**
     * Returns the result of setPackageMute; tryUpdatePackageVolume ignores it.
     */
    fun applyPackageMute(
        packageName: String,
        mute: Boolean
    ): Boolean {
        return packageManager.setPackageMute(
            semSoundAssistantManager,
            packageName,
            mute
        )
    }
}
