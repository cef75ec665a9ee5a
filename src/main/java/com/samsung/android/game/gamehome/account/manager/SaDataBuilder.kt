package com.samsung.android.game.gamehome.account.manager

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import android.content.Context
import android.os.Bundle
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProviderImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Samsung Account Data Builder
 *
 * Builds Bundle data for AIDL service communication.
 */
class SaDataBuilder(
    val context: Context,
    val settingProvider: SamsungAccountSettingProvider
) {
    /**
     * Create the base Bundle used across AIDL requests, built on the IO dispatcher
     *
     * @return Bundle containing base account information
     */
    internal suspend fun createBaseBundle(): Bundle =
        withContext(Dispatchers.IO) {
            // Each call returns a new Bundle, so one request's entries never leak into another
            // request.
            Bundle()
        }

    val requiredConsentKeys =
        arrayOf(
            "user_id",
            "api_server_url",
            "auth_server_url",
            "login_id",
            "login_id_type",
            "birthday",
            "marketing_email_receive",
            "cc",
            "region_cc",
            "region_mcc"
        )

    suspend fun createAccessTokenData(): Bundle =
        withContext(Dispatchers.IO) {
            createBaseBundle()
        }

    /**
     * Create required consent request data
     *
     * Adds the "PN" type and the cached consent flag to the base Bundle.
     *
     * @return Bundle containing required consent request data
     */
    suspend fun createConsentBundle(): Bundle =
        createBaseBundle().apply {
            putString("type", "PN")
            // Requires settingProvider to be a SamsungAccountSettingProviderImpl; any other
            // implementation throws ClassCastException. first() reads the flag once at build time
            // rather than following later changes.
            val useCache = (settingProvider as SamsungAccountSettingProviderImpl).settingsStore
                .observeBoolean("pref_key_sa_consent_cache", false).first()
            putBoolean("use_cache", useCache)
        }
}
