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

    /**
     * LiveData form of isSupported for the same key, for callers that observe rather than read
     * once.
     */
    fun getSupportedAsLiveData(key: FeatureKey): LiveData<Boolean>

    fun setSupported(key: FeatureKey, isSupported: Boolean)

    var adPortion: Int
}
