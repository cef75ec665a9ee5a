/*
 * Reacts to each emitted children-account flag by passing its negation to T0 on the fragment's
 * autoplay videos preference.
 */
package com.samsung.android.game.gamehome.app.setting

import kotlinx.coroutines.flow.FlowCollector

class ChildrenAutoPlayCollector(
    private val fragment: SettingsPrefFragment,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        applyChildrenAccount(value)
    }

    private fun applyChildrenAccount(isChildrenAccount: Boolean) {
        val preference = fragment.autoplayVideosPreference
        // Nothing happens while that preference is null.
        preference?.T0(!isChildrenAccount)
    }
}
