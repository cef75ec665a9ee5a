package com.samsung.android.game.gamehome.data.repository.noti;

import com.samsung.android.game.gamehome.data.repository.Repository;

import kotlin.coroutines.Continuation;

/**
 * Mirrors NotiLocalSource. Lookups go by a target String, deletion by a long id.
 */
public interface NotiRepository extends Repository {
  Object getNotiByTarget(String target, Continuation continuation);

  kotlinx.coroutines.flow.d observeNotis();

  Object deleteNoti(long id, Continuation continuation);
}
