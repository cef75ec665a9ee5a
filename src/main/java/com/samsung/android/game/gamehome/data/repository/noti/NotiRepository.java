/*
 * Extends the shared Repository contract for NotiItem with single-item insertion, lookup by a
 * target String, deletion by long id, and observeNotis, a Flow of Integer values rather than of
 * item lists.
 */
package com.samsung.android.game.gamehome.data.repository.noti;

import java.util.List;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import com.samsung.android.game.gamehome.data.db.app.entity.NotiItem;

import com.samsung.android.game.gamehome.data.repository.Repository;

import kotlin.coroutines.Continuation;

public interface NotiRepository extends Repository<NotiItem> {
  Object insertNoti(NotiItem item, Continuation<? super Unit> continuation);

  Object getNotiByTarget(String target, Continuation<? super List<NotiItem>> continuation);

  Flow<Integer> observeNotis();

  Object deleteNoti(long id, Continuation<? super Unit> continuation);
}
