/*
 * Reacts to each emitted children-account flag by passing its negation to T0 on the fragment's ads
 * category.
 */
package com.samsung.android.game.gamehome.app.setting

import kotlinx.coroutines.flow.FlowCollector

class ChildrenAdsCollector(
    private val fragment: SettingsPrefFragment,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        applyChildrenAccount(value)
    }

    private fun applyChildrenAccount(isChildrenAccount: Boolean) {
        val category = fragment.adsCategory
        // Nothing happens while adsCategory is null.
        category?.T0(!isChildrenAccount)
    }
}
