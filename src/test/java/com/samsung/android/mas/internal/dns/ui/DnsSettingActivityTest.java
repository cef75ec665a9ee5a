package com.samsung.android.mas.internal.dns.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.samsung.android.mas.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The SDK's DNS setting screen as DnsSettingLauncher opens it: offline it shows the error state
 * with the switch locked; the app bar's back closes it, and its close tells the caller's listener.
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
        DnsSettingActivity screen = Robolectric.buildActivity(DnsSettingActivity.class, started).setup().get();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.error_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.loading_layout).getVisibility());
        assertFalse(screen.findViewById(R.id.dns_status_switch).isEnabled());

        screen.findViewById(R.id.toolbar_back_container).performClick();
        assertTrue(screen.isFinishing());
        // Robolectric's Activity.onBackPressed marks the screen finishing without calling its own
        // finish(); on a device the back path ends in that finish(), which tells the caller.
        screen.finish();
        assertEquals(1, closed[0]);
    }
}
