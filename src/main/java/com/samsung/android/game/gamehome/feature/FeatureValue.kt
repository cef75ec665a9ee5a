/*
 * Gives default feature states: the four listed keys start enabled, every other key disabled; the
 * default ad portion is 100.
 */
package com.samsung.android.game.gamehome.feature

object FeatureValue {
    fun getDefault(featureKey: FeatureKey): Boolean {
        return when (featureKey) {
            FeatureKey.HOME_TOP_AD, FeatureKey.DRAWER_PERFORMANCE, FeatureKey.DATA_COLLECT_HI -> true
            FeatureKey.INSTANT_GAMES_YELLOW_BUTTON -> true
            else -> false
        }
    }

    const val DEFAULT_AD_PORTION = 100
}
