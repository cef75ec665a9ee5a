/*
 * Static helpers that assign a settings repository and a logger directly to a
 * MarketingAgreementFragment's fields, one dependency per method.
 */
package com.samsung.android.game.gamehome.app.oobe.marketingagree;

import com.samsung.android.game.gamehome.logger.MainLogger;
import app.flow.switching.SettingsRepositoryOps;

public abstract class MarketingAgreementFragmentMembersInjector {
  public static void injectSettingsRepository(MarketingAgreementFragment instance,
      SettingsRepositoryOps settingRepository) {
    // Plain assignment: any earlier value is overwritten.
    instance.settingRepository = settingRepository;
  }

  public static void injectMainLogger(MarketingAgreementFragment instance,
      MainLogger mainLogger) {
    instance.mainLogger = mainLogger;
  }
}
