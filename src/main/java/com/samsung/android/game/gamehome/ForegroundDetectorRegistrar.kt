package com.samsung.android.game.gamehome

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Foreground callback of [GameLauncherApplication].
 */
internal class ForegroundDetectorRegistrar(
	private val application: GameLauncherApplication,
) {
	/**
	 * Marks the app session as being in the foreground, clears the launch markers,
	 * then continues the foreground handling on the IO dispatcher.
	 */
	fun onBecameForeground() {
		application.repository.isAppForeground = true

		// The launch markers are reset together under the session state's lock.
		val sessionState = application.repository
		// All three launch flags are cleared under one lock on sessionState.
		synchronized(sessionState) {
			sessionState.isFirstLaunch = false
			sessionState.appVersionChanged = false
			sessionState.isFirstLaunchAfterUpdate = false
		}

		// The rest of the foreground handling runs on the IO dispatcher, not the caller's thread.
		application.applicationScope.launch(Dispatchers.IO) {
			application.onAppBecameForeground(this@ForegroundDetectorRegistrar)
		}
	}
}
