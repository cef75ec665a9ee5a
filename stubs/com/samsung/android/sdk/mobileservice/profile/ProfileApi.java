package com.samsung.android.sdk.mobileservice.profile;

import com.samsung.android.sdk.mobileservice.ApiResult;
import com.samsung.android.sdk.mobileservice.SeMobileServiceSession;
import com.samsung.android.sdk.mobileservice.common.exception.NotConnectedException;

/**
 * Stand-in (see SeMobileServiceSession): the account profile API. Its calls need a connected
 * session, which this machine never has, so they throw NotConnectedException.
 */
public class ProfileApi {

    /** The account holder's birth date, as the profile holds it. */
    public static class BirthDate {
        private final String year;
        private final String month;
        private final String day;

        public BirthDate(String year, String month, String day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public String getYear() {
            return year;
        }

        public String getMonth() {
            return month;
        }

        public String getDay() {
            return day;
        }
    }

    /** The profile fields the app reads. */
    public static class Profile {
        private final BirthDate birthDate;

        public Profile(BirthDate birthDate) {
            this.birthDate = birthDate;
        }

        public BirthDate getBirthDate() {
            return birthDate;
        }
    }

    private final SeMobileServiceSession session;

    public ProfileApi(SeMobileServiceSession session) {
        this.session = session;
    }

    public ApiResult<String> getProfileImageUrl() throws NotConnectedException {
        session.checkConnected();
        return null;
    }

    public ApiResult<Profile> getProfile() throws NotConnectedException {
        session.checkConnected();
        return null;
    }
}
