package com.samsung.android.game.gamehome.app.bookmark.addImage;

import com.samsung.android.game.gamehome.bigdata.BigData;
import com.samsung.android.game.gamehome.settings.respository.SettingRepository;

public abstract class BookmarkAddImageFragmentMembersInjector {
  /**
   * Writes bigData directly, so the field must stay non-private and in this package.
   */
  public static void injectBigData(BookmarkAddImageFragment instance, BigData bigData) {
    instance.bigData = bigData;
  }

  /**
   * The repository goes into the field settingProvider; renaming that field means changing this
   * assignment too.
   */
  public static void injectSettingsRepository(BookmarkAddImageFragment instance,
      SettingRepository settingRepository) {
    instance.settingProvider = settingRepository;
  }
}
