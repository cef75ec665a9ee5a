/*
 * Deletes all notification items and shows a short toast only if deletion returns without
 * throwing; failures stay silent.
 */
package com.samsung.android.game.gamehome.app.test

import android.widget.Toast
import com.samsung.android.game.gamehome.utility.ToastHelper

private suspend fun TestServerFragment.`addDummyDataPreference$2`() {
    runCatching {
        return@runCatching deleteAllNotiItemUseCase.invoke()
    }.onSuccess {
        ToastHelper.showTextToast(activity, "notiItems deleted", Toast.LENGTH_SHORT)
    }
}
