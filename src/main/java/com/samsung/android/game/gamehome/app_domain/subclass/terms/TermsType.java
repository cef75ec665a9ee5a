/*
 * Lists the nine terms and consent documents, from the terms of service and privacy policy to the
 * personalized-ad variants, the open source license and the marketing agreement detail. getAll
 * returns a new array of every constant in declaration order.
 */
package com.samsung.android.game.gamehome.app_domain.subclass.terms;

public enum TermsType {
    TermsOfService,
    PrivacyPolicy,
    PersonalizedAd,
    PersonalizedAdPnDetails,
    PersonalizedAdOfKrPa,
    PersonalizedAdOfKrTp,

    PrivacyPolicyFromSettings,
    OpenSourceLicense,
    MarketingAgreeDetail;

    public static final TermsType[] getAll() {
        return new TermsType[]{
                TermsOfService,
                PrivacyPolicy,
                PersonalizedAd,

                PersonalizedAdPnDetails,
                PersonalizedAdOfKrPa,
                PersonalizedAdOfKrTp,

                PrivacyPolicyFromSettings,
                OpenSourceLicense,
                MarketingAgreeDetail
        };
    }
}
