/*
 * Declares local storage for PackageForegroundState records: a suspending read of the full list, a
 * batch update that takes a list, and refresh, which takes no arguments and resolves to Unit.
 */
package com.samsung.android.game.gamehome.data.repository.packageforegroundstate.local;

import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import com.samsung.android.game.gamehome.data.db.app.entity.PackageForegroundState;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface PackageForegroundStateLocalSource {
  Object getForegroundStates(Continuation<? super List<PackageForegroundState>> continuation);

  Object updateForegroundStates(List<PackageForegroundState> list, Continuation<? super Unit> continuation);

  Object refresh(Continuation<? super Unit> continuation);
}
