/*
 * Resets account data through the fragment's use case, then shows a toast; checkNotNull throws if
 * the fragment has no activity.
 */
package com.samsung.android.game.gamehome.app.test

import com.samsung.android.game.gamehome.utility.ToastHelper

private suspend fun clearAccessToken(fragment: TestServerFragment) {
    fragment.resetAccountDataUseCase.invoke()

    ToastHelper.showTextToast(checkNotNull(fragment.activity), "Clear AccessToken.")
}
