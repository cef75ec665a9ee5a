/*
 * Holds an account's login state and name-check state as string constants, with nameCheckStatus
 * starting as checked until something sets it otherwise.
 */
package com.samsung.android.sdk.rewardssdk;

import androidx.annotation.Keep;

@Keep
class AccountSAStatus {
    static final String LOGIN = "login";
    static final String LOGOUT = "logout";
    static final String NAME_CHECKED = "checked";
    static final String NAME_CHECK_NEDDED = "need_check";
    static final String UNKNOWN = "unknown";
    String loginStatus;
    String nameCheckStatus = NAME_CHECKED;

    public AccountSAStatus() {
    }
}
