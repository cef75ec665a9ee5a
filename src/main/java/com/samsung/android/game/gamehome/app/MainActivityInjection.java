/*
 * Static helpers that each assign one injected dependency to a MainActivity field, with no null
 * check and no other effect. Parameter and field names do not always follow the method name, so
 * check the target field before adding or renaming an injector.
 */
package com.samsung.android.game.gamehome.app;

import com.samsung.android.game.gamehome.app.dashboard.DashboardWorkManager;
import com.samsung.android.game.gamehome.data.repository.AppStateRepository;
import com.samsung.android.game.gamehome.di.SamsungCheckoutHelperFactory;
import com.samsung.android.game.gamehome.logger.AppLogger;
import com.samsung.android.game.gamehome.logger.MainLogger;
import com.samsung.android.game.gamehome.logger.MiscLogger;
import com.samsung.android.game.gamehome.logger.PageLogger;
import com.samsung.android.game.gamehome.logger.UrecaLogger;

public abstract class MainActivityInjection {
  public static void injectDataRepository(MainActivity instance,
      AppStateRepository appFlagRepository) {
    // The AppStateRepository lands in the field named appFlagRepository.
    instance.appFlagRepository = appFlagRepository;
  }

  public static void injectAppLogger(MainActivity instance, AppLogger appLogger) {
    instance.appLogger = appLogger;
  }

  public static void injectDashboardWorkManager(MainActivity instance,
      DashboardWorkManager dashboardWorkManager) {
    instance.dashboardWorkManager = dashboardWorkManager;
  }

  public static void injectEventLogger(MainActivity instance, PageLogger gameLauncherLogger) {
    // injectEventLogger fills gameLauncherLogger with the PageLogger it receives.
    instance.gameLauncherLogger = gameLauncherLogger;
  }

  public static void injectMainLogger(MainActivity instance, MainLogger mainLogger) {
    instance.mainLogger = mainLogger;
  }

  public static void injectUsageLogger(MainActivity instance, MiscLogger mainMenuLogger) {
    // injectUsageLogger stores the MiscLogger in mainMenuLogger.
    instance.mainMenuLogger = mainMenuLogger;
  }

  public static void injectDiFactory(MainActivity instance,
      SamsungCheckoutHelperFactory samsungCheckoutHelperFactory) {
    instance.samsungCheckoutHelperFactory = samsungCheckoutHelperFactory;
  }

  public static void injectUrecaLogger(MainActivity instance, UrecaLogger urecaLogger) {
    instance.urecaLogger = urecaLogger;
  }
}
