/*
 * Local counterpart of NotiRepository on the LocalRepository base, declaring the same four
 * NotiItem operations with identical signatures.
 */
package com.samsung.android.game.gamehome.data.repository.noti.local;

import java.util.List;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import com.samsung.android.game.gamehome.data.db.app.entity.NotiItem;

import com.samsung.android.game.gamehome.data.repository.LocalRepository;

import kotlin.coroutines.Continuation;

public interface NotiLocalSource extends LocalRepository<NotiItem>
{
  Object insertNoti(NotiItem item, Continuation<? super Unit> continuation);

  Object getNotiByTarget(String target, Continuation<? super List<NotiItem>> continuation);

  /**
   * Emits Integer values, not NotiItem lists, so collectors receive numbers only.
   */
  Flow<Integer> observeNotis();

  Object deleteNoti(long id, Continuation<? super Unit> continuation);
}
