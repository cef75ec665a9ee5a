/*
 * Row type with no real data that marks where the list shows its header.
 */
package com.samsung.android.game.gamehome.ui.oobe.privacypolicy

data class PrivacyPolicyHeader(
    val dummy: Any = Unit,
)
