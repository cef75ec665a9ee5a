package com.samsung.android.game.gamehome.account.setting;

import com.samsung.android.game.gamehome.account.model.SaChildUserStatus;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Kotlin suspend functions seen from Java: each Object-returning method takes a Continuation and
 * returns either the result or the coroutine suspension marker, so call them from a coroutine.
 */
public interface AccountSettingService {

    Object saveAccessToken(String value, Continuation continuation);

    Object saveRefreshToken(String value, Continuation continuation);

    Object saveCountryCode(String value, Continuation continuation);

    /**
     * Flow-returning methods do not suspend; values arrive only while the returned flow is
     * collected.
     */
    Flow observeLoginState();

    /**
     * The status object is saved separately from the boolean written by setChildUser.
     */
    Object saveChildUserStatus(SaChildUserStatus status, Continuation continuation);

    Object saveNickname(String value, Continuation continuation);

    Object setLoggedIn(boolean value, Continuation continuation);

    Object isLoggedIn(Continuation continuation);

    Object getAccessToken(Continuation continuation);

    Object getRefreshToken(Continuation continuation);

    Object getCountryCode(Continuation continuation);

    Flow observeMarketingConsent();

    Object getNickname(Continuation continuation);

    Object saveEmail(String value, Continuation continuation);

    Object saveGender(String value, Continuation continuation);

    Object getEmail(Continuation continuation);

    Object savePhoneNumber(String value, Continuation continuation);

    Flow observeDisclaimerAgreed();

    Object saveUserId(String value, Continuation continuation);

    Object getGender(Continuation continuation);

    Flow observeAccessToken();

    Object getPhoneNumber(Continuation continuation);

    Object saveSignInType(String value, Continuation continuation);

    Object getUserId(Continuation continuation);

    Object saveBirthYear(String value, Continuation continuation);

    Object getSignInType(Continuation continuation);

    Object isChildUser(Continuation continuation);

    Object saveBirthDate(String value, Continuation continuation);

    Flow observePhoneNumber();

    /**
     * Age group and consent version are stored as ints, unlike the string-valued profile fields.
     */
    Object saveAgeGroup(int value, Continuation continuation);

    Object setChildUser(boolean value, Continuation continuation);

    Flow observeSessionState();

    Object getAgeGroup(Continuation continuation);

    Object saveConsentVersion(int value, Continuation continuation);

    Object getConsentVersion(Continuation continuation);

    Object getBirthYear(Continuation continuation);

    Object getBirthDate(Continuation continuation);

    Object saveAccountState(int value, Continuation continuation);

    Object setMarketingConsent(boolean value, Continuation continuation);

    Object getDeviceId(Continuation continuation);

    Object getMarketingConsent(Continuation continuation);

    Object isDisclaimerAgreed(Continuation continuation);

    Object getTokenExpiry(Continuation continuation);

    Object getSessionExpiry(Continuation continuation);

    Flow observeChildUserStatus();

    /**
     * Expiry values are stored as raw longs; this interface fixes no unit or clock.
     */
    Object saveTokenExpiry(long value, Continuation continuation);

    Object setDisclaimerAgreed(boolean value, Continuation continuation);

    Object saveDeviceId(String value, Continuation continuation);

    Object getChildUserStatus(Continuation continuation);

    Object saveSessionExpiry(long value, Continuation continuation);

    Object clearSession(Continuation continuation);
}
