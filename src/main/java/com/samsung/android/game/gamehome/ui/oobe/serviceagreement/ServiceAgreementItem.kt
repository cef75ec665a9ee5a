/*
 * One agreement row; isCurrentVersion stays mutable so the view model can flag the newest entry.
 */
package com.samsung.android.game.gamehome.ui.oobe.serviceagreement

import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ServiceAgreement

data class ServiceAgreementItem(
    var isCurrentVersion: Boolean,
    val serviceAgreement: ServiceAgreement
)
