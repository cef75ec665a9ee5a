/*
 * Adds a fake notification through the use case and toasts its package name; failures come back
 * inside the returned Result.
 */
package com.samsung.android.game.gamehome.app.test

import com.samsung.android.game.gamehome.R
import app.util8.TestUtils

suspend fun TestServerFragment.addFakeNotiItem() = runCatching {
    addFakeNotiItemUseCase()
}.onSuccess {
    TestUtils.showToast(
        activity,
        getString(
            R.string.test_fake_notification_added_toast,
            it.packageName
        )
    )
}
