package com.samsung.android.game.gamehome.feature

import androidx.lifecycle.LiveData

interface FeatureProvider {

    val devicePerformanceSupportType: Int
    val isPerformanceSupported: Boolean

    val isMembersSupported: Boolean

    val isDiscordSupported: Boolean

    val isMuteSoundSupported: Boolean

    val isHideGameSupported: Boolean

    val isLabsSupported: Boolean

    val isDefaultEnableSupported: Boolean

    fun isSupported(key: FeatureKey): Boolean

    /** Whether the device's Game Tools package is installed (MainViewModel's mute check). */
    fun isGameToolsInstalled(): Boolean

    /**
     * LiveData form of isSupported for the same key, for callers that observe rather than read
     * once.
     */
    fun getSupportedAsLiveData(key: FeatureKey): LiveData<Boolean>

    fun setSupported(key: FeatureKey, isSupported: Boolean)

    var adPortion: Int

    /* The names the tasks and screens call (AdConfig is this provider under another name). */
    fun isEnabled(key: FeatureKey): Boolean = isSupported(key)

    fun isFeatureEnabled(key: FeatureKey): Boolean = isSupported(key)

    /** The share (percent) of the top banner slots that load an ad first. */
    fun getBannerLimit(): Int = adPortion

    fun isAvailable(): Boolean = isDefaultEnableSupported

    fun isGameLabsEnabled(): Boolean = isLabsSupported

    fun isGotchaAvailable(): Boolean = isSupported(FeatureKey.LABS_GOTCHA)

    fun isHideGamesSupported(): Boolean = isHideGameSupported
}
