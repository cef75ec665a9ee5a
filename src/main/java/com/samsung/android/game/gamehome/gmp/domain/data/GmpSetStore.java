package com.samsung.android.game.gamehome.gmp.domain.data;

import java.util.Set;

/**
 * Ids are read and written as one whole Set, not one by one.
 */
public interface GmpSetStore {
    Object loadIds(kotlin.coroutines.Continuation continuation);
    Object saveIds(Set set, kotlin.coroutines.Continuation continuation);
}
