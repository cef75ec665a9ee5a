/*
 * Stand-in for the binder interface of the older game service of Samsung firmware (the legacy Game Optimizing Service)
 * (com.dorlerio.gameservice.IGameService), a system app that only Samsung firmware runs. The
 * client side marshals each call (a JSON request, the version, the power saving mode, a game's frame
 * rate, ending games) to the bound service and reads its answer.
 */
package com.dorlerio.gameservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface IGameService extends IInterface {
    String requestWithJson(String command, String json) throws RemoteException;

    String sendRequest(String command, String json) throws RemoteException;

    String getVersion() throws RemoteException;

    int getMode() throws RemoteException;

    boolean setMode(int mode) throws RemoteException;

    boolean setFrame(int frame, String packageName) throws RemoteException;

    boolean terminateGames(List<String> packageNames) throws RemoteException;

    abstract class Stub extends Binder implements IGameService {
        private static final String DESCRIPTOR = "com.dorlerio.gameservice.IGameService";
        static final int TRANSACTION_requestWithJson = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_sendRequest = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getVersion = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getMode = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_setMode = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_setFrame = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_terminateGames = IBinder.FIRST_CALL_TRANSACTION + 6;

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
            if (code < TRANSACTION_requestWithJson || code > TRANSACTION_terminateGames) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_requestWithJson: {
                    String result = requestWithJson(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_sendRequest: {
                    String result = sendRequest(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_getVersion: {
                    String result = getVersion();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_getMode: {
                    int result = getMode();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_setMode: {
                    boolean result = setMode(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setFrame: {
                    boolean result = setFrame(data.readInt(), data.readString());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                default: {
                    boolean result = terminateGames(data.createStringArrayList());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
            }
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
                Parcel data = obtain();
                data.writeString(command);
                data.writeString(json);
                return call(TRANSACTION_requestWithJson, data).readString();
            }

            @Override
            public String sendRequest(String command, String json) throws RemoteException {
                Parcel data = obtain();
                data.writeString(command);
                data.writeString(json);
                return call(TRANSACTION_sendRequest, data).readString();
            }

            @Override
            public String getVersion() throws RemoteException {
                return call(TRANSACTION_getVersion, obtain()).readString();
            }

            @Override
            public int getMode() throws RemoteException {
                return call(TRANSACTION_getMode, obtain()).readInt();
            }

            @Override
            public boolean setMode(int mode) throws RemoteException {
                Parcel data = obtain();
                data.writeInt(mode);
                return call(TRANSACTION_setMode, data).readInt() != 0;
            }

            @Override
            public boolean setFrame(int frame, String packageName) throws RemoteException {
                Parcel data = obtain();
                data.writeInt(frame);
                data.writeString(packageName);
                return call(TRANSACTION_setFrame, data).readInt() != 0;
            }

            @Override
            public boolean terminateGames(List<String> packageNames) throws RemoteException {
                Parcel data = obtain();
                data.writeStringList(packageNames);
                return call(TRANSACTION_terminateGames, data).readInt() != 0;
            }

            private static Parcel obtain() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            /** Sends the call and returns the reply, positioned after the exception header. */
            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
