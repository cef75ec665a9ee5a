package com.samsung.android.game.gamehome.app.event

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.DaggerAppComponent
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.data.db.app.AppDatabase
import com.samsung.android.game.gamehome.data.repository.benefit.BenefitRepository
import kotlinx.coroutines.runBlocking
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.DynamicCardInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The benefits screen as the program joins it: EventActivity's graph builds EventFragment over the
 * cached server config; a valid "OP" card stored there shows as one row of the list, in place of the
 * no-item view.
 */
@RunWith(RobolectricTestRunner::class)
class EventActivityTest {

    @Test
    fun showsTheCachedBenefitCard() {
        open("An event", "")
    }

    /** A card tapped: its link opens in the app that handles it, and the card is stored as read (no badge). */
    @Test
    fun tappedCardOpensItsLinkAndIsRead() {
        val link = "https://example.test/benefit?id=7"
        val browser = android.content.ComponentName("b.browser", "b.browser.Main")
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, android.content.IntentFilter(android.content.Intent.ACTION_VIEW).apply {
                addCategory(android.content.Intent.CATEGORY_DEFAULT)
                addDataScheme("https")
            })
        }
        val row = open("A claim", link).findViewById<RecyclerView>(R.id.benefit_recycler_view).getChildAt(0)
        row.performClick()

        assertEquals(link, shadowOf(app).nextStartedActivity.dataString)
        assertEquals(View.GONE, row.findViewById<View>(R.id.badge).visibility)
        val benefits = (app.generatedComponent() as DaggerAppComponent.ApplicationComponentImpl)
            .benefitRepositoryProvider.get() as BenefitRepository
        val end = System.currentTimeMillis() + 10_000
        while (runBlocking { benefits.loadBenefits() }.any { it.isValid } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(listOf(false), runBlocking { benefits.loadBenefits() }.map { it.isValid })
    }

    private fun open(text: String, action: String): EventActivity {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        val graph = app.generatedComponent() as DaggerAppComponent.ApplicationComponentImpl
        val cache = graph.gameLauncherLegacyLocalRepository()
        val card = DynamicCardInfo(
            dynamicCardId = "e1", template = "t", typeId = "OP0001", postYn = "Y", text = text, action = action,
            postStartDate = "2020-01-01 00:00:00.0", postEndDate = "2099-01-01 00:00:00.0",
        )
        // Room refuses the main thread, so the card is stored from a worker. The app's database is
        // one per process and keeps the benefits that an earlier test stored: it starts empty, as
        // on a new install.
        Thread {
            (graph.appDatabaseProvider.get() as AppDatabase).clearAllTables()
            cache.saveCuratedGames(listOf(card))
        }.apply { start(); join() }

        val activity = Robolectric.buildActivity(EventActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.benefit_recycler_view)
        val end = System.currentTimeMillis() + 10_000
        while ((list.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(1, list.adapter!!.itemCount)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, list.childCount)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.no_item).visibility)
        return activity
    }
}
