/*
 * Implements all four ISACallback methods as empty bodies, so an instance fits any binder API that
 * needs a callback, while every access token, disclaimer, checklist and auth code result it
 * receives is dropped.
 */
package com.samsung.android.game.gamehome.account.manager

import android.os.Bundle

import com.solvalor.sa.aidl.ISACallback

class SimpleISACallback : ISACallback.Stub() {

    override fun onReceiveAccessToken(requestID: Int, isSuccess: Boolean, resultData: Bundle?) {
        // Do nothing
    }

    override fun onReceiveDisclaimerAgreement(requestID: Int, isSuccess: Boolean, resultData: Bundle?) {
        // Do nothing
    }

    override fun onReceiveChecklistValidation(requestID: Int, isSuccess: Boolean, resultData: Bundle?) {
        // Do nothing
    }

    override fun onReceiveAuthCode(requestID: Int, isSuccess: Boolean, resultData: Bundle?) {
        // Do nothing
    }
}
