/*
 * Checks that AcceleratorHelper starts a stored library game's launcher activity through a plain
 * Application, with no performance mode to apply.
 */
package com.samsung.android.game.gamehome.accelerator

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.common.database.DatabaseManager
import com.samsung.android.game.common.database.dataunit.HomeItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A library game launched without acceleration starts, even where performance modes are unavailable. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AcceleratorHelperTest {

    /**
     * The database is a process-wide singleton: disposing it lets the next test's initialize start
     * over.
     */
    @After
    fun tearDown() {
        DatabaseManager.dispose()
    }

    @Test
    fun homeGameLaunchesWithoutPerformanceMode() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        DatabaseManager.initialize(app)
        val launcher = ComponentName("com.example.racer", "com.example.racer.MainActivity")
        // Adding the activity and a MAIN/LAUNCHER filter lets the package manager resolve a launch
        // intent for the package.
        shadowOf(app.packageManager).addActivityIfNotPresent(launcher)
        shadowOf(app.packageManager).addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        DatabaseManager.getInstance().saveHomeItemData(HomeItem("com.example.racer", 1))

        AcceleratorHelper.launchGameWithAccelerator(app, "com.example.racer")

        // nextStartedActivity takes the first started intent that the shadow recorded.
        assertEquals("com.example.racer", shadowOf(app).nextStartedActivity?.component?.packageName)
    }
}
