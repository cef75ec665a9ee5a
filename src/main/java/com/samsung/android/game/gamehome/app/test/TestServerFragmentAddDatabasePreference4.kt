/*
 * Shows the recorded event logs in a simple list dialog, each row as its timestamp followed by its
 * event.
 */
package com.samsung.android.game.gamehome.app.test

import android.app.AlertDialog
import android.widget.ArrayAdapter
import androidx.preference.Preference
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.firstOrNull

private suspend fun showDatabaseHistory(fragment: TestServerFragment, preference: Preference) {
    val simpleDateFormat = SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.getDefault())
    // A flow that ends without emitting, or that emits null, gives an empty list, so the dialog
    // opens with no rows.
    val output = (fragment.bigData.getEventLogs().firstOrNull().orEmpty())
        .map { simpleDateFormat.format(it.timestamp) + " " + it.event }
        .toTypedArray()
    val adapter = ArrayAdapter(preference.context, android.R.layout.test_list_item, output)
    AlertDialog.Builder(fragment.context).setAdapter(adapter, null).show()
}
