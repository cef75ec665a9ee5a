package com.samsung.android.game.gamehome.gmp.service

import android.app.Notification
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.samsung.android.game.gamehome.DaggerAppComponent
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.gmp.data.local.GmpLocalDataSourceImpl
import com.samsung.android.game.gamehome.gmp.domain.data.local.GmpLocalCache
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import java.io.File

/**
 * A marketing push (the "mid" and "contents" the SMP SDK hands on) reaches SmpFirebaseMessagingService,
 * injected from the graph: with marketing agreed, the GMP promotion in it is stored and posted as a
 * notification on the promotions channel, under the promotion's id.
 */
@RunWith(RobolectricTestRunner::class)
class SmpFirebaseMessagingServiceTest {

    @Test
    fun marketingPushIsStoredAndPosted() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        app.settingsRepository.setGameMarketingAgreed(true)
        val service = Robolectric.buildService(SmpFirebaseMessagingService::class.java).create().get()
        val contents = """{"service":"GMP","action":"show","type":"promotion","data":{"id":"p1",
            "title":"Weekend event","description":"Double rewards","link":"https://example.com/p1","ptType":"1"}}"""

        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.example").setMessageId("1")
            .setData(mapOf("mid" to "m1", "contents" to contents)).build())

        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        val deadline = System.currentTimeMillis() + 10_000
        while (manager.getNotification("p1".hashCode()) == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val posted = manager.getNotification("p1".hashCode())
        assertNotNull(posted)
        assertEquals("events_id", posted.channelId)
        assertEquals("Weekend event", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        val store = (app.generatedComponent() as DaggerAppComponent.ApplicationComponentImpl)
            .gmpLocalDataSourceProvider.get() as GmpLocalDataSourceImpl
        assertEquals(listOf("p1" to "https://example.com/p1"), runBlocking { store.getNotifications().first() }.map { it.id to it.link })
    }

    /**
     * An SMP push (mid, type and user data whose contents key names its resources): the resources are
     * downloaded from that address (the servers' stand-in, stubs/server) and the notification kept, with
     * the text they hold, for the promotions page's notifications tab.
     */
    @Test
    fun smpPushIsDownloadedAndKept() {
        StandInServer.start(File("stubs/server"), File(System.getProperty("gamehome.target", "target"), "standin"))
        try {
            val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
            val store = (app.generatedComponent() as DaggerAppComponent.ApplicationComponentImpl)
                .gmpLocalRepositoryProvider.get() as GmpLocalCache
            val service = Robolectric.buildService(SmpFirebaseMessagingService::class.java).create().get()
            val userData = """{"marketingType":"1","cardDisplayTime":"0",
                "contents":{"key":"https://cdn.standin.example/smp/season.zip"}}"""

            service.onMessageReceived(RemoteMessage.Builder("sender@fcm.example").setMessageId("2")
                .setData(mapOf("mid" to "m2", "type" to "1", "userdata" to userData)).build())

            fun kept() = runBlocking { store.notifications.first() }.map { it.info.detail.contentTitle to it.info.detail.actions.single().url }
            val deadline = System.currentTimeMillis() + 10_000
            while (kept().isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
            assertEquals(listOf("Season pass" to "https://cdn.standin.example/store/com.standin.roadracer"), kept())
        } finally {
            StandInServer.stop()
        }
    }
}
