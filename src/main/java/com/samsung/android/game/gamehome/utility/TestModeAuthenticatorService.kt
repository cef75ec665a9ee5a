/*
 * Bound service that builds a StubAccountAuthenticator in onCreate and hands out its binder from
 * onBind. onCreate runs before onBind, so the lateinit field is set by then.
 */
package com.samsung.android.game.gamehome.utility

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.util8.StubAccountAuthenticator

class TestModeAuthenticatorService : Service() {

    lateinit var authenticator: StubAccountAuthenticator

    override fun onBind(intent: Intent): IBinder = authenticator.iBinder

    override fun onCreate() {
        super.onCreate()
        authenticator = StubAccountAuthenticator(this)
    }
}
