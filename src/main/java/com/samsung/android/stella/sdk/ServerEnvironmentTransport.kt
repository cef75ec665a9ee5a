/*
 * Asks the agent, over raw binder transaction 14, which server environment it uses. It maps the
 * integer in the reply to a StellaServerEnvironment, and it recycles both parcels whatever the
 * outcome.
 */
package com.samsung.android.stella.sdk

import android.os.IBinder
import android.os.Parcel
import android.os.RemoteException

import com.samsung.android.stella.sdk.model.StellaServerEnvironment

internal object ServerEnvironmentTransport{
    private const val TRANSACTION_ID=14

    @Throws(RemoteException::class) fun request(binder:IBinder):StellaServerEnvironment{
        val data=Parcel.obtain()
        val reply=Parcel.obtain()
        return try{
            data.writeInterfaceToken("com.samsung.android.stella.sdk.IStellaService")
            val supported=binder.transact(TRANSACTION_ID,data,reply,0)
            if(!supported)throw UnsupportedOperationException("Agent does not support server environment lookup")
            // A remote failure is rethrown here before the int is read, so the code below only
            // runs on a successful reply.
            reply.readException()
            // Codes 1, 2 and 3 map to TEST, SANDBOX and PROD. Any other value, such as 0 or 4,
            // throws UnknownServerEnvironmentException carrying the raw number.
            when(val value=reply.readInt()){
                1->StellaServerEnvironment.TEST
                2->StellaServerEnvironment.SANDBOX
                3->StellaServerEnvironment.PROD
                else->throw UnknownServerEnvironmentException(value)
            }
        }finally{
            reply.recycle()
            data.recycle()
        }
    }
}
