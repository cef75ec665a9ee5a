/*
 * Static setters, one per dependency, each writing its argument straight into the same-named field
 * of the given GameLauncherApplication; being abstract, the class is never instantiated directly.
 */
package com.samsung.android.game.gamehome;

import com.samsung.android.game.gamehome.app.dashboard.DashboardWorkManager;
import com.samsung.android.game.gamehome.bigdata.BigData;
import com.samsung.android.game.gamehome.data.repository.AppStateRepository;
import com.samsung.android.game.gamehome.account.setting.AccountSettingService;
import com.samsung.android.game.gamehome.logger.AppLogger;
import com.samsung.android.game.gamehome.logger.UrecaLogger;
import app.flow.switching.SettingsRepositoryOps;

public abstract class GameLauncherApplicationInjections {
  /**
   * No checks are made: a null dependency is stored as is, and a null instance throws
   * NullPointerException; the same holds for every setter below.
   */
  public static void setRepository(GameLauncherApplication instance,
      AppStateRepository repository) {
    instance.repository = repository;
  }

  public static void setAppLogger(GameLauncherApplication instance, AppLogger appLogger) {
    instance.appLogger = appLogger;
  }

  public static void setBigData(GameLauncherApplication instance, BigData bigData) {
    instance.bigData = bigData;
  }

  public static void setDashboardWorkManager(GameLauncherApplication instance,
      DashboardWorkManager dashboardWorkManager) {
    instance.dashboardWorkManager = dashboardWorkManager;
  }

  public static void setAccountSetting(GameLauncherApplication instance,
      AccountSettingService accountSetting) {
    instance.accountSetting = accountSetting;
  }

  public static void setSettingsRepository(GameLauncherApplication instance,
      SettingsRepositoryOps settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }

  public static void setUrecaLogger(GameLauncherApplication instance, UrecaLogger urecaLogger) {
    instance.urecaLogger = urecaLogger;
  }

  /**
   * HiltWorkerFactory is the androidx.hilt WorkManager factory that creates workers with their
   * injected dependencies.
   */
  public static void setWorkerFactory(GameLauncherApplication instance,
      androidx.hilt.work.HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
