/*
 * Adapts GosServiceConnector to IGosService by supplying the action name, the target package and
 * the binder-to-interface conversion.
 */
package com.samsung.android.game.gamehome.gos

import android.content.Context
import android.os.IBinder

import com.samsung.android.game.gos.IGosService

class GosServiceConnection(
    context: Context
) : GosServiceConnector(context) {
    /**
     * The AIDL stub returns a proxy for a remote binder, or the local object when it runs in the
     * same process.
     */
    override fun asInterface(
        binder: IBinder
    ): IGosService = IGosService.Stub.asInterface(binder)

    override fun getServiceAction(): String = IGosService::class.java.name

    override fun getServicePackage(): String = "com.samsung.android.game.gos"
}
