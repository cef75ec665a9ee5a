/*
 * Answers account questions from device state. It checks whether an account of the sign-in type is
 * registered in Android's AccountManager, picks which settings screen to open for the running API
 * level, and decides whether Japanese branding applies. The object holds no mutable state, so
 * calls need no order.
 */
package com.samsung.android.game.gamehome.account

import android.accounts.Account
import android.accounts.AccountManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Build
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.TelephonyUtil
import java.util.Locale
import kotlin.jvm.JvmStatic

object SamsungAccountUtil {

    private val MCC_LIST_JAPAN = listOf(
        "440", // Japan
        "441", // Japan
    )
    private const val DEEP_LINK_NEW =
        "com.samsung.android.samsungaccount.action.OPEN_SASETTINGS"
    private const val DEEP_LINK_OLD =
        "com.solvalor.action.samsungaccount.accountsetting"

    /**
     * Counts presence only: one or several accounts of this type give the same true.
     */
    fun isSamsungAccountSigned(context: Context): Boolean {
        val accountManager = AccountManager.get(context)
        val accounts: Array<Account> = accountManager.getAccountsByType("com.sybebex.app.signin")

        return if (accounts.isNotEmpty()) {
            GLog.d("Registered Samsung Account")
            true
        } else {
            false
        }
    }

    fun goToAccountSettings(context: Context) {
        try {
            context.startActivity(getGoToAccountSettingsIntent())
        } catch (e: ActivityNotFoundException) {
            GLog.e("Not Found SamsungAccount Activity : ${e.message}")
        }
    }

    private fun getGoToAccountSettingsIntent(): Intent {
        val deepLink = when {
            // API 26–28 get the old action, and every other level, including below 26, gets the
            // new one.
            Build.VERSION.SDK_INT in 26..28 -> DEEP_LINK_OLD
            else -> DEEP_LINK_NEW
        }

        return Intent(deepLink)
    }

    @JvmStatic
    fun needJapanBrandName(context: Context): Boolean {
        val mcc: String = TelephonyUtil.getMcc(context, true)
        // Either test is enough. For example, MCC "310" with a ja_JP default locale still returns
        // true.
        return MCC_LIST_JAPAN.contains(mcc) || Locale.getDefault().country == Locale.JAPAN.country
    }
}
