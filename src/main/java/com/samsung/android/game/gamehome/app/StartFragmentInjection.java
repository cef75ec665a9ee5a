/*
 * Static helpers that assign StartFragment's injected app state repository, BigData and settings
 * repository fields; each writes one field with no checks, and the repository goes into the field
 * named appFlagRepository.
 */
package com.samsung.android.game.gamehome.app;

import com.samsung.android.game.gamehome.bigdata.BigData;
import com.samsung.android.game.gamehome.data.repository.AppStateRepository;
import app.flow.switching.SettingsRepositoryOps;

public abstract class StartFragmentInjection {
  public static void injectRepository(StartFragment instance,
      AppStateRepository appFlagRepository) {
    instance.appFlagRepository = appFlagRepository;
  }

  public static void injectBigData(StartFragment instance, BigData bigData) {
    instance.bigData = bigData;
  }

  public static void injectSettingsRepository(StartFragment instance,
      SettingsRepositoryOps settingRepository) {
    instance.settingRepository = settingRepository;
  }
}
