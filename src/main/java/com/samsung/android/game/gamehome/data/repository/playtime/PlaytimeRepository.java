package com.samsung.android.game.gamehome.data.repository.playtime;

import com.samsung.android.game.gamehome.data.repository.Repository;

import kotlin.coroutines.Continuation;

/**
 * Mirrors PlaytimeLocalSource. Both calls are suspend functions keyed by packageName.
 */
public interface PlaytimeRepository extends Repository {
  Object updatePlaytime(String packageName, String sessionType, Continuation continuation);

  Object fetchPlaytime(String packageName, Continuation continuation);
}
