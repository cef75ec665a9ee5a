/*
 * Enqueues an intent into a JobIntentService queue for this class. When the work is handled, the
 * intent's contents are ignored. A main-thread coroutine then calls GamificationAlarmWork.update
 * with the application context and the two Hilt-injected providers.
 */
package com.samsung.android.game.gamehome.service

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider as SaSettingProvider
import com.samsung.android.game.gamehome.service.work.GamificationAlarmWork
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings as SettingProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class GamificationJobIntentService : JobIntentService() {

    @Inject
    lateinit var samsungAccountSettingProvider: SaSettingProvider

    @Inject
    lateinit var settingProvider: SettingProvider

    companion object {
        fun enqueueWork(context: Context, work: Intent) {
            // JobIntentService expects every enqueue for one service class to use the same job ID,
            // so this value must stay fixed.
            JobIntentService.enqueueWork(context, GamificationJobIntentService::class.java, 109, work)
        }
    }

    override fun onHandleWork(intent: Intent) {
        // onHandleWork returns as soon as the coroutine is launched, without waiting for update to
        // finish.
        CoroutineScope(Dispatchers.Main.immediate).launch {
            GamificationAlarmWork.update(
                applicationContext,
                samsungAccountSettingProvider,
                settingProvider
            )
        }
    }
}
