/*
 * Checks the player-count format of DeXUiUtil.getAbbNumStr for a number in the billions under the
 * US locale.
 */
package com.samsung.android.game.gamehome.dex.utils;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The game detail's player count, abbreviated with the unit of its size. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeXUiUtilTest {

    /**
     * Captured when the instance is built, so restoreLocale can undo each test's change to the
     * JVM-wide default.
     */
    private final Locale before = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(before);
    }

    @Test
    public void billionsOfPlayersShowTheirValueBesideTheBillionUnit() {
        // The US locale fixes the decimal point: 2,000,000,000 is 2 billions, shown with two
        // decimals.
        Locale.setDefault(Locale.US);
        assertEquals("2.00 B", DeXUiUtil.getAbbNumStr(ApplicationProvider.getApplicationContext(), "2000000000",
                DeXUiUtil.NUM_TYPE_PLAYERS));
    }
}
