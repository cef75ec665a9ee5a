/*
 * Lists the labels of the loaded game packages in a simple dialog.
 */
package com.samsung.android.game.gamehome.app.test

import android.app.AlertDialog
import com.samsung.android.game.gamehome.utility.AppInfoUtil
import kotlinx.coroutines.withTimeoutOrNull

suspend fun TestServerFragment.showDeviceStatus() {
    // A load that takes over 3000 ms yields null, so nothing is shown; the same happens when
    // context is null.
    withTimeoutOrNull(3 * 1000L) {
        loadGamePackageNames()
    }?.let { gameList ->
        context?.let { context ->

            val items = gameList.map { packageName ->
                AppInfoUtil.getAppLabel(context, packageName)
            }.toTypedArray()

            AlertDialog.Builder(context)
                .setItems(items, null)
                .show()

        }
    }
}
