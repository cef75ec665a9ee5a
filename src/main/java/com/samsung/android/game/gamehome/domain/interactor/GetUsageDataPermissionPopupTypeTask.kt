/*
 * Turns the usage-permission state into a popup type code and hands it to setResult.
 */
package com.samsung.android.game.gamehome.domain.interactor

import org.koin.core.component.inject
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.isFirstTimeCheckMbaUsagePermission
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.isSecondTimeCheckNoPermissionDataUsage

class GetUsageDataPermissionPopupTypeTask(usagePermissionOn: Boolean? = null) : UseCase<Int, Boolean>(usagePermissionOn) {
    private val settingProvider by inject<GameLauncherSettingProvider>()

    override fun doTask(eventValue: Boolean): LiveData<Int> {
        setResult(getPopupType(eventValue))
        return liveData
    }

    /**
     * With permission on, returns 0 when isFirstTimeCheckMbaUsagePermission holds; with it off,
     * returns 1 when isSecondTimeCheckNoPermissionDataUsage holds; every other case gives -1. Only
     * the setting matching the permission state is read, since && stops on a false flag.
     */
    internal fun getPopupType(usagePermissionOn: Boolean): Int =
        when {
            usagePermissionOn && settingProvider.isFirstTimeCheckMbaUsagePermission() -> 0

            !usagePermissionOn && settingProvider.isSecondTimeCheckNoPermissionDataUsage() -> 1

            else -> {
                -1
            }
        }
}
