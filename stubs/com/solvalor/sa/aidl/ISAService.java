package com.solvalor.sa.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the binder interface of the Samsung Account (sign-in) service, which is not rebuilt
 * here. Only the members the account managers call. The account app's service stand-in
 * (com.solvalor.sa.service.RequestService) implements it; any other binder answers as a device with
 * no Samsung account signed in: no callback is registered and no request is taken.
 */
public interface ISAService extends IInterface {
    String registerCallback(String clientId, String clientSecret, String packageName, ISACallback callback)
            throws RemoteException;

    boolean unregisterCallback(String registrationCode) throws RemoteException;

    boolean requestAccessToken(int requestId, String registrationCode, Bundle data) throws RemoteException;

    boolean requestAuthCode(int requestId, String registrationCode, Bundle data) throws RemoteException;

    boolean requestRequiredConsent(int requestId, String registrationCode, Bundle data) throws RemoteException;

    boolean requestMarketingReceive(int requestId, String registrationCode, Bundle data) throws RemoteException;

    abstract class Stub extends Binder implements ISAService {
        static final String DESCRIPTOR = "com.solvalor.sa.aidl.ISAService";

        protected Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISAService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ISAService ? (ISAService) local : new NotSignedIn(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    /** The service as seen on a device with no Samsung account signed in. */
    final class NotSignedIn implements ISAService {
        private final IBinder binder;

        NotSignedIn(IBinder binder) {
            this.binder = binder;
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }

        @Override
        public String registerCallback(String clientId, String clientSecret, String packageName, ISACallback callback) {
            return null;
        }

        @Override
        public boolean unregisterCallback(String registrationCode) {
            return false;
        }

        @Override
        public boolean requestAccessToken(int requestId, String registrationCode, Bundle data) {
            return false;
        }

        @Override
        public boolean requestAuthCode(int requestId, String registrationCode, Bundle data) {
            return false;
        }

        @Override
        public boolean requestRequiredConsent(int requestId, String registrationCode, Bundle data) {
            return false;
        }

        @Override
        public boolean requestMarketingReceive(int requestId, String registrationCode, Bundle data) {
            return false;
        }
    }
}
