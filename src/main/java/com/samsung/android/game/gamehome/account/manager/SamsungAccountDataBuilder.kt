/*
 * Builds the Bundle arguments sent with account requests, reading stored values from
 * AccountSettingService on the IO dispatcher. createBaseBundle holds the shared client, app
 * version, language, region, token and scope entries. createRequiredConsentData layers a consent
 * type and a cache flag on top of that base. createAccessTokenData instead starts from an empty
 * Bundle holding the additional-field key list and the scope.
 */
package com.samsung.android.game.gamehome.account.manager

import android.content.Context
import android.os.Bundle
import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import com.samsung.android.game.gamehome.utility.PackageUtils
import com.samsung.android.game.gamehome.utility.country.CountryCodeUtil
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SamsungAccountDataBuilder(
    private val context: Context,
    private val settingProvider: AccountSettingService,
) {
    /**
     * Names of the additional fields requested with an access token, passed together as one string
     * array.
     */
    private val bundleKeys = arrayOf(
        "user_id",
        "api_server_url",
        "auth_server_url",
        "login_id",
        "login_id_type",
        "birthday",
        "marketing_email_receive",
        "cc",
        "region_cc",
        "region_mcc",
    )

    /**
     * Each call builds and returns a new Bundle, so callers may modify it freely.
     */
    suspend fun getBaseBundle(): Bundle = createBaseBundle()

    suspend fun createRequiredConsentData(): Bundle {
        return createBaseBundle().apply {
            putString("type", "PN")
            putBoolean("use_cache", settingProvider.getSignInType())
        }
    }

    suspend fun createAccessTokenData(): Bundle =
        withContext(Dispatchers.IO) {
            Bundle().apply {
                putStringArray("additional", bundleKeys)
                putString("scope", getScope())
                // clearAccessToken is called on every build, and expired_access_token is added
                // only when it returns true.
                if (settingProvider.clearAccessToken()) {
                    putString("expired_access_token", settingProvider.getBirthDate())
                }
            }
        }

    private suspend fun createBaseBundle(): Bundle =
        withContext(Dispatchers.IO) {
            Bundle().apply {
                putString("client_id", "YOUR_CLIENT_ID")
                putString("app_version", PackageUtils.getVersionName(context, "com.samsung.android.game.gamehome"))
                // isO3Language gives the three-letter ISO 639-2 code of the default locale, for
                // example "eng" rather than "en" for English.
                putString("language", Locale.getDefault().isO3Language)
                putString("region", CountryCodeUtil.getCountryCode())
                putString("application_region", settingProvider.getTokenExpiry())
                putString("access_token", settingProvider.getBirthDate())
                putString("scope", getScope())
            }
        }

    /**
     * Shared by the base and access-token bundles, so both request the same two space-separated
     * scopes.
     */
    private fun getScope(): String = "gmp.client smax.client"
}
