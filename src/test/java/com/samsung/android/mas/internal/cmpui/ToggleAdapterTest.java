/*
 * Builds ToggleAdapter's view holder by hand, with a bare FrameLayout as parent and position 0,
 * and feeds raw MotionEvents straight to the switch, so no RecyclerView is involved. The listener
 * appends every value the adapter reports to a list. That list must stay empty after a cancelled
 * press and hold a single true after a completed one.
 */
package com.samsung.android.mas.internal.cmpui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.Switch;

import androidx.test.core.app.ApplicationProvider;

import com.samsung.android.mas.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The vendor list's "allow all" row as VendorListFragment shows it: a press on its switch that the
 * system cancels (the list takes the gesture) changes no consent; a release on it toggles once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToggleAdapterTest {

    @Test
    public void aCancelledPressTogglesNothing() {
        Application app = ApplicationProvider.getApplicationContext();
        List<Boolean> toggled = new ArrayList<>();
        // toggled::add records each reported state in order, so both the count and the values of
        // the reports are checked.
        ToggleAdapter adapter = new ToggleAdapter("Allow all", toggled::add);
        ToggleAdapter.ToggleViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.onBindViewHolder(holder, 0);
        Switch toggle = holder.itemView.findViewById(R.id.all_consent_toggle);

        // A down followed by a cancel is what the switch receives when a parent intercepts the
        // gesture.
        toggle.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        toggle.dispatchTouchEvent(touch(MotionEvent.ACTION_CANCEL));
        assertFalse(toggle.isChecked());
        assertEquals(new ArrayList<Boolean>(), toggled);

        // A full press on the same switch follows; a single true shows it went from off to on and
        // was reported once.
        toggle.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        toggle.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
        assertEquals(List.of(true), toggled);
    }

    /**
     * Both times are the current uptime and the position is the origin; the test depends only on
     * the action.
     */
    private static MotionEvent touch(int action) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 0f, 0f, 0);
    }
}
