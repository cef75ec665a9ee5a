package com.samsung.android.game.gamehome.data.repository.packageforegroundstate.local;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Signatures match PackageForegroundStateRepository. Both methods are Kotlin suspend functions.
 */
public interface PackageForegroundStateLocalSource {
  Object getForegroundStates(Continuation continuation);

  Object updateForegroundStates(List list, Continuation continuation);
}
