/*
 * Static helpers that fill a BookmarkAddImageFragment during injection.
 */
package com.samsung.android.game.gamehome.app.bookmark.addImage;

import com.samsung.android.game.gamehome.bigdata.BigData;
import app.flow.switching.SettingsRepositoryOps;

public abstract class BookmarkAddImageFragmentMembersInjector {
  /**
   * Stores a BigData instance into the fragment's bigData field.
   */
  public static void injectBigData(BookmarkAddImageFragment instance, BigData bigData) {
    instance.bigData = bigData;
  }

  /**
   * Stores the given settings repository into the fragment's field named settingProvider.
   */
  public static void injectSettingsRepository(BookmarkAddImageFragment instance,
      SettingsRepositoryOps settingRepository) {
    instance.settingProvider = settingRepository;
  }
}
