/*
 * Picks a toast message by error type. Only NETWORK_NO_NETWORK gets the network error text, and
 * any other IErrorType, including other implementations, gets the generic try-again-later message.
 */
package com.samsung.android.game.gamehome.util

import android.content.Context

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.utility.ToastUtil
import com.samsung.android.game.gamehome.utility.resource.IErrorType
import com.samsung.android.game.gamehome.utility.resource.NetworkErrorType

object NetworkErrorToastUtil {

    fun showNetworkErrorToast(context: Context, errorType: IErrorType) {
        val message = if (errorType == NetworkErrorType.NETWORK_NO_NETWORK) {
            R.string.network_error
        } else {
            R.string.something_went_wrong_try_again_later
        }

        ToastUtil.showToast(context, message)
    }
}
