/*
 * Suspending load and save of a whole Set of BigDataEntry values; saveIds takes the full set, not
 * single entries.
 */
package com.samsung.android.game.gamehome.gmp.domain.data;

import com.samsung.android.game.gamehome.gmp.domain.model.BigDataEntry;

import java.util.Set;

public interface GmpSetStore {
    Object loadIds(kotlin.coroutines.Continuation<? super Set<BigDataEntry>> continuation);
    Object saveIds(Set<BigDataEntry> set, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
}
