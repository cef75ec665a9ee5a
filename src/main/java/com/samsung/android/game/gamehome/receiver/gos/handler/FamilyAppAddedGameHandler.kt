/*
 * Handles a GOS intent by running the uninstalled-package update task for the given package name
 * inside a newly launched main-dispatcher coroutine, stopping early when the name is empty.
 */
package com.samsung.android.game.gamehome.receiver.gos.handler

import android.content.Context
import android.content.Intent
import com.samsung.android.game.gamehome.app_domain.usecase.UpdatePackageUninstalledTask
import com.samsung.android.game.gamehome.log.logger.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class FamilyAppAddedGameHandler(
    private val updatePackageUninstalledUseCase: UpdatePackageUninstalledTask,
) : GosIntentHandler {

    override fun onReceive(context: Context, packageName: String, intent: Intent) {
        Logger.debug("packageName : $packageName")

        if (packageName.isEmpty()) {
            Logger.warn("packageName is empty")
            return
        }

        // A new scope is made on each call and not kept, so nothing here cancels the launched
        // work.
        CoroutineScope(Dispatchers.Main.immediate).launch {
            runCatching {
                // first() takes the task's first emission and stops collecting; if the flow
                // throws, runCatching absorbs it and Done is not logged.
                updatePackageUninstalledUseCase.invoke(packageName).first()
            }.onSuccess {
                Logger.trace("Done")
            }
        }
    }
}
