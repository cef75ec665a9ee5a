/*
 * Header row of the agreement list, naming which agreement type it lists.
 */
package com.samsung.android.game.gamehome.ui.oobe.serviceagreement

data class ServiceAgreementHeader(
    val type: ServiceAgreementType
)
