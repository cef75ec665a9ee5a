/*
 * Stand-in for the binder interface of the older game service of Samsung firmware (the legacy Game Optimizing Service)
 * (com.dorlerio.gameservice.IGameService), a system app that only Samsung firmware runs. The
 * client side marshals each call (a JSON request, the version, the power saving mode, a game's frame
 * rate, ending games, and the game tuner's per-game settings, reports and list callback) to the bound
 * service and reads its answer.
 */
package com.dorlerio.gameservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.samsung.android.game.gos.IGameTunerCallback;

import java.util.List;

public interface IGameService extends IInterface {
    String requestWithJson(String command, String json) throws RemoteException;

    String sendRequest(String command, String json) throws RemoteException;

    String getVersion() throws RemoteException;

    int getMode() throws RemoteException;

    boolean setMode(int mode) throws RemoteException;

    boolean setFrame(int frame, String packageName) throws RemoteException;

    boolean terminateGames(List<String> packageNames) throws RemoteException;

    Game getSingleGame(String packageName) throws RemoteException;

    List<Game> getGameList() throws RemoteException;

    boolean setResolutionMode(String packageName, int percent) throws RemoteException;

    boolean setFps(String packageName, int fps) throws RemoteException;

    boolean setBrightness(String packageName, int level) throws RemoteException;

    boolean setAdvanced(String packageName, int percent, int fps, int brightness) throws RemoteException;

    boolean setDts(String packageName, boolean on) throws RemoteException;

    boolean stopGames(List<String> packageNames) throws RemoteException;

    void reportUnidentifiedGame(String[] packageNames) throws RemoteException;

    void reportMalfunction(String packageName, int screenShot, int gamecast, String extraData) throws RemoteException;

    boolean forceUpdate() throws RemoteException;

    boolean registerCallback(IGameTunerCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IGameService {
        private static final String DESCRIPTOR = "com.dorlerio.gameservice.IGameService";
        static final int TRANSACTION_requestWithJson = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_sendRequest = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getVersion = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getMode = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_setMode = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_setFrame = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_terminateGames = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_getSingleGame = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_getGameList = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_setResolutionMode = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_setFps = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_setBrightness = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_setAdvanced = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_setDts = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_stopGames = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_reportUnidentifiedGame = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_reportMalfunction = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_forceUpdate = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 18;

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
            if (code < TRANSACTION_requestWithJson || code > TRANSACTION_registerCallback) {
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
                case TRANSACTION_getSingleGame: {
                    Game result = getSingleGame(data.readString());
                    reply.writeNoException();
                    reply.writeTypedObject(result, 0);
                    return true;
                }
                case TRANSACTION_getGameList: {
                    List<Game> result = getGameList();
                    reply.writeNoException();
                    reply.writeTypedList(result);
                    return true;
                }
                case TRANSACTION_reportUnidentifiedGame: {
                    reportUnidentifiedGame(data.createStringArray());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reportMalfunction: {
                    reportMalfunction(data.readString(), data.readInt(), data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                }
                default: {
                    boolean result = transactBoolean(code, data);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
            }
        }

        /** Runs one of the calls that answer yes or no. */
        private boolean transactBoolean(int code, Parcel data) throws RemoteException {
            switch (code) {
                case TRANSACTION_setResolutionMode:
                    return setResolutionMode(data.readString(), data.readInt());
                case TRANSACTION_setFps:
                    return setFps(data.readString(), data.readInt());
                case TRANSACTION_setBrightness:
                    return setBrightness(data.readString(), data.readInt());
                case TRANSACTION_setAdvanced:
                    return setAdvanced(data.readString(), data.readInt(), data.readInt(), data.readInt());
                case TRANSACTION_setDts:
                    return setDts(data.readString(), data.readInt() != 0);
                case TRANSACTION_stopGames:
                    return stopGames(data.createStringArrayList());
                case TRANSACTION_forceUpdate:
                    return forceUpdate();
                case TRANSACTION_registerCallback:
                    return registerCallback(IGameTunerCallback.Stub.asInterface(data.readStrongBinder()));
                default:
                    return terminateGames(data.createStringArrayList());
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

            @Override
            public Game getSingleGame(String packageName) throws RemoteException {
                Parcel data = obtain();
                data.writeString(packageName);
                return call(TRANSACTION_getSingleGame, data).readTypedObject(Game.CREATOR);
            }

            @Override
            public List<Game> getGameList() throws RemoteException {
                return call(TRANSACTION_getGameList, obtain()).createTypedArrayList(Game.CREATOR);
            }

            @Override
            public boolean setResolutionMode(String packageName, int percent) throws RemoteException {
                Parcel data = obtain();
                data.writeString(packageName);
                data.writeInt(percent);
                return call(TRANSACTION_setResolutionMode, data).readInt() != 0;
            }

            @Override
            public boolean setFps(String packageName, int fps) throws RemoteException {
                Parcel data = obtain();
                data.writeString(packageName);
                data.writeInt(fps);
                return call(TRANSACTION_setFps, data).readInt() != 0;
            }

            @Override
            public boolean setBrightness(String packageName, int level) throws RemoteException {
                Parcel data = obtain();
                data.writeString(packageName);
                data.writeInt(level);
                return call(TRANSACTION_setBrightness, data).readInt() != 0;
            }

            @Override
            public boolean setAdvanced(String packageName, int percent, int fps, int brightness) throws RemoteException {
                Parcel data = obtain();
                data.writeString(packageName);
                data.writeInt(percent);
                data.writeInt(fps);
                data.writeInt(brightness);
                return call(TRANSACTION_setAdvanced, data).readInt() != 0;
            }

            @Override
            public boolean setDts(String packageName, boolean on) throws RemoteException {
                Parcel data = obtain();
                data.writeString(packageName);
                data.writeInt(on ? 1 : 0);
                return call(TRANSACTION_setDts, data).readInt() != 0;
            }

            @Override
            public boolean stopGames(List<String> packageNames) throws RemoteException {
                Parcel data = obtain();
                data.writeStringList(packageNames);
                return call(TRANSACTION_stopGames, data).readInt() != 0;
            }

            @Override
            public void reportUnidentifiedGame(String[] packageNames) throws RemoteException {
                Parcel data = obtain();
                data.writeStringArray(packageNames);
                call(TRANSACTION_reportUnidentifiedGame, data);
            }

            @Override
            public void reportMalfunction(String packageName, int screenShot, int gamecast, String extraData) throws RemoteException {
                Parcel data = obtain();
                data.writeString(packageName);
                data.writeInt(screenShot);
                data.writeInt(gamecast);
                data.writeString(extraData);
                call(TRANSACTION_reportMalfunction, data);
            }

            @Override
            public boolean forceUpdate() throws RemoteException {
                return call(TRANSACTION_forceUpdate, obtain()).readInt() != 0;
            }

            @Override
            public boolean registerCallback(IGameTunerCallback callback) throws RemoteException {
                Parcel data = obtain();
                data.writeStrongBinder(callback == null ? null : callback.asBinder());
                return call(TRANSACTION_registerCallback, data).readInt() != 0;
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
