/*
 * Computes an inline cue guide type and a zero-based order from the app's last update time and the
 * persisted guide state, then writes that state back to settings. doTask maps the update time to a
 * step with calcOrder and resets the guide data if the step changed. It then picks a type with
 * findGuideType, saves both values and emits them with the step lowered by one, calling setResult
 * directly rather than inside onIoThread.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.Context
import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.provider.service.SystemServiceProvider
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.settings.gamelauncher.entity.InlineCueData
import com.samsung.android.game.gamehome.utility.AppInfoUtil
import com.samsung.android.game.gamehome.utility.DeviceInfo
import com.samsung.android.game.gamehome.utility.DeviceType
import com.samsung.android.game.gamehome.utility.ShortcutUtil
import com.samsung.android.game.gamehome.utility.TimeUtils
import com.samsung.android.game.gamehome.utility.extension.getLastUpdateTime
import com.samsung.android.game.gamehome.utility.resource.NotSupportedStateException
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject

/**
 * Decides which inline cue guide type should be shown and its order,
 * based on how long ago the app was updated and the saved guide data.
 *
 * Order: 1 when updated within 5 days, 2 when updated within 30 days, 3 otherwise.
 * Guide type: 1 or 2 when available, 3 when neither is available.
 */
class GetInlineCueGuideTypeAndOrderTask(
    id: Unit?
) : UseCase<Resource<Pair<Int, Int>>, Unit>(id) {

    private val context: Context by inject()
    private val gameLauncherSettings: GameLauncherSettingProvider by inject()
    private val dataProviderService: SystemServiceProvider by inject()
    private val packageManager: PackageManager by inject()
    /**
     * Loaded once per task instance, or a new InlineCueData when settings hold none; saveCueState
     * mutates and persists this same object.
     */
    private val guideData by lazy { gameLauncherSettings.getInlineCueGuideData() ?: InlineCueData() }

    override fun doTask(eventValue: Unit): LiveData<Resource<Pair<Int, Int>>> {
        val lastUpdateTime = packageManager.getLastUpdateTime("com.samsung.android.game.gamehome")
        // A zero update time emits an error Resource and returns before any state is saved.
        if (lastUpdateTime == 0L) {
            Logger.error("failed to get lastUpdateTime")
            setResult(Resource.error(NotSupportedStateException()))
            return liveData
        }

        var order = calcOrder(lastUpdateTime)
        if (order != guideData.updateAfterStep) {
            guideData.initData()
        }
        val guideType = findGuideType(guideData.guideType)
        Logger.debug("$order data $guideData guideType $guideType")
        saveCueState(order, guideType)
        // Steps 1 to 3 are emitted as 0 to 2: an update 10 days ago is step 2, saved as 2 and
        // emitted as 1.
        order -= 1
        setResult(Resource.success(Pair(guideType, order)))
        return liveData
    }

    fun isPinShortcutAvailable(): Boolean {
        // The elvis binds tighter than &&, so a null shortcut manager makes only the last term
        // false.
        return DeviceInfo.supportsPinShortcut()
                && AppInfoUtil.isInstalled(context)
                && !ShortcutUtil.isShortcutExists(context)
                && !ShortcutUtil.isHomeOnlyMode(context)
                && !DeviceType.isDesktopModeEnabled(context)
                && dataProviderService.getShortcutManager()?.isRequestPinShortcutSupported
            ?: false
    }

    fun findGuideType(type: Int): Int {
        // The search starts at the stored type and tests only 1 and 2. A stored 2 skips type 1,
        // and a stored 3 or higher returns 3 at once.
        for (index in type until 3) {
            when (index) {
                1 -> {
                    if (isTypeOneAvailable()) {
                        guideData.setMarketingGuideTimeStamp()
                        return index
                    }
                }

                2 -> {
                    if (isTypeTwoAvailable()) {
                        guideData.setAddShortcutGuideTimeStamp()
                        return index
                    }
                }
            }
        }
        return 3
    }

    fun calcOrder(lastUpdateTime: Long): Int {
        return when {
            // The 30-day window is checked first, so anything older than 30 days is step 3 before
            // the 5-day test runs.
            !TimeUtils.isWithinDays(lastUpdateTime, 30) -> 3

            !TimeUtils.isWithinDays(lastUpdateTime, 5) -> 2

            else -> 1
        }
    }

    fun saveCueState(order: Int, guideType: Int) {
        guideData.apply {
            this.updateAfterStep = order
            this.guideType = guideType
        }.also {
            gameLauncherSettings.setInlineCueGuideData(it)
        }
    }

    fun isTypeTwoAvailable() = isPinShortcutAvailable() && guideData.enableAddShortcutGuide()

    /**
     * Type 1 needs marketing consent not yet given and the marketing guide still enabled in the
     * saved data.
     */
    fun isTypeOneAvailable() =
        !gameLauncherSettings.getGameMarketingAgreeCondition() && guideData.enableMarketingGuide()
}
