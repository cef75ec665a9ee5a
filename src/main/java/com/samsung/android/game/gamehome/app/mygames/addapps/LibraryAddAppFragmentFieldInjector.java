/*
 * Static setters that assign a BigData and a settings repository to fields of a
 * LibraryAddAppFragment, one field per method.
 */
package com.samsung.android.game.gamehome.app.mygames.addapps;

import com.samsung.android.game.gamehome.bigdata.BigData;
import app.flow.switching.SettingsRepositoryOps;

public abstract class LibraryAddAppFragmentFieldInjector {
  public static void injectBigData(LibraryAddAppFragment fragment, BigData bigData) {
    fragment.bigData = bigData;
  }

  public static void injectSettingsRepository(LibraryAddAppFragment fragment, SettingsRepositoryOps settingsRepository) {
    // The target field is settingRepository, singular, not the parameter's name.
    fragment.settingRepository = settingsRepository;
  }
}
