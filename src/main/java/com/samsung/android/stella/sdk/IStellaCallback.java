/*
 * Binder callback that delivers either a string result (onSuccess) or an int code and a message
 * (onError). Calls are synchronous: Proxy sends with flags 0 and a reply parcel, and blocks until
 * the Stub has run the implementation. Stub checks the interface token, reads the arguments in
 * write order, calls the method and writes a no-exception marker into the reply. Proxy's
 * readException then checks that marker. Default implements both calls as no-ops.
 */
package com.samsung.android.stella.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IStellaCallback extends IInterface {
    String DESCRIPTOR = "com.samsung.android.stella.sdk.IStellaCallback";

    /* Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements IStellaCallback {
        /**
         * Stub and Proxy must agree on these codes; code 1 has no case and falls to Binder's
         * default handling.
         */
        static final int TRANSACTION_onError = 3;
        static final int TRANSACTION_onSuccess = 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.samsung.android.stella.sdk.IStellaCallback interface,
         * generating a proxy if needed.
         */
        public static IStellaCallback asInterface(android.os.IBinder obj) {
            // Null gives null, a local implementation is returned directly, and any other binder
            // is wrapped in a new Proxy.
            return (IStellaCallback) ((obj == null) ? null : (((obj.queryLocalInterface(DESCRIPTOR) instanceof IStellaCallback)) ? ((IStellaCallback) (obj.queryLocalInterface(DESCRIPTOR))) : (new Proxy(obj))));
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            String descriptor = DESCRIPTOR;
            if (code >= android.os.IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(descriptor);
            }
            switch (code) {
                case TRANSACTION_onSuccess: {
                    String response;
                    // A null string written by the proxy is read back as null.
                    response = data.readString();
                    this.onSuccess(response);
                    // Written only after the callback returns normally; if the callback throws,
                    // this line is skipped.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onError: {
                    // Named code_ because the parameter code already holds the transaction code.
                    int code_;
                    code_ = data.readInt();
                    String msg;
                    msg = data.readString();
                    this.onError(code_, msg);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static final class Proxy implements IStellaCallback {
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
            public void onError(int code, String msg) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                // This second parcel receives the stub's reply, which a two-way call needs.
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(code);
                    _data.writeString(msg);
                    // Flags 0 make the call block until the receiving side's onTransact returns.
                    mRemote.transact(Stub.TRANSACTION_onError, _data, _reply, 0);
                    // Throws if the reply holds an exception instead of the no-exception marker.
                    _reply.readException();
                } finally {
                    // Both parcels are recycled on every path, including when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onSuccess(String response) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(response);
                    mRemote.transact(Stub.TRANSACTION_onSuccess, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * No-op implementation whose asBinder returns null.
     */
    public static class Default implements IStellaCallback {
        @Override
        public android.os.IBinder asBinder() {
            return null;
        }

        @Override
        public void onError(int code, String msg) {
        }

        @Override
        public void onSuccess(String response) {
        }
    }

    public void onError(int code, String msg) throws RemoteException;

    public void onSuccess(String response) throws RemoteException;
}
