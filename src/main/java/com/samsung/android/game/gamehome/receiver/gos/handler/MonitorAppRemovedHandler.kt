/*
 * Runs PackageUninstalledTask for a package and logs when the observed task value reports success.
 */
package com.samsung.android.game.gamehome.receiver.gos.handler

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.domain.interactor.PackageUninstalledTask
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.usecase.observeResultOnce

class MonitorAppRemovedHandler : GosIntentHandler {
    override fun onReceive(context: Context, packageName: String, intent: Intent) {
        GLog.ii("packageName : $packageName")
        // An empty name is logged as an error and no task is created.
        if (packageName.isEmpty()) {
            GLog.e("packageName is empty")
            return
        }

        // The outcome is handled only inside the observer callback, and onReceive itself returns
        // nothing about it.
        PackageUninstalledTask(packageName)
            .observeResultOnce(Observer {
                // Only success is logged; a null or unsuccessful value is ignored.
                if (it?.isSuccess() == true) {
                    GLog.d("Done")
                }
            })
    }
}
