/*
 * Clears all of the app's user data when a demo-reset broadcast arrives, but only on devices in
 * LDU or RDU mode; any other device logs an error and does nothing. The mode check comes before
 * the action check, so on a non-demo device every broadcast logs that error whatever its action.
 */
package com.samsung.android.game.gamehome.receiver

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import app.logging.Forest
import app.flow.switching.SettingsRepositoryOps

class DataResetRequestReceiver : DataResetRequestReceiverBase() {
    lateinit var settingRepository: SettingsRepositoryOps

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        Forest.info("DataResetRequestReceiver Received")
        // Null arguments return only after super.onReceive and the receipt log have run.
        context ?: return
        intent ?: return
        // The first branch is taken only when neither demo mode is set; either mode alone reaches
        // the reset path.
        when {
            (settingRepository as GameLauncherSettingRepositoryImpl).isLduMode().not() &&
                    (settingRepository as GameLauncherSettingRepositoryImpl).isRduMode().not() -> {
                Forest.error("This device is not for shop demo")
            }

            else -> {
                val action = intent.action
                Forest.info("action : $action")
                // Any other action is only logged and ignored.
                when (action) {
                    "com.samsung.sea.rm.DEMO_RESET_STARTED" -> {
                        // Any result that is not an ActivityManager, null included, becomes null
                        // and takes the failure branch.
                        val am = context.getSystemService(Context.ACTIVITY_SERVICE).let {
                            when (it) {
                                is ActivityManager -> it
                                else -> null
                            }
                        }
                        if (am != null) {
                            Forest.info("Data Reset success")
                            // The success message is logged before this call, and the call's
                            // return value is not read.
                            am.clearApplicationUserData()
                        } else {
                            Forest.info("Data Reset fail")
                        }
                    }
                }
            }
        }
    }
}
