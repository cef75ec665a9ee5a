/*
 * Binder interface for a state-change callback that carries one int. Stub is the receiving side:
 * subclasses implement onStateChanged, and onTransact unpacks incoming transaction 1 into that
 * call. Proxy is the sending side: it writes the interface token and the int into a Parcel and
 * transacts it through the remote binder. asInterface chooses between them, returning the local
 * object for an in-process binder and otherwise wrapping the binder in a Proxy.
 */
package com.mediatek.powerhalmgr;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDPPListener extends IInterface {

    public static abstract class Stub extends Binder implements IDPPListener {
        private static final String DESCRIPTOR = "com.mediatek.powerhalmgr.IDPPListener";
        /**
         * Transaction code shared by Proxy and onTransact; both sides must use the same value.
         */
        static final int TRANSACTION_onStateChanged = 1;

        public static class Proxy implements IDPPListener {
            private IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.mediatek.powerhalmgr.IDPPListener";
            }

            @Override // com.mediatek.powerhalmgr.IDPPListener
            public void onStateChanged(int i) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    // This token is checked by enforceInterface on the receiving side, which
                    // throws if the descriptors differ.
                    obtain.writeInterfaceToken("com.mediatek.powerhalmgr.IDPPListener");
                    obtain.writeInt(i);
                    // No reply parcel is passed, so nothing is read back; recycle in finally
                    // returns the parcel even if transact throws.
                    this.mRemote.transact(1, obtain, null, 1);
                } finally {
                    obtain.recycle();
                }
            }
        }

        public Stub() {
            attachInterface(this, "com.mediatek.powerhalmgr.IDPPListener");
        }

        public static IDPPListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.mediatek.powerhalmgr.IDPPListener");
            // An in-process binder yields the Stub itself, so calls skip parceling; a missing or
            // foreign local interface gets a Proxy.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IDPPListener)) ? new Proxy(iBinder) : (IDPPListener) queryLocalInterface;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            if (i != 1) {
                // The other handled code answers by writing the descriptor into the reply parcel;
                // every remaining code goes to Binder's default handling.
                if (i != 1598968902) {
                    return super.onTransact(i, parcel, parcel2, i2);
                }
                parcel2.writeString("com.mediatek.powerhalmgr.IDPPListener");
                return true;
            }
            // Rejects parcels with a mismatched token, then reads the single int the Proxy wrote
            // and passes it to the implementation.
            parcel.enforceInterface("com.mediatek.powerhalmgr.IDPPListener");
            onStateChanged(parcel.readInt());
            return true;
        }
    }

    void onStateChanged(int i) throws RemoteException;
}
