/*
 * Defines a one-way Binder callback whose only call, onListUpdate, carries no arguments.
 * asInterface returns the local object when the binder lives in this process, and otherwise wraps
 * the binder in a Proxy. The Proxy writes the interface token and sends transaction code 1 without
 * waiting for a reply. Stub.onTransact checks that token and dispatches to the implementer's
 * onListUpdate. A default implementation can be set once for the whole process, and it receives
 * the call when transact returns false.
 */
package com.samsung.android.game.gos;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IGameTunerCallback extends IInterface {
    void onListUpdate() throws RemoteException;

    public static abstract class Stub extends Binder implements IGameTunerCallback {
        private static final String DESCRIPTOR = "com.samsung.android.game.gos.IGameTunerCallback";
        static final int TRANSACTION_onListUpdate = 1;

        public Stub() {
            // Registering the descriptor lets queryLocalInterface return this object, so callers
            // in the same process skip marshalling.
            attachInterface(this, DESCRIPTOR);
        }

        public static IGameTunerCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && (iin instanceof IGameTunerCallback)) {
                return (IGameTunerCallback) iin;
            }
            return new Proxy(obj);
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    // Throws when the parcel's token does not match DESCRIPTOR, so onListUpdate
                    // runs only for callers that wrote the expected token.
                    data.enforceInterface(DESCRIPTOR);
                    onListUpdate();
                    return true;
                case INTERFACE_TRANSACTION /* 1598968902 */:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IGameTunerCallback {
            /**
             * Static and shared by every Proxy, and set through setDefaultImpl.
             */
            public static IGameTunerCallback sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            @Override // com.samsung.android.game.gos.IGameTunerCallback
            public void onListUpdate() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Flag 1 is FLAG_ONEWAY, so the call returns without waiting and needs no
                    // reply parcel.
                    boolean _status = this.mRemote.transact(1, _data, null, 1);
                    // If no default is set, a failed call is dropped without any error.
                    if (!_status) {
                        if (Stub.getDefaultImpl() != null) {
                            Stub.getDefaultImpl().onListUpdate();
                        }
                    }
                } finally {
                    // Recycling in finally returns the pooled parcel even when transact throws.
                    _data.recycle();
                }
            }
        }

        public static boolean setDefaultImpl(IGameTunerCallback impl) {
            // The first non-null registration wins, and later or null arguments return false.
            if (Proxy.sDefaultImpl != null || impl == null) {
                return false;
            }
            Proxy.sDefaultImpl = impl;
            return true;
        }

        public static IGameTunerCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    public class Default implements IGameTunerCallback {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            // A null binder means this no-op cannot be sent across processes.
            return null;
        }

        @Override // com.samsung.android.game.gos.IGameTunerCallback
        public void onListUpdate() throws RemoteException {
        }
    }
}
