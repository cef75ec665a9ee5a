/*
 * Adds a package as a game item through AddGameItemTask and sends an install event to BigData once
 * the observed task value reports a result.
 */
package com.samsung.android.game.gamehome.receiver.gos.handler

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.domain.interactor.AddGameItemTask
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.usecase.observeResultOnce

class MonitorAppAddedGameHandler : GosIntentHandler {
    override fun onReceive(context: Context, packageName: String, intent: Intent) {
        GLog.ii("packageName : $packageName")
        // An empty name is logged as an error and no task is started.
        if (packageName.isEmpty()) {
            GLog.e("packageName is empty")
            return
        }

        AddGameItemTask(listOf(packageName))
            .observeResultOnce(Observer {
                // A null value or one without a result skips the install event.
                if (it?.hasResult() == true) {
                    GLog.i("Done")
                    BigData.sendInstallEvent(packageName)
                }
            })
    }
}
