package com.samsung.android.mas.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.samsung.android.mas.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The ad debug panel follows the resumed activity; a line logged just before a pause is shown on the next resume. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DebugLogOverlayTest {

    @Test
    public void aLineLoggedBeforeAPauseIsShownAfterTheResume() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        DebugLogOverlay overlay = DebugLogOverlay.getInstance();
        overlay.enable(activity);

        // The panel's update is posted; the pause removes the panel before it runs.
        overlay.appendLog("[REQ ] banner");
        controller.pause();
        shadowOf(Looper.getMainLooper()).idle();
        controller.resume();

        TextView text = activity.getWindow().getDecorView().findViewById(R.id.mas_debug_log_text);
        assertEquals("[REQ ] banner", text.getText().toString());
        overlay.disable(activity);
    }
}
