/*
 * Signs the user in by fetching an access-token bundle from the account manager and storing its
 * fields in settingProvider. invoke runs the fetch and the handling inside one timeout.
 * requestAccessTokenBundle takes the manager's first emission and releases the manager on every
 * exit. handleSAData validates the bundle, RSA-encrypts the token and stores IDs, host, age,
 * country codes and marketing consent before returning SignInData. The writes happen one after
 * another, so a throw midway leaves the earlier values stored.
 */
package com.samsung.android.game.gamehome.account.domain.usecase

import android.content.Context
import android.os.Bundle
import com.samsung.android.game.gamehome.account.manager.SaAccountManager
import com.samsung.android.game.gamehome.account.manager.SamsungAccountManagerImpl.RequestType
import com.samsung.android.game.gamehome.account.model.SAResultException
import com.samsung.android.game.gamehome.account.model.SaInvalidEncryptionException
import com.samsung.android.game.gamehome.account.model.SaIsNotSignedException
import com.samsung.android.game.gamehome.account.model.SaUnknownException
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import com.samsung.android.game.gamehome.utility.resource.UnknownException
import com.samsung.android.game.gamehome.utility.AppInfoUtil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import app.logging.Forest
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import app.account.SignInData
import com.samsung.android.game.gamehome.account.utility.RsaEncryptor
import java.nio.charset.StandardCharsets
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import java.util.Base64
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class RequestAccessTokenUseCase(val context: Context, val settingProvider: SamsungAccountSettingProvider, val resetAccountDataUseCase: ResetAccountDataUseCase, val requestMarketingReceiveUseCase: RequestMarketingReceiveUseCase) {
    companion object {
        /**
         * Covers the whole sign-in, including the separate marketing request. When it runs out,
         * withTimeout cancels the work with TimeoutCancellationException.
         */
        val timeout = 20.toDuration(DurationUnit.SECONDS)
    }

    suspend operator fun invoke(): SignInData = withTimeout(timeout) { handleSAData(requestAccessTokenBundle()) }

    private suspend fun requestAccessTokenBundle(): Bundle {
        val saAccountManager = SaAccountManager(context, settingProvider)
        try {
            // Checking first means no request is sent when signed out. The finally block still
            // releases the manager created above.
            if (!SamsungAccountUtil.isSamsungAccountRegistered(context)) {
                Forest.error("Samsung account not signed")
                throw SaIsNotSignedException()
            }
            // Only the first emitted bundle is used. Any failure is remapped: a message goes
            // through SAResultException.fromMessage, and a null message becomes
            // SaUnknownException.
            return runCatching {
                saAccountManager.requestData(RequestType.REQUEST_ACCESS_TOKEN).first()
            }.getOrElse {
                throw it.message?.let { message -> SAResultException.fromMessage(message) } ?: SaUnknownException()
            }
        } finally {
            Forest.debug("release")
            // Runs on success, on the exceptions above and on timeout cancellation, so the manager
            // never outlives the call.
            saAccountManager.release()
        }
    }

    private suspend fun handleSAData(bundle: Bundle): SignInData {
        val userId = bundle.getString("user_id")
        val accessToken = bundle.getString("access_token")
        val apiServerUrl = bundle.getString("api_server_url")
        val email = bundle.getString("login_id")
        // The email is stored before validation, so it persists even when the check below throws.
        if (!email.isNullOrBlank()) settingProvider.settingsStore.putString("pref_key_samsung_account_email", email)
        // All three fields are required, and an empty string counts as missing.
        if (userId.isNullOrEmpty() || accessToken.isNullOrEmpty() || apiServerUrl.isNullOrEmpty()) {
            Forest.error("Samsung account Invalid data")
            throw UnknownException()
        }
        settingProvider.setGuid(userId)
        settingProvider.setAccessToken(accessToken)
        // Encrypts the UTF-8 token bytes with an RSA cipher using OAEP parameters and
        // Base64-encodes the result. The listed crypto exceptions and NullPointerException give
        // null, and any other exception propagates unchanged.
        val encryptedAccessToken = try {
            val cipher = RsaEncryptor.newRsaCipher()
            cipher.init(Cipher.ENCRYPT_MODE, RsaEncryptor.loadPublicKey(), RsaEncryptor.createOaepParams())
            Base64.getEncoder().encodeToString(cipher.doFinal(accessToken.toByteArray(StandardCharsets.UTF_8)))
        } catch (e: Exception) {
            if (e !is IllegalBlockSizeException && e !is BadPaddingException && e !is NullPointerException &&
                e !is InvalidKeyException && e !is InvalidAlgorithmParameterException
            ) throw e
            Forest.error("exception: ${e.message}")
            null
        }
        // A null or empty result resets account data and throws. Because sendError returns
        // Nothing, the value is smart-cast to non-null below.
        if (encryptedAccessToken.isNullOrEmpty()) {
            Forest.error("Samsung account encryptedAccessToken Invalid data")
            SaInvalidEncryptionException().sendError()
        }
        settingProvider.setEncryptedAccessToken(encryptedAccessToken)
        settingProvider.settingsStore.putString("pref_key_samsung_account_api_host", apiServerUrl)
        val birthDate = bundle.getString("birthday")
        birthDate?.let {
            settingProvider.settingsStore.putString("pref_key_user_birthday", it)
            // Only the first eight characters are parsed, as yyyyMMdd, while the full string is
            // stored above. Period.years counts whole years, so a birthday not yet reached this
            // year gives one year less.
            val birthDateString = it.substring(0, 8)
            val age = Period.between(LocalDate.parse(birthDateString, DateTimeFormatter.ofPattern("yyyyMMdd")), LocalDate.now()).years
            settingProvider.settingsStore.putInt("pref_key_user_age", age)
        }
        bundle.getString("cc")?.let { settingProvider.settingsStore.putString("pref_key_sa_sign_up_country", it) }
        bundle.getString("region_cc")?.let { settingProvider.settingsStore.putString("pref_key_sa_mcc_country", it) }
        bundle.getString("region_mcc")?.let { settingProvider.settingsStore.putString("pref_key_sa_region_mcc", it) }
        // From this Samsung Account app version on, the marketing consent is requested separately instead of read from the bundle
        val isMarketingRequestSupported = AppInfoUtil.getVersionCode(context, "com.sybebex.app.signin") >= 1540003100
        // For older versions the raw bundle value is used as is. Newer versions always produce Y
        // or N from the separate request.
        val marketingEmailReceive = if (!isMarketingRequestSupported) {
            bundle.getString("marketing_email_receive")
        } else if (requestMarketingReceiveUseCase()) {
            "Y"
        } else {
            "N"
        }
        // When the value is null or empty, the stored consent keeps its previous value.
        if (!marketingEmailReceive.isNullOrEmpty()) {
            // Only an exact "Y" counts as consent; any other non-empty value stores false.
            settingProvider.settingsStore.putBoolean("pref_key_marketing_email_receive", marketingEmailReceive == "Y")
        }
        settingProvider.settingsStore.putLong("pref_key_latest_sign_in_time", System.currentTimeMillis())
        settingProvider.settingsStore.putBoolean("pref_key_need_to_sync_sa", true)
        // The result is read back from settingProvider rather than taken from the local variables.
        val guid = settingProvider.getGuid()
        return SignInData(guid, settingProvider.getAccessToken())
    }

    /**
     * Resets account data first, then throws the receiver, so callers never continue with a
     * missing encrypted token.
     */
    private suspend fun SaInvalidEncryptionException.sendError(): Nothing {
        resetAccountDataUseCase()
        throw this
    }
}
