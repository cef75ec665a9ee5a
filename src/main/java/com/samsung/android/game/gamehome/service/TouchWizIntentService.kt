/*
 * Runs as an IntentService worker; a null intent is logged as an error and returns, while a
 * non-null intent matches no branch and does nothing.
 */
package com.samsung.android.game.gamehome.service

import android.app.IntentService
import android.content.Intent

import com.samsung.android.game.gamehome.log.logger.GLog

class TouchWizIntentService : IntentService("TouchWizIntentService") {

    override fun onHandleIntent(intent: Intent?) {
        when (intent) {
            null -> {
                GLog.e("Intent is null")
                return
            }
        }
    }
}
