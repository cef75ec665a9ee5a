/*
 * Sends binder transaction 13 by hand. It writes the service interface token and the callback
 * binder, then checks the reply only for a remote exception, and it reads nothing else back.
 */
package com.samsung.android.stella.sdk

import android.os.IBinder
import android.os.Parcel
import android.os.RemoteException

internal object LinkedGameStatesTransport{
    private const val TRANSACTION_ID=13

    @Throws(RemoteException::class) fun request(binder:IBinder, callback:IStellaCallback){
        val data=Parcel.obtain()
        val reply=Parcel.obtain()
        try{
            data.writeInterfaceToken("com.samsung.android.stella.sdk.IStellaService")
            data.writeStrongInterface(callback)
            val supported=binder.transact(TRANSACTION_ID,data,reply,0)
            // transact returning false means the remote side did not handle code 13.
            if(!supported)throw UnsupportedOperationException("Agent does not support linked game states")
            reply.readException()
        }finally{
            reply.recycle()
            data.recycle()
        }
    }
}
