package com.samsung.android.game.gamehome.utility

import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.GameLauncherApplication
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * In test mode the crash report handler writes a report, then hands the crash on to the handler
 * installed before it; a report that cannot be written must not keep the crash from it.
 */
@RunWith(RobolectricTestRunner::class)
class CrashReportHandlerTest {
    private val before = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun restore() {
        Thread.setDefaultUncaughtExceptionHandler(before)
        TestUtil.contextProvider = null
    }

    @Test
    fun crashIsHandedOnWhenTheReportCannotBeWritten() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        TestUtil.initContextProvider(app)
        // The test directory stands, but as a file, so no report can be made in it.
        File(app.filesDir, "QaToolbox").writeText("")
        var handedOn: Throwable? = null
        Thread.setDefaultUncaughtExceptionHandler { _, e -> handedOn = e }

        val crash = IllegalStateException("crash")
        TestUtil.CrashReportHandler(app).uncaughtException(Thread.currentThread(), crash)

        assertSame(crash, handedOn)
    }
}
