package com.samsung.android.game.gamehome.data.repository.packageforegroundstate;

import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import com.samsung.android.game.gamehome.data.db.app.entity.PackageForegroundState;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Signatures match PackageForegroundStateLocalSource. The List passed to updateForegroundStates is
 * untyped.
 */
public interface PackageForegroundStateRepository
{
  Object getForegroundStates(Continuation<? super List<PackageForegroundState>> continuation);

  Object updateForegroundStates(List<PackageForegroundState> list, Continuation<? super Unit> continuation);

  /** Clears the stored foreground states, so the next measurement starts with no open session. */
  Object refresh(Continuation<? super Unit> continuation);
}
