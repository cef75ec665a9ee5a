/*
 * Runs under a plain Application with no "gamemanager" service, and checks the three values
 * GameManagerWrapper returns when it cannot reach that service.
 */
package com.samsung.android.game.libwrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A device without the "gamemanager" service gets the failure values, not a crash. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameManagerWrapperTest {

    @Test
    public void aDeviceWithoutTheGameServiceGetsTheFailureValues() {
        GameManagerWrapper wrapper = GameManagerWrapper.create();

        // A delta of 0f requires exactly -1.
        assertEquals(-1f, wrapper.getVersion(), 0f);
        assertEquals(0, wrapper.getMode());
        // The call must return null rather than throw, even though the package list JSON is well
        // formed.
        assertNull(wrapper.setMonitoredAppList("{\"packages\":[\"com.example.racer\"]}"));
    }
}
