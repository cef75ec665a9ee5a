/*
 * Deletes all notification items and shows a brief toast only on success; any exception is
 * returned inside the Result.
 */
package com.samsung.android.game.gamehome.app.test

import android.widget.Toast
import com.samsung.android.game.gamehome.R
import app.util8.TestUtils

suspend fun TestServerFragment.deleteAllNotiItems() = runCatching {
    deleteAllNotiItemUseCase()
}.onSuccess {
    TestUtils.showToast(
        activity,
        getString(R.string.test_delete_all_notification_toast),
        Toast.LENGTH_SHORT
    )
}
