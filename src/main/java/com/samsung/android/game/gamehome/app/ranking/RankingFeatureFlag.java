/*
 * Switch whose isEnabled reports true on every call, with no condition.
 */
package com.samsung.android.game.gamehome.app.ranking;

public abstract class RankingFeatureFlag {

    public static boolean isEnabled() {
        return true;
    }

}
