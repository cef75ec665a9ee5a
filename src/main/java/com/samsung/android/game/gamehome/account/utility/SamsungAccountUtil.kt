package com.samsung.android.game.gamehome.account.utility

import app.account.UserBirthDay
import com.samsung.android.game.gamehome.account.model.SaChildUserStatus
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import android.accounts.AccountManager
import android.content.Context
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProviderImpl
import java.time.Instant
import java.time.LocalDate
import java.time.Period
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.TimeZone
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import app.logging.Forest

/**
 * Utility class for Samsung account related.
 */
object SamsungAccountUtil {
    val childStatusCodes = listOf("440", "441")

    init {
        ArrayList<Any>()
    }

    /**
     * Retrieves the child status of a Samsung account.
     *
     * @param context The application context.
     * @return The child status of the Samsung account, or UNKNOWN if it could not be retrieved within 10 seconds.
     */
    suspend fun getSaChildStatus(context: Context): SaChildUserStatus {
        // A check that does not finish within 10 seconds gives UNKNOWN, which callers treat
        // apart from ADULT and CHILD (they then ask the service server).
        return withTimeoutOrNull(10_000) {
            saChildStatusCheck(context)
        } ?: SaChildUserStatus.UNKNOWN
    }

    /**
     * The child status is the Samsung account service's answer, and that service is not part of
     * this build (see stubs/): with or without a registered account it stays UNKNOWN here.
     */
    private suspend fun saChildStatusCheck(context: Context): SaChildUserStatus = SaChildUserStatus.UNKNOWN

    /**
     * Calculates the age of a user based on their birthday.
     *
     * @param userBirthDay The birthday of the user, held in the format yyyyMMdd.
     * @return The age of the user in years, or -1 if the birthday cannot be parsed.
     */
    fun getAges(userBirthDay: UserBirthDay): Int {
        // The string must match yyyyMMdd exactly. An empty or malformed value throws and gives -1
        // instead of an age.
        val birthday = userBirthDay.yyyyMMdd
        val timezone = TimeZone.getDefault().id
        return try {
            // Today is taken in the device's default time zone, so the age can change at local
            // midnight.
            val today = Instant.now().atZone(ZoneId.of(timezone))
            // Only whole completed years count. For example, birthday 20100615 and today
            // 2024-06-14 give 13, and the next day gives 14.
            Period.between(
                LocalDate.parse(
                    birthday,
                    DateTimeFormatter.ofPattern("yyyyMMdd")
                        .withZone(ZoneId.of(timezone)),
                ),
                today.toLocalDate(),
            ).years
        } catch (e: Exception) {
            Forest.error("getAges Exception ${e.message}")
            -1
        }
    }

    /**
     * Check if a Samsung account is registered
     *
     * @param context The context to use for account retrieval.
     * @return True if a Samsung account is registered, false otherwise.
     */
    fun isSamsungAccountRegistered(context: Context): Boolean {
        val am = AccountManager.get(context)
        // Registration means at least one account of this type exists; an empty array means none.
        return if (am.getAccountsByType("com.sybebex.app.signin").isEmpty()) {
            false
        } else {
            Forest.debug("Registered Samsung Account")
            true
        }
    }

    /**
     * Try to check for sign-in account and execute a callback if no account is registered.
     *
     * @param context             The context used to look up registered accounts.
     * @param onAccountNotFound   A callback to execute when no account is found.
     */
    suspend fun tryCheckSignInAccount(
        context: Context,
        fromOOBE: Boolean,
        samsungAccountSettingProvider: SamsungAccountSettingProvider,
        onAccountNotFound: () -> Unit,
    ) {
        // Throws ClassCastException for any other provider implementation. Each key is read once,
        // and 0 is used when it was never stored.
        val saOutTimestamp: Long = (samsungAccountSettingProvider as SamsungAccountSettingProviderImpl).dataStore
            .observeLong(0L, "pref_key_sa_out_timestamp").first()
        val checkingSASignoutTimeStamp: Long = samsungAccountSettingProvider.dataStore
            .observeLong(0L, "pref_key_checking_sa_out_timestamp").first()

        if (!isSamsungAccountRegistered(context)) {
            // If the last checked time is not older than the sign-out time, this sign-out was
            // already handled. With neither key stored, both are 0, so nothing runs.
            if (checkingSASignoutTimeStamp >= saOutTimestamp) {
                // sign-out was already checked, nothing to do
            } else {
                // The callback runs only from OOBE, and only for a sign-out newer than the last
                // check.
                if (fromOOBE) {
                    onAccountNotFound()
                }
            }
        }
    }
}
