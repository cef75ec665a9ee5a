/*
 * One list row: a service agreement and whether it is shown as the current version.
 */
package com.samsung.android.game.gamehome.ui.oobe.privacypolicy

import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ServiceAgreement

data class PrivacyPolicyItem(
    var isCurrentVersion: Boolean,
    val pp: ServiceAgreement,
)
