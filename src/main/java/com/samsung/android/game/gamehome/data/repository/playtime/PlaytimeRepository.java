/*
 * Extends the shared Repository contract for PlayTimeItem with two suspending calls keyed by
 * package name, each resolving to a list of PlayTimeItem.
 */
package com.samsung.android.game.gamehome.data.repository.playtime;

import java.util.List;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import com.samsung.android.game.gamehome.data.db.app.entity.PlayTimeItem;

import com.samsung.android.game.gamehome.data.repository.Repository;

import kotlin.coroutines.Continuation;

public interface PlaytimeRepository extends Repository<PlayTimeItem> {
  /**
   * The update also takes a sessionType String and still yields a list of items.
   */
  Object updatePlaytime(String packageName, String sessionType, Continuation<? super List<PlayTimeItem>> continuation);

  Object fetchPlaytime(String packageName, Continuation<? super List<PlayTimeItem>> continuation);
}
