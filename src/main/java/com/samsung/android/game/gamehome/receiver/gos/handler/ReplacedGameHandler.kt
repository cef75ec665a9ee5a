/*
 * Handles a game-replaced broadcast for a package by launching a coroutine on the main dispatcher
 * that replaces the stored game item and then applies the game volume setting.
 */
package com.samsung.android.game.gamehome.receiver.gos.handler

import android.content.Context
import android.content.Intent
import com.samsung.android.game.gamehome.app_domain.usecase.ReplaceGameItemUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.gamemute.SetGameVolumeUseCase
import com.samsung.android.game.gamehome.log.logger.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReplacedGameHandler(
	private val setGameVolumeUseCase: SetGameVolumeUseCase,
	private val replaceGameItemUseCase: ReplaceGameItemUseCase
) : GosIntentHandler {
	override fun onReceive(context: Context, packageName: String, intent: Intent) {
		AppLogger.debug("packageName : $packageName")
		// An empty package name is rejected before any coroutine is started.
		if (packageName.isEmpty()) {
			AppLogger.warn("packageName is empty")
			return
		}
		
		CoroutineScope(Dispatchers.Main.immediate).launch {
			// If replaceGameItem throws, setGameVolume is skipped, and the failure is swallowed
			// without being logged.
			runCatching {
				replaceGameItemUseCase.replaceGameItem(packageName)
				setGameVolumeUseCase.setGameVolume(packageName)
			}.onSuccess {
				AppLogger.info("Done")
			}
		}
	}
}
