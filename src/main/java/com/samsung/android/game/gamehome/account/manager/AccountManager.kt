package com.samsung.android.game.gamehome.account.manager

import android.os.Bundle
import io.reactivex.Observable

/** The Samsung account service as the account tasks use it: an access token request, then the connection's end. */
interface AccountManager {

    /** The account service's answer to an access token request (token, api server url, login id, ...). */
    fun fetchAccessToken(): Observable<Bundle>

    fun disconnect()

    fun release()
}
