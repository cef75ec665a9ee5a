/*
 * Reports whether a feature key is one of three prioritized keys; every other key gives false.
 */
package com.samsung.android.game.gamehome.feature

object FeatureKeyChecker {

    fun isPrioritized(featureKey: FeatureKey): Boolean {
        return when (featureKey) {
            FeatureKey.HOME_TOP_AD,
            FeatureKey.DRAWER_PERFORMANCE,
            FeatureKey.DATA_COLLECT_HI -> true
            else -> false
        }
    }
}
