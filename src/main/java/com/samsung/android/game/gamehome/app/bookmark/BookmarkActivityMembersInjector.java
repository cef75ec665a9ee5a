/*
 * A static helper that stores a settings repository into a BookmarkActivity's settingRepository
 * field during injection.
 */
package com.samsung.android.game.gamehome.app.bookmark;

import app.flow.switching.SettingsRepositoryOps;

public abstract class BookmarkActivityMembersInjector {
  public static void injectSettingsRepository(BookmarkActivity instance,
      SettingsRepositoryOps settingRepository) {
    instance.settingRepository = settingRepository;
  }
}
