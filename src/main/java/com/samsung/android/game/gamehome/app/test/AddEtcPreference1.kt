/*
 * Invokes extractGameApkUseCase; on success it calls P0 with a message, then hands the result to
 * openMyFilesFromPath.
 */
package com.samsung.android.game.gamehome.app.test

import androidx.preference.Preference

private suspend fun TestServerFragment.`addEtcPreference$1`(preference: Preference) {
    runCatching {
        return@runCatching extractGameApkUseCase.invoke()
    }.onSuccess {
        preference.P0("copy completed")
        openMyFilesFromPath(it)
    }
}
