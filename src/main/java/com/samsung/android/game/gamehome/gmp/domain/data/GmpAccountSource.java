/*
 * Account contract: an id, a per-string link check, and a suspending load that reports a Boolean.
 */
package com.samsung.android.game.gamehome.gmp.domain.data;

public interface GmpAccountSource {
    String getAccountId();
    boolean isLinked(String str);
    Object loadAccount(kotlin.coroutines.Continuation<? super Boolean> continuation);
}
