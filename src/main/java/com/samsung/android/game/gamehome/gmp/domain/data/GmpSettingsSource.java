package com.samsung.android.game.gamehome.gmp.domain.data;

public interface GmpSettingsSource {
    Object clearState(kotlin.coroutines.d continuation);
    Object readState(kotlin.coroutines.d continuation);
    Object loadLastUpdate(kotlin.coroutines.d continuation);
    /**
     * containsKey, isFlagSet and readValue return at once; the others take a continuation and
     * return Object.
     */
    boolean containsKey(String str);
    boolean isFlagSet(String str);
    String readValue(String str);
    Object saveValue(String first, String second, kotlin.coroutines.d continuation);
}
