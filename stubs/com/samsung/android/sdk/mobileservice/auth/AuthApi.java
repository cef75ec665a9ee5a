package com.samsung.android.sdk.mobileservice.auth;

import com.samsung.android.sdk.mobileservice.ApiResult;
import com.samsung.android.sdk.mobileservice.SeMobileServiceSession;
import com.samsung.android.sdk.mobileservice.common.exception.NotConnectedException;

/**
 * Stand-in (see SeMobileServiceSession): the account auth API. Its calls need a connected session,
 * which this machine never has, so they throw NotConnectedException.
 */
public class AuthApi {

    /** The signed-in account's data the app reads. */
    public static class AccountInfo {
        private final String countryCode;

        public AccountInfo(String countryCode) {
            this.countryCode = countryCode;
        }

        public String getCountryCode() {
            return countryCode;
        }
    }

    private final SeMobileServiceSession session;

    public AuthApi(SeMobileServiceSession session) {
        this.session = session;
    }

    public ApiResult<AccountInfo> getAccountInfo() throws NotConnectedException {
        session.checkConnected();
        return null;
    }
}
