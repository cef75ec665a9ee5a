/*
 * Static setters that place an AppUsageLogger and an AccountSettingService into a
 * ContinuousPlayFragment's fields. Neither checks its argument, so each call replaces the previous
 * value, and a null overwrites the field.
 */
package com.samsung.android.game.gamehome.app.continuousplay;

import com.samsung.android.game.gamehome.account.setting.AccountSettingService;
import com.samsung.android.game.gamehome.logger.AppUsageLogger;

public abstract class ContinuousPlayFragmentMembersInjector {
    public static void injectLogger(ContinuousPlayFragment instance, AppUsageLogger logger) {
        instance.logger = logger;
    }

    public static void injectAccountSettings(ContinuousPlayFragment instance,
                                             AccountSettingService accountSettings) {
        instance.accountSettings = accountSettings;
    }
}
