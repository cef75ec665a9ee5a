package com.samsung.android.game.gamehome.account.utility

import android.content.Context
import app.account.UserBirthDay
import com.samsung.android.game.gamehome.account.SamsungAccountUtil as AccountSignInUtil

/**
 * The account checks under the name the tasks and screens use: whether a Samsung account is
 * signed in on the device, and the user's age.
 */
object AccountUtil {

    @JvmStatic
    fun isSignedIn(context: Context): Boolean = AccountSignInUtil.isSamsungAccountSigned(context)

    @JvmStatic
    fun isSamsungAccountSigned(context: Context): Boolean = isSignedIn(context)

    @JvmStatic
    fun getAges(userBirthDay: UserBirthDay): Int = SamsungAccountUtil.getAges(userBirthDay)
}
