/*
 * Shows a toast telling the user that the chosen test menu item is deprecated; unlike a suspend
 * function, it runs straight through.
 */
package com.samsung.android.game.gamehome.app.test

import com.samsung.android.game.gamehome.R
import app.util8.TestUtils

fun TestServerFragment.showDeprecatedToast() {
    TestUtils.showToast(
        activity,
        R.string.test_deprecated_menu_item_toast
    )
    val result = runCatching {
    }
    if (result.exceptionOrNull() != null) {
        TestUtils.showToast(
            activity,
            R.string.test_toast_failed
        )
    }
}
