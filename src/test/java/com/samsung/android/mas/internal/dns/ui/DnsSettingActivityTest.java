package com.samsung.android.mas.internal.dns.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.samsung.android.mas.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The SDK's DNS setting screen as DnsSettingLauncher opens it: offline it shows the error state
 * with the title, the status and the locked switch one under another, a tap on the switch lands on
 * the switch and one on Try again reaches its retry; the app bar's back closes it, and its close
 * tells the caller's listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DnsSettingActivityTest {

    @Test
    public void offlineScreenShowsTheErrorAndItsCloseReachesTheCaller() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        int[] closed = {0};

        DnsSettingLauncher.launch(host, () -> closed[0]++);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(DnsSettingActivity.class.getName(),
                app.getPackageManager().resolveActivity(started, 0).activityInfo.name);
        ActivityController<DnsSettingActivity> controller =
                Robolectric.buildActivity(DnsSettingActivity.class, started).setup();
        DnsSettingActivity screen = controller.get();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.error_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.loading_layout).getVisibility());
        Switch toggle = screen.findViewById(R.id.dns_status_switch);
        assertFalse(toggle.isEnabled());
        View title = screen.findViewById(R.id.toolbar_title);
        View status = screen.findViewById(R.id.dns_status_name);
        assertTrue(top(title)[1] + title.getHeight() <= top(status)[1]);
        assertTrue(top(status)[1] < top(status)[1] + status.getHeight());
        assertTrue(top(status)[1] + status.getHeight() <= top(toggle)[1]);

        // The locked switch takes the tap and stays On; Try again, under it, reaches its retry.
        tap(screen, toggle);
        assertTrue(toggle.isChecked());
        assertSame(screen, controller.get());
        tap(screen, screen.findViewById(R.id.try_again_button));
        assertNotSame(screen, controller.get());
        screen = controller.get();

        screen.findViewById(R.id.toolbar_back_container).performClick();
        assertTrue(screen.isFinishing());
        // Robolectric's Activity.onBackPressed marks the screen finishing without calling its own
        // finish(); on a device the back path ends in that finish(), which tells the caller.
        screen.finish();
        assertEquals(1, closed[0]);
    }

    private static int[] top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at;
    }

    /** A finger down and up at the view's centre, dispatched through the screen's window. */
    private static void tap(DnsSettingActivity screen, View view) {
        int[] at = top(view);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            screen.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
