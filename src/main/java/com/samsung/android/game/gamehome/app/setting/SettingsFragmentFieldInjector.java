/*
 * Static setter that writes the given BigData into a SettingsFragment's bigData field, with no
 * null check.
 */
package com.samsung.android.game.gamehome.app.setting;

import com.samsung.android.game.gamehome.bigdata.BigData;

/**
 * Injects Dagger fields into {@link SettingsFragment}.
 */
public abstract class SettingsFragmentFieldInjector {

    public static void injectBigData(SettingsFragment object, BigData bigData) {
        object.bigData = bigData;
    }
}
