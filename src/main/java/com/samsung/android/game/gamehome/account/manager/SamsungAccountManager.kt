/*
 * Declares the account operations: access token and auth code requests as Observable<Bundle>
 * streams, callback registration that returns a String and may throw RemoteException, then
 * unregistration and release.
 */
package com.samsung.android.game.gamehome.account.manager

import android.os.Bundle
import android.os.RemoteException

import com.solvalor.sa.aidl.ISACallback

import io.reactivex.Observable

interface SamsungAccountManager {

    fun requestAccessToken(): Observable<Bundle>

    fun requestAuthCode(): Observable<Bundle>

    @Throws(RemoteException::class)
    fun registerCallback(callback: ISACallback): String

    fun unregisterCallback()

    fun release()
}
