/*
 * The first test calls CmpSettingUi.showSettingsIfReady with a non-TCF CmpConfig and a listener
 * that counts its calls. It takes the intent that was started and resolves it to
 * GcfPcWrappingActivity through the package manager. It then builds that activity from the intent,
 * idles the main looper so the "GcfPcFragment" dialog shows, and clicks the back container.
 * Finally it checks that the activity is finishing and that the listener ran once. The second test
 * clears the static listener first and expects the activity to finish during setup.
 */
package com.samsung.android.mas.internal.cmpui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.samsung.android.mas.R;
import com.samsung.android.mas.internal.cmp.CmpConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The GCF consent settings as CmpSettingUi opens them for a non-TCF config: the preference center
 * shows as a dialog; its app bar's back closes it and the activity, and tells the caller once.
 * Started without a listener, the activity closes at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GcfPcWrappingActivityTest {

    @Test
    public void preferenceCenterBackClosesTheSettings() {
        Application app = ApplicationProvider.getApplicationContext();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The count is kept in an array because a lambda can only capture an effectively final
        // local; the array lets it change the value inside.
        int[] closed = {0};
        CmpConfig gcf = new CmpConfig(false, "en", "en", "", "", "1", 0L);

        CmpSettingUi.showSettingsIfReady(host, () -> closed[0]++, gcf, true);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(GcfPcWrappingActivity.class.getName(),
                app.getPackageManager().resolveActivity(started, 0).activityInfo.name);
        GcfPcWrappingActivity screen = Robolectric.buildActivity(GcfPcWrappingActivity.class, started).setup().get();
        // Idling runs the pending fragment transaction. Before it, the tag lookup below may find
        // no fragment.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("GcfPcFragment")).requireDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.toolbar_back_container).performClick();
        // The click's effects are posted to the main looper, so it is idled again before the
        // finishing state and the count are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertEquals(1, closed[0]);
        CmpSettingUi.release();
    }

    @Test
    public void withoutAListenerTheActivityCloses() {
        // setListener holds a static value, so without this call a listener left behind by the
        // other test could still be set.
        GcfPcWrappingActivity.setListener(null);
        Application app = ApplicationProvider.getApplicationContext();
        GcfPcWrappingActivity screen = Robolectric.buildActivity(GcfPcWrappingActivity.class,
                new Intent(app, GcfPcWrappingActivity.class)).setup().get();
        assertTrue(screen.isFinishing());
    }
}
