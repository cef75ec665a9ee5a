/*
 * Once a user is signed in and a hatchery egg is stored, adds accumulated time to the egg, then
 * checks whether it is ready to hatch. When it is, the egg is marked hatched, a notification is
 * shown and the alarm is cancelled. The egg is saved at the end of each run that gets past both
 * early returns, so the hatched flag persists.
 */
package com.samsung.android.game.gamehome.service.work

import android.content.Context
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.data.model.gamification.GamificationEgg
import com.samsung.android.game.gamehome.domain.usecase.gamification.addHatcheryAccumulationTime
import com.samsung.android.game.gamehome.domain.usecase.gamification.getHatcheryData
import com.samsung.android.game.gamehome.domain.usecase.gamification.saveHatcheryData
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.receiver.GamificationAlarmReceiver
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.util.GamificationNotifier

object GamificationAlarmWork {
    suspend fun update(
        context: Context,
        samsungAccountSettingProvider: SamsungAccountSettingProvider,
        settingRepository: GameLauncherSettings,
    ) {
        AppLogger.debug("GamificationAlarmWork")
        // Nothing to do while no user is signed in
        val userId = samsungAccountSettingProvider.getGuid()
        if (userId.isEmpty()) {
            return
        }

        // With no stored hatchery data the method returns here and nothing is saved.
        val eggData: GamificationEgg = settingRepository.getHatcheryData() ?: return
        // Time is added before the readiness check runs.
        settingRepository.addHatcheryAccumulationTime(eggData)
        if (eggData.isReadyToHatch()) {
            eggData.isHatched = true
            GamificationNotifier(context).show()
            // Cancelling here means the hatch notification comes from this path once.
            GamificationAlarmReceiver.cancelAlarm(context)
        }

        //Always save the eggData in DataStore
        settingRepository.saveHatcheryData(eggData)
    }
}
