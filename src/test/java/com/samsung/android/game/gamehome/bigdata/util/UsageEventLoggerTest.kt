/*
 * Builds the usage-history pieces by calling UsageEventModule's provider methods directly, then
 * logs two AboutEvents. The logger gets the module's coroutine scope, so the test does not assume
 * the rows exist when logEvent returns. It waits on the DAO's observed events until two are
 * present. The names are compared as a set, so the order in which the rows were written does not
 * matter.
 */
package com.samsung.android.game.gamehome.bigdata.util

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.analytics.events.AboutEvents
import com.samsung.android.game.gamehome.bigdata.di.UsageEventModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * BigData's usage history as the graph builds it (UsageEventModule's Room database and DAO, the
 * logger's IO scope): logged events are stored and read back by their category-qualified names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UsageEventLoggerTest {

    @Test
    fun loggedEventsAreStoredAndReadBack() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val module = UsageEventModule()
        val database = module.provideUsageEventDatabase(context)
        val dao = module.provideUsageEventDao(database)
        val logger = UsageEventLogger(dao, module.provideCoroutineScope())

        logger.logEvent(AboutEvents.pageOpen)
        logger.logEvent(AboutEvents.appInfo)

        // first { } suspends until an emission holds two events. withTimeout turns a write that
        // never arrives into a failure after 10 s instead of a hang.
        val stored = withTimeout(10_000) { dao.observeEvents().first { it.size == 2 } }
        assertEquals(
            setOf(AboutEvents.pageOpen.eventName, AboutEvents.appInfo.eventName),
            stored.map { it.event }.toSet()
        )
        // The module's database is closed by hand because nothing else in the test releases it.
        database.close()
    }
}
