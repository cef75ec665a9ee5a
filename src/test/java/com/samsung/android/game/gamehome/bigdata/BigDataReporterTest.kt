/*
 * Starts the reporter with a lifecycle owner that is already RESUMED and logs one event made of
 * two key-value pairs. It then opens the SDK's logdb.db read-only with plain SQLite and reads
 * every log column of LogTable. Exactly one row must be there, and its JSON must carry the message
 * and timestamp that were logged.
 */
package com.samsung.android.game.gamehome.bigdata

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The Ureca reporter over the Ureca SDK: a logged event is kept in the SDK's log table as one log
 * that holds the given keys and values.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BigDataReporterTest {

    @Test
    fun loggedEventIsStoredAsOneLogWithItsKeys() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // This owner is built by hand and its registry is set straight to RESUMED, so start() sees
        // an active lifecycle without any activity.
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        val reporter = BigDataReporter(context)
        reporter.start(owner, "user", "imei")

        reporter.logEvent("timestamp" to "20260101000000", "message" to "main_open")

        // The file is opened read-only, so the check cannot change the table it inspects.
        val db = SQLiteDatabase.openDatabase(context.getDatabasePath("logdb.db").path, null, SQLiteDatabase.OPEN_READONLY)
        val logs = db.rawQuery("SELECT log FROM LogTable", null).use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList()
        }
        db.close()
        // single() throws if LogTable has no rows or more than one, which is the "one log" half of
        // the check.
        val log = JSONObject(logs.single())
        assertEquals("main_open", log.getString("message"))
        assertEquals("20260101000000", log.getString("timestamp"))
    }
}
