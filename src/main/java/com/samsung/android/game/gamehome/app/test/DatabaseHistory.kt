/*
 * Turns the tracker's usage events into lines of the form "time event" and lists them in a plain
 * dialog.
 */
package com.samsung.android.game.gamehome.app.test

import android.app.AlertDialog
import android.widget.ArrayAdapter
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.firstOrNull

suspend fun TestServerFragment.showDatabaseHistory() {
    // When the fragment has no context, it returns without a dialog.
    val ctx = context ?: return
    val timeFormat = SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.getDefault())
    // If the flow ends without emitting, firstOrNull and orEmpty give an empty list, so the dialog
    // opens with no rows.
    val list = bigDataTracker.getUsageEvents().firstOrNull().orEmpty()
        .map { timeFormat.format(it.timestamp) + " " + it.event }.toTypedArray()
    AlertDialog.Builder(ctx)
        .setAdapter(
            ArrayAdapter(ctx, android.R.layout.test_list_item, list),
            null
        ).show()
}
