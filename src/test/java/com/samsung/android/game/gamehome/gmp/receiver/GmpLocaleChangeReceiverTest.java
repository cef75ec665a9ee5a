/*
 * Both tests drive the receiver the same way: send the system locale broadcast, drain the main
 * looper so the receiver declared in the manifest runs, then read the channel back from the
 * notification manager by its id. Only the first test creates the channel beforehand, so the pair
 * covers both a renamed channel and a missing one.
 */
package com.samsung.android.game.gamehome.gmp.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.samsung.android.game.gamehome.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The manifest's GMP locale receiver renames the existing promotions channel on a locale change, and creates none. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GmpLocaleChangeReceiverTest {

    /**
     * This is the channel id that posted promotion notifications carry, so the name checked here
     * is the one those notifications appear under.
     */
    private static final String CHANNEL_ID = "events_id";

    @Test
    public void localeChangeRenamesThePromotionsChannel() {
        Context context = ApplicationProvider.getApplicationContext();
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // The channel must exist before the broadcast, and its stale name makes a rename visible
        // in the assertion.
        manager.createNotificationChannel(
                new NotificationChannel(CHANNEL_ID, "name in the old language", NotificationManager.IMPORTANCE_HIGH));

        context.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        // sendBroadcast only queues delivery, so onReceive does not run until the main looper is
        // idled here.
        shadowOf(Looper.getMainLooper()).idle();

        // The expected name is the promotions title resolved from resources under the current
        // locale.
        assertEquals(context.getString(R.string.promotions_title),
                manager.getNotificationChannel(CHANNEL_ID).getName().toString());
    }

    @Test
    public void localeChangeCreatesNoChannel() {
        Context context = ApplicationProvider.getApplicationContext();

        context.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();

        // Nothing created the channel before the broadcast, so a null lookup shows the receiver
        // did not add one.
        assertNull(context.getSystemService(NotificationManager.class).getNotificationChannel(CHANNEL_ID));
    }
}
