/*
 * Static setters that each store one dependency in a field of a MyGamesFragment. They can run in
 * any order, and each overwrites whatever its field held before. The fragment's fields must be
 * visible from this package for these assignments to compile.
 */
package com.samsung.android.game.gamehome.app.mygames;

import com.samsung.android.game.gamehome.account.setting.AccountSettingService;
import com.samsung.android.game.gamehome.data.provider.service.SystemServiceProvider;
import com.samsung.android.game.gamehome.logger.MainLogger;
import com.samsung.android.game.gamehome.logger.MyGamesLogger;
import com.samsung.android.game.gamehome.logger.UrecaLogger;
import app.flow.switching.SettingsRepositoryOps;

public abstract class MyGamesFragmentFieldInjector {
  /**
   * The MyGamesLogger goes into the field libraryLogger; no field is named tracker.
   */
  public static void injectTracker(MyGamesFragment fragment, MyGamesLogger tracker) {
    fragment.libraryLogger = tracker;
  }

  public static void injectMainLogger(MyGamesFragment fragment, MainLogger mainLogger) {
    fragment.mainLogger = mainLogger;
  }

  /**
   * The AccountSettingService is stored in accountSettings.
   */
  public static void injectAccountSettings(MyGamesFragment fragment, AccountSettingService accountSettings) {
    fragment.accountSettings = accountSettings;
  }

  public static void injectSettingsRepository(MyGamesFragment fragment, SettingsRepositoryOps settingsRepository) {
    fragment.settingsRepository = settingsRepository;
  }

  /**
   * The SystemServiceProvider is stored in systemServiceProvider, whatever the parameter is
   * called.
   */
  public static void injectDataService(MyGamesFragment fragment, SystemServiceProvider dataService) {
    fragment.systemServiceProvider = dataService;
  }

  public static void injectUrecaLogger(MyGamesFragment fragment, UrecaLogger urecaLogger) {
    fragment.urecaLogger = urecaLogger;
  }
}
