/*
 * Both tests take their collaborators from the app's injected graph and send real broadcasts, then
 * poll the main looper until the asynchronous effect shows up. The first test seeds two stored
 * notifications and dismisses one by its id. The second posts a notification through GmpNotifier,
 * fires its content intent, and follows the resulting view intent through MainActivity's routing.
 * Each loop gives up after ten seconds, so a missing effect fails an assertion instead of hanging.
 */
package com.samsung.android.game.gamehome.gmp.receiver

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.DaggerAppComponent
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.gmp.data.local.GmpLocalDataSourceImpl
import com.samsung.android.game.gamehome.gmp.domain.model.GmpNotificationData
import com.samsung.android.game.gamehome.app.MainActivity
import com.samsung.android.game.gamehome.app.setting.forgetEarlierTestsActivities
import com.samsung.android.game.gamehome.gmp.service.GmpNotifier
import com.samsung.android.game.gamehome.gmp.ui.promotions.PromotionsActivity
import org.robolectric.Robolectric
import com.samsung.android.game.gamehome.gmp.service.GmpPushData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Dismissing a promotion notification sends SmpEventReceiver the delete broadcast GmpNotifier builds
 * (action gmp_delete_notification, the notification's id): the stored GMP notification with that id
 * is marked dismissed, and the others are left as they were.
 */
@RunWith(RobolectricTestRunner::class)
class SmpEventReceiverTest {

    @Test
    fun deleteBroadcastMarksTheStoredNotificationDismissed() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        val component = app.generatedComponent() as DaggerAppComponent.ApplicationComponentImpl
        // The cast to the concrete store gives access to insertCoupons and getNotifications, which
        // are used below.
        val store = component.gmpLocalDataSourceProvider.get() as GmpLocalDataSourceImpl
        runBlocking {
            // Two entries are stored so the assertion can show that the dismissal touches only the
            // entry with the matching id.
            store.insertCoupons(listOf(
                GmpNotificationData("n1", "Event", "An event", "https://example.com/e1", null, 1L),
                GmpNotificationData("n2", "Other", "Another event", "https://example.com/e2", null, 2L),
            ))
        }

        // The explicit component, the delete action and the id extra match the shape of the delete
        // broadcast that GmpNotifier builds.
        app.sendBroadcast(Intent(app, SmpEventReceiver::class.java)
            .setAction("gmp_delete_notification")
            .putExtra("gmp_notification_id", "n1"))

        val deadline = System.currentTimeMillis() + 10_000
        var dismissed = emptyMap<String, Boolean>()
        // The map is refreshed from the store on every pass, so if the store never updates, n1
        // stays false until the deadline and the final assertion fails.
        while (dismissed["n1"] != true && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            // Every stored id is mapped to its dismissed flag, and the whole map is compared, so
            // n2 must still read false.
            dismissed = runBlocking { store.getNotifications().first() }.associate { it.id to it.isDismissed }
        }
        assertEquals(mapOf("n1" to true, "n2" to false), dismissed)
    }

    /**
     * Tapping a posted promotion notification sends its click broadcast here: its link opens, here the
     * app's own promotions link, which MainActivity takes (its manifest filter) and routes to the promotions page.
     */
    @Test
    fun tappedNotificationOpensItsLink() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false) // as on a device
        // Binding with these actions is made to fail at once, because no services answer them
        // under Robolectric.
        for (action in listOf("com.samsung.android.game.gos.IGosService", "com.dorlerio.gameservice.IGameService",
                "com.solvalor.action.samsungaccount.REQUEST_SERVICE")) {
            shadowOf(app).declareActionUnbindable(action)
        }
        val link = "gamelauncher://gamelauncher/promotions"
        GmpNotifier.showNotification(app, GmpPushData("p9", null, "Title", "Text", link, "1", null, null), null)
        val manager = shadowOf(app.getSystemService(android.app.NotificationManager::class.java))

        // The posted notification is keyed by the promotion id's hashCode, and sending its content
        // intent stands in for the tap.
        manager.getNotification("p9".hashCode()).contentIntent.send()
        shadowOf(Looper.getMainLooper()).idle()

        // The tap's result is an activity start recorded by the shadow application, carrying the
        // link as its data.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(link, opened.dataString)
        // Resolving the intent against the manifest shows that the link's scheme and host lead to
        // MainActivity.
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(opened, 0)!!.activityInfo.name)
        forgetEarlierTestsActivities()
        // MainActivity is built with the exact intent the tap produced, so its deep-link routing
        // sees the same data.
        Robolectric.buildActivity(MainActivity::class.java, opened).setup()
        var routed: Intent? = null
        val deadline = System.currentTimeMillis() + 10_000
        // The routing may post its start later, and nextStartedActivity removes one recorded start
        // per call, so the first non-null result is the start that follows MainActivity.
        while (routed == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            routed = shadowOf(app).nextStartedActivity
            Thread.sleep(20)
        }
        // The routing ends at PromotionsActivity through an explicit component.
        assertEquals(PromotionsActivity::class.java.name, routed!!.component!!.className)
    }
}
