/*
 * Static setters that write each supplied dependency into a field of a BraveFenFragment. The
 * dependencies are two loggers, a Ureca logger, account settings and the view-model factory. Each
 * setter is a plain assignment with no null check, so the setters can run in any order and a null
 * argument leaves the field null.
 */
package com.samsung.android.game.gamehome.app.bravefen;

import com.samsung.android.game.gamehome.account.setting.AccountSettingService;
import com.samsung.android.game.gamehome.logger.MainLogger;
import com.samsung.android.game.gamehome.logger.RcuLogger;
import com.samsung.android.game.gamehome.logger.UrecaLogger;

public abstract class BraveFenFragmentMembersInjector {
  /**
   * The value goes into instantPlaysLogger, not a field named after the method.
   */
  public static void injectPageLogger(BraveFenFragment instance,
      RcuLogger instantPlaysLogger) {
    instance.instantPlaysLogger = instantPlaysLogger;
  }

  public static void injectMainLogger(BraveFenFragment instance, MainLogger mainLogger) {
    instance.mainLogger = mainLogger;
  }

  public static void injectAccountSetting(BraveFenFragment instance,
      AccountSettingService accountSettings) {
    instance.accountSettings = accountSettings;
  }

  public static void injectUrecaLogger(BraveFenFragment instance, UrecaLogger urecaLogger) {
    instance.urecaLogger = urecaLogger;
  }

  /**
   * The assisted factory is stored as viewModelFactory.
   */
  public static void injectFactory(BraveFenFragment instance,
      InstantGamesViewModel.AssistedViewModelFactory factory) {
    instance.viewModelFactory = factory;
  }
}
