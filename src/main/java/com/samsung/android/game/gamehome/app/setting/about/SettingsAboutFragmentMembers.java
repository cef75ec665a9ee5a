/*
 * Static setters that write a BigData and a FeatureProvider straight into fields of a
 * SettingsAboutFragment; each call overwrites whatever value the field held before.
 */
package com.samsung.android.game.gamehome.app.setting.about;

import com.samsung.android.game.gamehome.bigdata.BigData;
import com.samsung.android.game.gamehome.feature.FeatureProvider;

abstract public class SettingsAboutFragmentMembers {
    public static void injectBigData(SettingsAboutFragment fragment, BigData bigData) {
        fragment.bigData = bigData;
    }

    public static void injectFeatureProvider(SettingsAboutFragment fragment, FeatureProvider featureProvider) {
        fragment.featureProvider = featureProvider;
    }
}
