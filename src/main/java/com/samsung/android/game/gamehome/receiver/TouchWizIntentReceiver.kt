/*
 * Handles the user foldering broadcast. It posts a notification through
 * FolderingNotificationHelper on an IO coroutine and writes 1 to a secure setting. Any other
 * action, or a null intent, only produces the log line.
 */
package com.samsung.android.game.gamehome.receiver

import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import com.samsung.android.game.gamehome.util.FolderingNotificationHelper
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.Forest
import app.flow.switching.SettingsRepositoryOps

class TouchWizIntentReceiver : TouchWizIntentReceiverBase() {

    @Inject
    lateinit var folderingNotificationHelper: FolderingNotificationHelper

    @Inject
    lateinit var settingRepository: SettingsRepositoryOps

    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)

        Forest.info("GameLauncher", "TouchWizIntentReceiver : onReceive")
        if (intent?.action == "com.sec.android.intent.action.USER_FOLDERING") {
            // A fresh IO scope is used for the notification, so the settings write below does not
            // wait for it.
            CoroutineScope(Dispatchers.IO).launch {
                folderingNotificationHelper.showNotification(FolderingNotificationActionReceiver::class.java)
            }
            // Settings.Secure.putInt needs WRITE_SECURE_SETTINGS, and throws SecurityException
            // without it. The cast also requires GameLauncherSettingRepositoryImpl.
            Settings.Secure.putInt(
                (settingRepository as GameLauncherSettingRepositoryImpl).context.contentResolver,
                "key_gamelauncher_foldering_intent_receive_status",
                1
            )
            Forest.info("Touchwiz foldering HUN blocked")
        }
    }
}
