package com.samsung.android.game.gamehome.gmp.domain.data;

public interface GmpFlowSource {
    /**
     * Returns at once; unlike the other sources, no continuation is passed.
     */
    kotlinx.coroutines.flow.Flow observeValue(String first, String second);
}
