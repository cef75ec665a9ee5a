/*
 * Single suspending load whose Continuation is raw, so its result type is not stated.
 */
package com.samsung.android.game.gamehome.gmp.domain.data.params;

public interface GmpParamsProvider {
    Object loadParams(kotlin.coroutines.Continuation continuation);
}
