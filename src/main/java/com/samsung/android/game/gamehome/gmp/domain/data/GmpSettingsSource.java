package com.samsung.android.game.gamehome.gmp.domain.data;

public interface GmpSettingsSource {
    Object clearState(kotlin.coroutines.Continuation continuation);
    Object readState(kotlin.coroutines.Continuation continuation);
    Object loadLastUpdate(kotlin.coroutines.Continuation continuation);
    /**
     * containsKey, isFlagSet and readValue return at once; the others take a continuation and
     * return Object.
     */
    boolean containsKey(String str);
    boolean isFlagSet(String str);
    String readValue(String str);
    Object saveValue(String first, String second, kotlin.coroutines.Continuation continuation);
}
