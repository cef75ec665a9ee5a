/*
 * Stand-in for the binder interface of the Samsung platform's "gamemanager" system service
 * (com.samsung.android.game.IGameManagerService), which only Samsung firmware runs. Only a service
 * in this process can be reached: asInterface answers null for any other binder.
 */
package com.samsung.android.game;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IGameManagerService extends IInterface {
    String DESCRIPTOR = "com.samsung.android.game.IGameManagerService";

    String getVersion() throws RemoteException;

    List<String> getGameList() throws RemoteException;

    String requestWithJson(String packageName, String input) throws RemoteException;

    boolean setMode(int mode) throws RemoteException;

    int getMode() throws RemoteException;

    abstract class Stub {
        public static IGameManagerService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IGameManagerService ? (IGameManagerService) local : null;
        }
    }
}
