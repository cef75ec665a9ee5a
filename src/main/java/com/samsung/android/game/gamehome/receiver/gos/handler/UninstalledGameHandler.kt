/*
 * Handles a game-uninstalled broadcast by launching a coroutine on the main dispatcher that runs
 * the uninstall update for the package, logging only on success.
 */
package com.samsung.android.game.gamehome.receiver.gos.handler

import android.content.Context
import android.content.Intent
import com.samsung.android.game.gamehome.app_domain.usecase.UpdatePackageUninstalledTask
import com.samsung.android.game.gamehome.log.logger.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class UninstalledGameHandler(
	private val updatePackageUninstalledUseCase: UpdatePackageUninstalledTask
) : GosIntentHandler {
	override fun onReceive(context: Context, packageName: String, intent: Intent) {
		AppLogger.debug("packageName : $packageName")
		if (packageName.isEmpty()) {
			AppLogger.warn("packageName is empty")
			return
		}
		
		CoroutineScope(Dispatchers.Main.immediate).launch {
			runCatching {
				// first() takes the first emitted value and cancels the flow. An empty flow
				// throws, which runCatching absorbs, so "Done" is then not logged.
				updatePackageUninstalledUseCase.invoke(packageName).first()
			}.onSuccess {
				AppLogger.log("Done")
			}
		}
	}
}
