/*
 * Part of the stand-in for the missing pieces of the Galaxy marketing SDK (com.samsung.android.sdk.gmp:
 * its SMAX facade, data holders, telephony and service-name helpers and the GMP request manager); the
 * rest of the SDK stands in the tree. GMP/SMAX are marketing services: they are not rebuilt.
 */
package com.samsung.android.sdk.gmp.sainfo;

/** A Samsung account profile as SADataParser reads it. */
public class SAProfileInfo {
    private String userId;
    private String loginId;
    private String familyName;
    private String givenName;
    private String birthday;
    private String country;
    private String locale;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getGivenName() {
        return givenName;
    }

    public void setGivenName(String givenName) {
        this.givenName = givenName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
