/*
 * Binder callback that reports the result of a general HTTP request: onSuccess carries a
 * GeneralHttpResponse, and onError carries an int code and a message. Proxy writes the interface
 * token and the arguments and sends them one-way. Stub checks the token, reads the arguments back
 * and calls the implementation. The response travels through _Parcel, which prefixes it with a
 * presence marker so that a null response arrives as null. Default implements both calls as
 * no-ops.
 */
package com.samsung.android.stella.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IGeneralHttpCallback extends IInterface {
    String DESCRIPTOR = "com.samsung.android.stella.sdk.IGeneralHttpCallback";

    /* Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements IGeneralHttpCallback {
        /**
         * Here onSuccess uses code 2 and onError uses 3; Stub and Proxy must agree on both.
         */
        static final int TRANSACTION_onError = 3;
        static final int TRANSACTION_onSuccess = 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.samsung.android.stella.sdk.IGeneralHttpCallback interface,
         * generating a proxy if needed.
         */
        public static IGeneralHttpCallback asInterface(android.os.IBinder obj) {
            // Null gives null, a local implementation is returned directly, and any other binder
            // is wrapped in a new Proxy.
            return (IGeneralHttpCallback) ((obj == null) ? null : (((obj.queryLocalInterface(DESCRIPTOR) instanceof IGeneralHttpCallback)) ? ((IGeneralHttpCallback) (obj.queryLocalInterface(DESCRIPTOR))) : (new Proxy(obj))));
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            String descriptor = DESCRIPTOR;
            if (code >= android.os.IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                // Only user transaction codes are checked against the token; other codes skip to
                // the default case.
                data.enforceInterface(descriptor);
            }
            switch (code) {
                case TRANSACTION_onSuccess: {
                    GeneralHttpResponse response;
                    // The presence marker is read first, and a 0 marker gives a null response. The
                    // helper returns Object, hence the cast.
                    response = (GeneralHttpResponse) _Parcel.readResponse(data, GeneralHttpResponse.CREATOR);
                    this.onSuccess(response);
                    return true;
                }
                case TRANSACTION_onError: {
                    int errorCode;
                    // The int is read before the string, matching the write order in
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

        public static final class Proxy implements IGeneralHttpCallback {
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
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(code);
                    _data.writeString(msg);
                    // One-way: the caller returns at once and learns of no error raised by the
                    // receiving side.
                    mRemote.transact(Stub.TRANSACTION_onError, _data, (android.os.Parcel) null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onSuccess(GeneralHttpResponse response) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null response is sent as a lone 0 marker with nothing after it.
                    _Parcel.writeResponse(_data, response);
                    mRemote.transact(Stub.TRANSACTION_onSuccess, _data, (android.os.Parcel) null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
        }
    }

    /**
     * No-op implementation whose asBinder returns null.
     */
    public static class Default implements IGeneralHttpCallback {
        @Override
        public android.os.IBinder asBinder() {
            return null;
        }

        @Override
        public void onError(int code, String msg) {
        }

        @Override
        public void onSuccess(GeneralHttpResponse response) {
        }
    }

    /**
     * Nested in an interface, so it is implicitly public and static. It holds the marker encoding
     * that both Stub and Proxy rely on.
     */
    class _Parcel {
        private static <T> T readTypedObject(android.os.Parcel _aidl_parcel, android.os.Parcelable.Creator<T> _aidl_creator) {
            // A non-zero marker means an object follows, which the creator then reads. A 0 marker
            // means null, and nothing more is read.
            if (_aidl_parcel.readInt() != 0) {
                return _aidl_creator.createFromParcel(_aidl_parcel);
            } else {
                return null;
            }
        }

        private static <T extends android.os.Parcelable> void writeTypedObject(android.os.Parcel _aidl_parcel, T _aidl_value, int _aidl_flag) {
            if (_aidl_value != null) {
                // The marker 1 comes first, then the object's own fields; readTypedObject depends
                // on this order.
                _aidl_parcel.writeInt(1);
                _aidl_value.writeToParcel(_aidl_parcel, _aidl_flag);
            } else {
                _aidl_parcel.writeInt(0);
            }
        }

        public static void writeResponse(Parcel parcel, GeneralHttpResponse response) {
            // Passes 0 as the writeToParcel flags.
            _Parcel.writeTypedObject(parcel, response, 0);
        }

        public static Object readResponse(Parcel parcel, GeneralHttpResponse.CREATOR creator) {
            // The result is untyped, so the caller casts it.
            return _Parcel.readTypedObject(parcel, creator);
        }
    }

    public void onError(int code, String msg) throws RemoteException;

    public void onSuccess(GeneralHttpResponse response) throws RemoteException;
}
