package com.samsung.android.game.gamehome.app.bookmark;

import com.samsung.android.game.gamehome.settings.respository.SettingRepository;

public abstract class BookmarkActivityMembersInjector {
  /**
   * Writes the field directly, so settingRepository must stay non-private and in this package.
   */
  public static void injectSettingsRepository(BookmarkActivity instance,
      SettingRepository settingRepository) {
    instance.settingRepository = settingRepository;
  }
}
