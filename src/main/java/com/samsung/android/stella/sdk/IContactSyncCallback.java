/*
 * Defines a Binder callback with two one-way calls, onAccepted and onError. A caller in another
 * process gets a Proxy from Stub.asInterface. The Proxy writes the interface token and the
 * arguments into a Parcel and sends them with a transaction code. The receiving Stub checks the
 * token, reads the arguments back in the same order and calls the implementation. Every call is
 * sent with FLAG_ONEWAY and no reply parcel, so the caller does not wait and is not told about
 * errors in the callback.
 */
package com.samsung.android.stella.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IContactSyncCallback extends IInterface {
    String DESCRIPTOR = "com.samsung.android.stella.sdk.IContactSyncCallback";

    /* Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements IContactSyncCallback {
        /**
         * Stub and Proxy share these codes; code 1 has no case and falls to Binder's default
         * handling.
         */
        static final int TRANSACTION_onAccepted = 2;
        static final int TRANSACTION_onError = 3;

        public Stub() {
            // Registers this object under DESCRIPTOR so queryLocalInterface finds it, which lets
            // asInterface skip the proxy in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.samsung.android.stella.sdk.IContactSyncCallback interface,
         * generating a proxy if needed.
         */
        public static IContactSyncCallback asInterface(android.os.IBinder obj) {
            // Null gives null, a local implementation is returned directly, and any other binder
            // is wrapped in a new Proxy.
            return (IContactSyncCallback) ((obj == null) ? null : (((obj.queryLocalInterface(DESCRIPTOR) instanceof IContactSyncCallback)) ? ((IContactSyncCallback) (obj.queryLocalInterface(DESCRIPTOR))) : (new Proxy(obj))));
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            String descriptor = DESCRIPTOR;
            // The token check runs only for user transaction codes; system codes outside that
            // range go straight to the default case.
            if (code >= android.os.IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(descriptor);
            }
            switch (code) {
                case TRANSACTION_onAccepted: {
                    this.onAccepted();
                    return true;
                }
                case TRANSACTION_onError: {
                    int errorCode;
                    // The read order (int, then string) must match the write order in
                    // Proxy.onError.
                    errorCode = data.readInt();
                    String msg;
                    msg = data.readString();
                    this.onError(errorCode, msg);
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static final class Proxy implements IContactSyncCallback {
            private android.os.IBinder mRemote;

            public Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public final String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onAccepted() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // One-way with a null reply parcel: transact returns without waiting for
                    // onAccepted to run on the other side.
                    mRemote.transact(Stub.TRANSACTION_onAccepted, _data, (android.os.Parcel) null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycled in finally, so the pooled parcel is released even if transact
                    // throws.
                    _data.recycle();
                }
            }

            @Override
            public void onError(int code, String msg) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(code);
                    _data.writeString(msg);
                    mRemote.transact(Stub.TRANSACTION_onError, _data, (android.os.Parcel) null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
        }
    }

    /**
     * No-op implementation; asBinder returns null because no binder backs it.
     */
    public static class Default implements IContactSyncCallback {
        @Override
        public void onAccepted() {

        }

        @Override
        public void onError(final int code, final String msg) {

        }

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }

    public void onAccepted() throws RemoteException;

    public void onError(int code, String msg) throws RemoteException;
}
