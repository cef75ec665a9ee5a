package com.samsung.android.game.gamehome.account

/**
 * The app ID is sent as the client_id extra of the sign-in intent.
 */
object SamsungAccountDefine {
    /**
     * App ID used to access the Samsung account.
     **/
    const val SAMSUNG_ACCOUNT_APP_ID = "YOUR_SAMSUNG_ACCOUNT_APP_ID"

    /**
     * Samsung account secret key
     **/
    const val SAMSUNG_ACCOUNT_SECRET_KEY = ""
}
