package com.samsung.android.game.gamehome.discord.presences

import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The presence service runs in the foreground while it has reports to send, and stops itself when none is left. */
@RunWith(RobolectricTestRunner::class)
class DiscordPresenceServiceTest {

    @Test
    fun serviceWithNothingToReportStopsItself() {
        val controller = Robolectric.buildService(DiscordPresenceService::class.java, Intent()).create().startCommand(0, 1)
        val service = controller.get()
        assertNotNull(shadowOf(service).lastForegroundNotification)
        assertTrue(DiscordPresenceService.isRunning())

        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(service).isStoppedBySelf)
        controller.destroy()
        assertFalse(DiscordPresenceService.isRunning())
    }
}
