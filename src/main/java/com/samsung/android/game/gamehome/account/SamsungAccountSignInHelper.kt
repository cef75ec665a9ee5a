/*
 * Starts the account sign-in screen from an Activity or a Fragment and turns that screen's result
 * into a success or failure callback. Both goToSignIn overloads do nothing when an account is
 * already registered, and they only log when no activity handles the sign-in action. The host must
 * pass its onActivityResult arguments to handleSignInRequestResult, which ignores other request
 * codes. A success result code counts as sign-in only after GetSamsungAccountSignInDataTask
 * returns non-null data.
 */
package com.samsung.android.game.gamehome.account

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.fragment.app.Fragment
import com.samsung.android.game.gamehome.account.domain.GetSamsungAccountSignInDataTask
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.usecase.observeResultOnce

object SamsungAccountSignInHelper {

    /**
     * This same constant tags the launch and filters the result, so results from unrelated screens
     * are dropped.
     */
    private const val REQUEST_CODE = 114

    /**
     * Equals Activity.RESULT_OK.
     */
    private const val REQUEST_OK = -1

    private const val EXTRA_KEY_CLIENT_ID = "client_id"

    private const val DEEP_LINK = "com.sybebex.app.signin.action.ADD_SAMSUNG_ACCOUNT"

    private const val EXTRA_ERROR_MESSAGE = "error_message"

    fun goToSignIn(activity: Activity) {
        if (SamsungAccountUtil.isSamsungAccountSigned(activity)) {
            GLog.e("Do not call this when signed in")
            return
        }

        try {
            // The result goes to this activity's onActivityResult, not to the fragment's.
            activity.startActivityForResult(getIntentForSignIn(), REQUEST_CODE)
        } catch (e: ActivityNotFoundException) {
            GLog.e("Not Found SamsungAccount Activity : ${e.message}")
        }
    }

    fun goToSignIn(fragment: Fragment) {
        val context = fragment.requireContext()
        if (SamsungAccountUtil.isSamsungAccountSigned(context)) {
            GLog.e("Do not call this when signed in")
            return
        }

        try {
            fragment.startActivityForResult(getIntentForSignIn(), REQUEST_CODE)
        } catch (e: ActivityNotFoundException) {
            GLog.e("Not Found SamsungAccount Activity : ${e.message}")
        }
    }

    /**
     * Implicit intent: the app ID goes in as client_id, and FLAG_ACTIVITY_CLEAR_TOP reuses an
     * existing instance of the sign-in screen instead of stacking another.
     */
    private fun getIntentForSignIn(): Intent {
        return Intent(DEEP_LINK).apply {
            putExtra(EXTRA_KEY_CLIENT_ID, SamsungAccountDefine.SAMSUNG_ACCOUNT_APP_ID)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
    }

    fun handleSignInRequestResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        onSignInSuccess: () -> Unit,
        onSignInFail: (() -> Unit)? = null
    ) {
        if (requestCode != REQUEST_CODE) {
            return
        }

        if (resultCode == REQUEST_OK) {
            // A success code alone is not trusted. Sign-in data is fetched once, and empty data
            // becomes a failure.
            GetSamsungAccountSignInDataTask(Unit).observeResultOnce { result ->
                if (result.isSuccess() && result.data != null) {
                    onSignInSuccess()
                } else {
                    onSignInFail?.invoke()
                }
            }
        } else {
            // data can be null when no intent comes back. The message is only logged and is never
            // passed to onSignInFail.
            val errorMessage = data?.getStringExtra(EXTRA_ERROR_MESSAGE)
            GLog.e("Samsung account sign in failed: $errorMessage")
            onSignInFail?.invoke()
        }
    }

}
