/*
 * Declares a three-call service interface and its client side. Stub.asInterface wraps a binder in
 * Proxy2 unless the object lives in this process. Proxy2 turns each call into a Parcel sent with
 * transact codes 1 to 3, then decodes the reply. requestAuthToken also ships an ISACallback2
 * binder that the service can call back through.
 */
package com.solvalor.sa.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISAService2 extends IInterface {
    public abstract String requestAuthToken(
            String clientId, String clientSecret, String scope, ISACallback2 callback) throws RemoteException;
    public abstract boolean verifyAccount(String clientId) throws RemoteException;
    public abstract boolean requestAction(int status, String id, Bundle bundle) throws RemoteException;

    public abstract static class Stub extends Binder implements ISAService2 {
        /**
         * Marshals each call into a Parcel headed by the "com.solvalor.sa.aidl.ISAService" token. The
         * token must match the descriptor the service registers under.
         */
        public static class Proxy2 implements ISAService2 {
            /**
             * This is the binder all three calls are sent through, and asBinder hands it back
             * unchanged.
             */
            private IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return remote;
            }

            public String requestAuthToken(
                    String param1, String param2, String param3, ISACallback2 callback) throws RemoteException {
                // Both Parcels come from the shared pool and are recycled in the finally block, so
                // they are returned even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;
                try {
                    data.writeInterfaceToken("com.solvalor.sa.aidl.ISAService");
                    data.writeString(param1);
                    data.writeString(param2);
                    data.writeString(param3);
                    // Writes the callback's binder rather than its data, so the service can later
                    // call its methods across processes.
                    data.writeStrongInterface(callback);
                    // Code 1 equals FIRST_CALL_TRANSACTION. Flag 0 makes the call synchronous, so
                    // this blocks until the reply is written.
                    remote.transact(1, data, reply, 0);
                    // Rethrows any exception the service recorded in the reply header before the
                    // String is read.
                    reply.readException();
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            public boolean verifyAccount(String param1) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result;
                try {
                    data.writeInterfaceToken("com.solvalor.sa.aidl.ISAService");
                    data.writeString(param1);
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                    // Any nonzero int decodes as true.
                    result = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            public boolean requestAction(int flag, String action, Bundle bundle) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result;
                try {
                    data.writeInterfaceToken("com.solvalor.sa.aidl.ISAService");
                    data.writeInt(flag);
                    data.writeString(action);

                    // A presence int, 1 or 0, precedes the Bundle, matching the layout that
                    // ParcelableBundleReader.readOptionalBundle decodes.
                    if (bundle != null) {
                        data.writeInt(1);

                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    remote.transact(3, data, reply, 0);
                    reply.readException();
                    result = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
        }

        public static ISAService2 asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                // A binder in this process returns its local object, so calls skip marshalling. A
                // remote binder yields null here, or a non-ISAService2 object, and gets a Proxy2
                // instead. A null binder returns null.
                IInterface interf = binder.queryLocalInterface("com.solvalor.sa.aidl.ISAService");
                if (interf != null && interf instanceof ISAService2) {
                    return (ISAService2) interf;
                } else {
                    return new Proxy2(binder);
                }
            }
        }
    }
}
