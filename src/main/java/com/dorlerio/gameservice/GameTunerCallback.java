/*
 * Defines a Binder interface with one method, postUpdate(int), plus the Stub and Proxy classes
 * that carry it across processes. A receiver subclasses Stub and implements postUpdate. Incoming
 * transactions reach onTransact, which checks the interface token and dispatches the int. A sender
 * turns an IBinder into a GameTunerCallback through asInterface, getting a Proxy when the object
 * lives in another process. The Proxy writes the token and int into a Parcel and sends it one-way.
 * Both sides must agree on DESCRIPTOR and the transaction code.
 */
package com.dorlerio.gameservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface GameTunerCallback extends IInterface {

    abstract class Stub extends Binder implements GameTunerCallback {

        /**
         * Written by the Proxy with writeInterfaceToken and checked by the Stub with
         * enforceInterface, so both ends must use exactly this string.
         */
        private static final String DESCRIPTOR = "com.dorlerio.gameservice.GameTunerCallback";
        /**
         * Set to 1, which is IBinder.FIRST_CALL_TRANSACTION. Changing it breaks peers built with
         * the old number.
         */
        static final int TRANSACTION_postUpdate = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. If the binder is a local Stub in this process, the
         * object itself is returned with no marshalling. Otherwise the binder is wrapped in a new
         * Proxy.
         */
        public static GameTunerCallback asInterface(IBinder obj) {
            if (obj == null)
                return null;

            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin != null && iin instanceof GameTunerCallback ? (GameTunerCallback) iin
                    : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query, which lets a peer learn which
                // interface this binder implements.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_postUpdate: {
                    // Throws SecurityException if the caller wrote a different interface token, so
                    // postUpdate is never run for a foreign interface.
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    // Nothing is written to reply, because the Proxy sends this call with
                    // FLAG_ONEWAY and a null reply.
                    this.postUpdate(_arg0);
                    return true;
                }
            }
            // Any other code goes to Binder's default handling, which returns false for codes it
            // does not know.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements GameTunerCallback {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void postUpdate(int event) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(event);
                    // FLAG_ONEWAY makes transact return without waiting for the receiver. The
                    // receiver's failures are not reported back, and the reply Parcel is null.
                    mRemote.transact(Stub.TRANSACTION_postUpdate, _data, null, FLAG_ONEWAY);
                } finally {
                    // The Parcel is recycled in finally, so it returns to the pool even when
                    // transact throws.
                    _data.recycle();
                }
            }
        }
    }

    void postUpdate(int event) throws RemoteException;
}
