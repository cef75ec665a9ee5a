/*
 * Chooses which agreement list is loaded and which name the header shows.
 */
package com.samsung.android.game.gamehome.ui.oobe.serviceagreement

enum class ServiceAgreementType {
    PrivacyPolicy,
    TermsOfService,
}
