/*
 * Both tests post through GmpNotifier.showNotification and then inspect the shadow notification
 * manager, where each notification sits under its promotion id's hashCode. The first test checks
 * the returned boolean for a repeated id and again after a cancel. The second reads the tap and
 * delete intents back through parseAction.
 */
package com.samsung.android.game.gamehome.gmp.service

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The promotion notifications GmpNotifier posts for marketing pushes: one per promotion id (a
 * re-delivered push still on screen is not posted again), and the tap and dismiss broadcasts they
 * carry read back as the promotion's link and id.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GmpNotifierTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val manager = context.getSystemService(NotificationManager::class.java)

    private fun push(id: String) =
        GmpPushData(id, null, "Title $id", "Text", "https://example.com/$id", "1", null, null)

    @Test
    fun aPromotionStillShownIsNotPostedAgain() {
        assertTrue(GmpNotifier.showNotification(context, push("p1"), null))
        // The same id while p1 is still posted returns false, which is why the count below is two,
        // not three.
        assertFalse(GmpNotifier.showNotification(context, push("p1"), null))
        assertTrue(GmpNotifier.showNotification(context, push("p2"), null))
        assertEquals(2, shadowOf(manager).allNotifications.size)

        // Cancelling releases the id, so the same push is posted again and returns true.
        GmpNotifier.cancelNotification(context, "p1")
        assertTrue(GmpNotifier.showNotification(context, push("p1"), null))
    }

    @Test
    fun tapOpensThePromotionsLinkAndDismissNamesIt() {
        GmpNotifier.showNotification(context, push("p1"), null)
        GmpNotifier.showNotification(context, push("p2"), null)
        // p2 is posted as well, so p1's intents are read back with a second notification present.
        val posted = shadowOf(manager).getNotification("p1".hashCode())

        // savedIntent is the intent the PendingIntent wraps, and parseAction turns its action and
        // extras into a typed action.
        val tap = GmpNotifier.parseAction(shadowOf(posted.contentIntent).savedIntent)
        assertEquals("https://example.com/p1", (tap as GmpNotifier.ViewAction).url)
        assertEquals("p1", tap.id)
        val dismiss = GmpNotifier.parseAction(shadowOf(posted.deleteIntent).savedIntent)
        assertEquals("p1", (dismiss as GmpNotifier.DeleteAction).id)
    }
}
