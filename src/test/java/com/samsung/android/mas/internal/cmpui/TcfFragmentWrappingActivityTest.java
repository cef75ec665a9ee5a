/*
 * Drives the TCF consent settings under Robolectric. In the first test a plain FragmentActivity
 * calls CmpSettingUi.showSettingsIfReady. The intent it starts is resolved through the package
 * manager and then built into a real TcfFragmentWrappingActivity, so the manifest entry and the
 * intent's extras follow the path they would on a device. The second test skips the launcher,
 * opens the screen straight on the vendor list under the night qualifier, and measures colour
 * contrast. Both tests idle the main looper after setup so anything posted during it has run
 * before fragments or views are looked up.
 */
package com.samsung.android.mas.internal.cmpui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.graphics.ColorUtils;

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
 * The TCF consent settings as CmpSettingUi opens them for a TCF config ("targetFragment" =
 * "showPurposes"): the purposes screen shows, and its app bar's back closes the settings with an
 * OK result (not a banner close) and tells the caller's listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TcfFragmentWrappingActivityTest {

    @Test
    public void purposesScreenBackClosesTheSettings() {
        Application app = ApplicationProvider.getApplicationContext();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A one-element array lets the lambda count closes; the test expects exactly one after the
        // back click.
        int[] closed = {0};
        // The test doesn't read the meaning of these arguments; it only checks which screen the
        // started intent resolves to.
        CmpConfig tcf = new CmpConfig(true, "en", "en", "", "", "1", 0L);

        // The call is only recorded on the host's shadow and nothing launches the screen, so it is
        // built by hand from that intent below.
        CmpSettingUi.showSettingsIfReady(host, () -> closed[0]++, tcf, true);
        Intent started = shadowOf(host).getNextStartedActivity();
        // Resolving through the package manager checks that the intent reaches the activity the
        // manifest declares, not just that it names a class.
        assertEquals(TcfFragmentWrappingActivity.class.getName(),
                app.getPackageManager().resolveActivity(started, 0).activityInfo.name);
        // Building from the started intent hands over its extras, so the screen picks its fragment
        // from them as it would when launched.
        TcfFragmentWrappingActivity screen =
                Robolectric.buildActivity(TcfFragmentWrappingActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.main) instanceof PreferenceCenterFragment);

        screen.findViewById(R.id.toolbar_back_container).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The default of true makes a missing extra fail this check, so the extra must be present
        // and false.
        assertFalse(shadowOf(screen).getResultIntent().getBooleanExtra("actionTcfBannerClose", true));
        assertEquals(1, closed[0]);
        // CmpSettingUi is used through static calls, which outlive the activity, so it is released
        // before the test ends.
        CmpSettingUi.release();
    }

    /** In the night theme (the app's default Dark start) the vendor search field's text and hint stay readable on it. */
    @Test
    @Config(qualifiers = "night")
    public void vendorSearchTextIsReadableAtNight() {
        Application app = ApplicationProvider.getApplicationContext();
        // The intent is built here directly with targetFragment set to vendorsList, bypassing
        // CmpSettingUi.
        Intent vendors = new Intent(app, TcfFragmentWrappingActivity.class).putExtra("targetFragment", "vendorsList");
        TcfFragmentWrappingActivity screen =
                Robolectric.buildActivity(TcfFragmentWrappingActivity.class, vendors).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SearchView search = screen.findViewById(R.id.search_vendor);
        TextView field = search.findViewById(androidx.appcompat.R.id.search_src_text);
        // Both a hint and a text are set so that both of their colours can be measured.
        search.setQueryHint("Search");
        field.setText("Vendor");

        // The check relies on the search view's background being a GradientDrawable and uses its
        // colour in the default state.
        int background = ((GradientDrawable) search.getBackground()).getColor().getDefaultColor();
        // 4.5:1 is the WCAG AA minimum contrast for normal-size text.
        assertTrue(ColorUtils.calculateContrast(field.getCurrentTextColor(), background) >= 4.5);
        // The hint colour is composited over the background first so that any alpha it has counts
        // against the contrast.
        assertTrue(ColorUtils.calculateContrast(
                ColorUtils.compositeColors(field.getCurrentHintTextColor(), background), background) >= 4.5);
    }
}
