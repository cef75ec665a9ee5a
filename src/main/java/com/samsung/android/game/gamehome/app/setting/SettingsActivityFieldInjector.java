/*
 * Static setters that write injected values straight into a SettingsActivity: BigData into
 * bigData, and a LaunchRestrictionChecker into checkFinishAppConditionUseCase. Neither checks for
 * null.
 */
package com.samsung.android.game.gamehome.app.setting;

import com.samsung.android.game.gamehome.app_domain.usecase.LaunchRestrictionChecker;
import com.samsung.android.game.gamehome.bigdata.BigData;

/**
 * Injects Dagger fields into {@link SettingsActivity}.
 */
public abstract class SettingsActivityFieldInjector {

    public static void injectBigData(SettingsActivity object, BigData bigData) {
        object.bigData = bigData;
    }

    public static void injectUseCase(SettingsActivity object,
                                     LaunchRestrictionChecker useCase) {
        object.checkFinishAppConditionUseCase = useCase;
    }
}
