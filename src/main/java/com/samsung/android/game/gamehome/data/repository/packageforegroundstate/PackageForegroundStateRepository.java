package com.samsung.android.game.gamehome.data.repository.packageforegroundstate;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Signatures match PackageForegroundStateLocalSource. The List passed to updateForegroundStates is
 * untyped.
 */
public interface PackageForegroundStateRepository
{
  Object getForegroundStates(Continuation continuation);

  Object updateForegroundStates(List list, Continuation continuation);
}
