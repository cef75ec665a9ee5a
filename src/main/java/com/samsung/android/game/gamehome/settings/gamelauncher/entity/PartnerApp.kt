/*
 * Holds one partner app's store and display fields, plus a badge-text LiveData that starts at null
 * and is then reused by each later call on the same instance.
 */
package com.samsung.android.game.gamehome.settings.gamelauncher.entity

import androidx.lifecycle.MutableLiveData

data class PartnerApp(
    val type: PartnerType,
    val packageName: String,
    val storeId: String = "",
    val iconUrl: String = "",
    val appName: String = "",
    val link: String = "",
    val linkType: String = "",
) {
    // Created lazily per instance; not part of equals/hashCode
    private var localBadgeText: MutableLiveData<String?>? = null

    /**
     * A copy() builds a new instance whose localBadgeText starts as null, so the copy does not
     * share the original's badge LiveData.
     */
    fun getBadgeText(): MutableLiveData<String?> =
        localBadgeText ?: MutableLiveData<String?>(null).also {
            localBadgeText = it
        }
}
