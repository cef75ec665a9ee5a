package com.samsung.android.game.gamehome.data.repository.noti.local;

import com.samsung.android.game.gamehome.data.repository.LocalRepository;

import kotlin.coroutines.Continuation;

/**
 * Same three signatures as NotiRepository; change both together.
 */
public interface NotiLocalSource extends LocalRepository
{
  Object getNotiByTarget(String target, Continuation continuation);

  kotlinx.coroutines.flow.d observeNotis();

  Object deleteNoti(long id, Continuation continuation);
}
