/*
 * Covers both ends of the maintenance notice. StellaSdkClient.showMaintenanceNotice starts
 * StellaMaintenanceNoticeActivity with a trimmed message extra. The activity shows that message in
 * an AlertDialog and finishes when the positive button is pressed. The first test relies on state
 * shared between separate StellaSdkClient instances, because a second call from a brand-new client
 * is still refused inside the debounce window.
 */
package com.samsung.android.stella.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.samsung.android.stella.sdk.StellaSdkClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The Stella maintenance notice: the SDK client opens it, it shows the agent's message, and closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StellaMaintenanceNoticeTest {

    @Test
    public void clientOpensTheNoticeWithTheCleanedAgentMessage() {
        Application app = ApplicationProvider.getApplicationContext();
        // The raw agent text has a prefix before a slash and a parenthesised part after the
        // message. Only the middle part, Back at 10:00, is expected in the extra.
        boolean shown = new StellaSdkClient(app).showMaintenanceNotice("서비스 점검 / Back at 10:00 (code=14)");

        assertTrue(shown);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(StellaMaintenanceNoticeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Back at 10:00", started.getStringExtra(StellaMaintenanceNoticeActivity.EXTRA_MESSAGE));
        // A second call inside the debounce window opens nothing.
        assertFalse(new StellaSdkClient(app).showMaintenanceNotice("again"));
    }

    @Test
    public void noticeShowsTheMessageAndConfirmEndsIt() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), StellaMaintenanceNoticeActivity.class)
                .putExtra(StellaMaintenanceNoticeActivity.EXTRA_MESSAGE, "Back at 10:00");
        // setup() takes the activity through create, start and resume, so the dialog is already
        // showing when the test looks it up.
        ActivityController<StellaMaintenanceNoticeActivity> controller =
                Robolectric.buildActivity(StellaMaintenanceNoticeActivity.class, intent).setup();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Back at 10:00", shadowOf(dialog).getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the button click posted before the finishing check
        // is made.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
    }
}
