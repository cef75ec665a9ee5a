package com.samsung.android.game.gamehome.gmp.domain.data;

import java.util.Map;

public interface GmpValueStore {
    Object loadValues(kotlin.coroutines.Continuation continuation);
    /**
     * Unlike saveValues, mergeValues and replaceValues take an extra boolean alongside the map.
     */
    Object mergeValues(Map map, boolean enabled, kotlin.coroutines.Continuation continuation);
    Object replaceValues(Map map, boolean enabled, kotlin.coroutines.Continuation continuation);
    Object saveValues(Map map, kotlin.coroutines.Continuation continuation);
}
