/*
 * Static setters that each copy one dependency into an InstantDetailFragment field. The
 * dependencies are the details and Ureca loggers, account settings, a settings repository and the
 * assisted view-model factory. Every setter is an unchecked assignment, so a null argument leaves
 * the field null, and they can run in any order.
 */
package com.samsung.android.game.gamehome.app.instantdetail;

import com.samsung.android.game.gamehome.account.setting.AccountSettingService;
import com.samsung.android.game.gamehome.logger.GameDetailsLogger;
import com.samsung.android.game.gamehome.logger.UrecaLogger;
import app.flow.switching.SettingsRepositoryOps;

public abstract class InstantDetailFragmentMembersInjector {
  public static void injectGameDetailsLogger(InstantDetailFragment instance,
      GameDetailsLogger detailsLogger) {
    instance.detailsLogger = detailsLogger;
  }

  public static void injectAccountSetting(InstantDetailFragment instance,
      AccountSettingService accountSettings) {
    instance.accountSettings = accountSettings;
  }

  public static void injectSettingsRepository(InstantDetailFragment instance,
      SettingsRepositoryOps settingRepository) {
    instance.settingRepository = settingRepository;
  }

  public static void injectUrecaLogger(InstantDetailFragment instance, UrecaLogger urecaLogger) {
    instance.urecaLogger = urecaLogger;
  }

  /**
   * The assisted factory is stored in the viewModelFactory field.
   */
  public static void injectFactory(InstantDetailFragment instance,
      InstantDetailViewModel.AssistedFactory factory) {
    instance.viewModelFactory = factory;
  }
}
