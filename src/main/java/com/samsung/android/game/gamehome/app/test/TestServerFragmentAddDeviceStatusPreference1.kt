/*
 * Lists the app labels of the packages returned by the fragment's package-name task in a plain
 * dialog.
 */
package com.samsung.android.game.gamehome.app.test

import android.app.AlertDialog
import com.samsung.android.game.gamehome.utility.extension.getAppLabelResolved
import com.samsung.android.game.gamehome.utility.extension.successFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

private suspend fun showDeviceStatus(fragment: TestServerFragment) {
    // Waits up to 3000 ms for the first success value; on timeout the function returns and shows
    // nothing.
    val one: List<String> = withTimeoutOrNull(3000) {
        fragment.getGosGamePackageNameListTask.execute(Unit).successFlow().first()
    } ?: return
    val output: (Array<CharSequence>) =
        one.map { getAppLabelResolved(checkNotNull(fragment.context).packageManager, it) }
            .toTypedArray()
    AlertDialog.Builder(fragment.context).setItems(output, null).show()
}
