/*
 * Stand-in for the binder interface of the older game service of Samsung firmware (the legacy Game Optimizing Service)
 * (com.dorlerio.gameservice.IGameService), a system app that only Samsung firmware runs. The
 * client side marshals requestWithJson(command, json) to the bound service and reads its answer.
 */
package com.dorlerio.gameservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IGameService extends IInterface {
    String requestWithJson(String command, String json) throws RemoteException;

    abstract class Stub extends Binder implements IGameService {
        private static final String DESCRIPTOR = "com.dorlerio.gameservice.IGameService";
        static final int TRANSACTION_requestWithJson = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IGameService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IGameService) {
                return (IGameService) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_requestWithJson) {
                data.enforceInterface(DESCRIPTOR);
                String result = requestWithJson(data.readString(), data.readString());
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static final class Proxy implements IGameService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String requestWithJson(String command, String json) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(command);
                    data.writeString(json);
                    remote.transact(TRANSACTION_requestWithJson, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
