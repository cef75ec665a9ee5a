/*
 * Declares a source-retained string annotation whose ten constants are the permitted key names for
 * account data. Lint flags any annotated parameter, field or return value given a string outside
 * this set, and the annotation adds no runtime check.
 */
package com.samsung.android.game.gamehome.account;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({
        AccountDataKeyType.ACCESS_TOKEN,
        AccountDataKeyType.EXPIRED_ACCESS_TOKEN,
        AccountDataKeyType.LOGIN_ID,
        AccountDataKeyType.LOGIN_ID_TYPE,
        AccountDataKeyType.AUTH_CODE,
        AccountDataKeyType.USER_ID,
        AccountDataKeyType.BIRTHDAY,
        AccountDataKeyType.ADDITIONAL,
        AccountDataKeyType.API_SERVER_URL,
        AccountDataKeyType.AUTH_SERVER_URL
})
public @interface AccountDataKeyType
{
    String ACCESS_TOKEN = "access_token";
    String EXPIRED_ACCESS_TOKEN = "expired_access_token";
    String LOGIN_ID = "login_id";
    String LOGIN_ID_TYPE = "login_id_type";
    // The stored value has no underscore, unlike the constant name.
    String AUTH_CODE = "authcode";
    String USER_ID = "user_id";
    String BIRTHDAY = "birthday";
    String ADDITIONAL = "additional";
    String API_SERVER_URL = "api_server_url";
    String AUTH_SERVER_URL = "auth_server_url";
}
