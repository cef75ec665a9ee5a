/*
 * Holds the string keys for account and user profile entries as compile-time constants inside an
 * annotation's companion object.
 */
package com.samsung.android.game.gamehome.account.setting

import kotlin.annotation.AnnotationRetention

/**
 * SOURCE retention drops the annotation from compiled output. Each const value is inlined where it
 * is used, so callers pick up a changed value only after they are recompiled.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class SamsungAccountPrefKey {
    companion object {
        /**
         * The value ends in _email although the constant names a login id. Lookups match on the
         * string value, not on the constant's name.
         */
        const val PREF_KEY_SAMSUNG_ACCOUNT_LOGIN_ID = "pref_key_samsung_account_email"
        const val PREF_KEY_SAMSUNG_ACCOUNT_GUID = "pref_key_samsung_account_guid"
        const val PREF_KEY_SAMSUNG_ACCOUNT_ACCESS_TOKEN =
            "pref_key_samsung_account_access_token"
        const val PREF_KEY_SAMSUNG_ACCOUNT_ENCRYPTED_TOKEN =
            "pref_key_samsung_account_encrypted_access_token"
        const val PREF_KEY_SAMSUNG_ACCOUNT_TOKEN_EXPIRES_IN =
            "pref_key_samsung_account_token_expires_in"
        const val PREF_KEY_SAMSUNG_ACCOUNT_TOKEN_EXPIRES_IN_TIME =
            "pref_key_samsung_account_token_expires_in_time"
        const val PREF_KEY_SAMSUNG_ACCOUNT_API_HOST = "pref_key_samsung_account_api_host"
        const val PREF_KEY_SAMSUNG_ACCOUNT_IMAGE = "pref_key_samsung_account_image"
        const val PREF_KEY_USER_PROFILE = "pref_key_user_profile"
        const val PREF_KEY_USER_BIRTHDAY = "pref_key_user_birthday"
    }
}
