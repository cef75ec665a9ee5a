package com.samsung.android.game.gamehome.account.utility

import android.content.Context
import app.account.UserBirthDay
import com.samsung.android.game.gamehome.account.SamsungAccountUtil as AccountSignInUtil
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

/**
 * The account checks under the name the tasks and screens use: whether a Samsung account is
 * signed in on the device, and the user's age.
 */
object AccountUtil {

    @JvmStatic
    fun isSignedIn(context: Context): Boolean = AccountSignInUtil.isSamsungAccountSigned(context)

    @JvmStatic
    fun isSamsungAccountSigned(context: Context): Boolean = isSignedIn(context)

    /** Whole years since the birthday (yyyyMMdd), today in the default time zone; -1 when it can't be read. */
    @JvmStatic
    fun getAges(userBirthDay: UserBirthDay): Int = try {
        Period.between(LocalDate.parse(userBirthDay.yyyyMMdd, DateTimeFormatter.BASIC_ISO_DATE), LocalDate.now()).years
    } catch (e: DateTimeParseException) {
        -1
    }
}
