package com.samsung.android.masm.web.javascript

import kotlin.Pair as ValuePair

/**
 * Process-wide cache of loaded ads keyed by the pair (id, contentId), with values of any type.
 * Every method is synchronized, so callbacks on different threads do not race. Putting an existing
 * key overwrites it, and get and remove return null for missing keys.
 */
object WebAdCacheManager {
    private val ads = HashMap<ValuePair<String, String>, Any>()

    @Synchronized
    fun putAd(id: String, contentId: String, ad: Any) {
        ads[ValuePair(id, contentId)] = ad
    }

    @Synchronized
    fun getAd(id: String, contentId: String): Any? {
        return ads[ValuePair(id, contentId)]
    }

    @Synchronized
    fun removeAd(id: String, contentId: String): Any? {
        return ads.remove(ValuePair(id, contentId))
    }

    @Synchronized
    fun clearAds() {
        ads.clear()
    }
}
