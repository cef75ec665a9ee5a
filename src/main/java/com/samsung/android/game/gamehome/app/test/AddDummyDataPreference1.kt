/*
 * Adds a fake notification item and toasts its title on success; a thrown failure is caught
 * silently.
 */
package com.samsung.android.game.gamehome.app.test

import com.samsung.android.game.gamehome.utility.ToastHelper

private suspend fun TestServerFragment.`addDummyDataPreference$1`() {
    runCatching {
        return@runCatching addFakeNotiItemUseCase.invoke()
    }.onSuccess {
        ToastHelper.showTextToast(activity, "${it.title} notification is added")
    }
}
