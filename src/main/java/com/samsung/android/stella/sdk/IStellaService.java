/*
 * Defines a Binder interface: callers hold an IStellaService, and calls run either directly on a
 * local object or through Proxy across processes. Proxy packs each call's arguments into a Parcel
 * behind the DESCRIPTOR token and sends it with a numeric transaction code. Stub's onTransact
 * reads those arguments back in the same order and calls the service's own method. Most calls
 * return nothing and take a callback binder or PendingIntent instead; only getServerEnvironment
 * and getStellaApiVersion reply with a value, and submitLogEvents is sent one-way. Default does
 * nothing, and _Parcel encodes nullable Parcelables as a presence flag followed by the body.
 */
package com.samsung.android.stella.sdk;

import android.app.PendingIntent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Every method except asBinder is given a fixed transaction code in Stub, so the writes in each
 * Proxy method and the reads in its matching onTransact case must keep the same argument order and
 * types.
 */
public interface IStellaService extends IInterface {
    /**
     * Token that each Proxy call writes first and onTransact checks, and also the key under which
     * Stub registers itself for queryLocalInterface; client and service must use the same string
     * or every call fails.
     */
    java.lang.String DESCRIPTOR = "com.samsung.android.stella.sdk.IStellaService";

    /**
     * Returns no value, so the callback binder passed in is the only channel this interface offers
     * for a result; the same holds for each void method below that takes a callback.
     */
    void canAddGameProfile(IStellaCallback callback) throws RemoteException;

    void executeContactSyncHttp(GeneralHttpRequest request, IContactSyncCallback callback)
        throws RemoteException;

    void executeGeneralHttp(GeneralHttpRequest request, IGeneralHttpCallback callback)
        throws RemoteException;

    /**
     * Takes no callback binder; the PendingIntent and the caller's request id are passed to the
     * service in their place.
     */
    void executeGeneralHttpDeferred(GeneralHttpRequest request, PendingIntent callbackIntent,
        java.lang.String clientRequestId) throws RemoteException;

    void executeGeneralHttpDeferredError(PendingIntent callbackIntent,
        java.lang.String clientRequestId, int errorCode, java.lang.String errorMessage)
        throws RemoteException;

    void fetchLastActivity(long gameServiceId, IStellaCallback callback) throws RemoteException;

    void getGameLaunchInfo(long gameServiceId, IStellaCallback callback) throws RemoteException;

    void getLinkedGameStates(IStellaCallback callback) throws RemoteException;

    void getLogUploadStatus(IStellaCallback callback) throws RemoteException;

    /**
     * Synchronous: the Proxy waits for the reply and reads the int that onTransact writes after
     * the status.
     */
    int getServerEnvironment() throws RemoteException;

    /**
     * Declares no RemoteException; the Proxy rethrows any transport failure unchecked instead.
     */
    int getStellaApiVersion();

    void setLastActivity(java.lang.String type, long occurredAtMillis, java.lang.String gameSessionId,
        java.lang.String gameId, long gameServiceId, java.lang.String metadataJson, IStellaCallback callback)
        throws RemoteException;

    /**
     * Sent with the one-way flag and declares no RemoteException, so the caller does not wait for
     * the service and gets no exception back from its side.
     */
    void submitLogEvents(LogEventBatch batch);

    /**
     * Service-side base class: an implementation extends Stub, supplies the interface methods, and
     * onTransact turns incoming transactions into calls on them.
     */
    public static abstract class Stub extends Binder implements IStellaService {
        /**
         * Code numbers shared by Proxy and onTransact; changing one on only one side sends the
         * call to the wrong case. The codes run from 2 to 14.
         */
        static final int TRANSACTION_canAddGameProfile = 9;
        static final int TRANSACTION_executeContactSyncHttp = 5;
        static final int TRANSACTION_executeGeneralHttp = 2;
        static final int TRANSACTION_executeGeneralHttpDeferred = 3;
        static final int TRANSACTION_executeGeneralHttpDeferredError = 4;
        static final int TRANSACTION_fetchLastActivity = 7;
        static final int TRANSACTION_getGameLaunchInfo = 8;
        static final int TRANSACTION_getLinkedGameStates = 13;
        static final int TRANSACTION_getLogUploadStatus = 12;
        static final int TRANSACTION_getServerEnvironment = 14;
        static final int TRANSACTION_getStellaApiVersion = 11;
        static final int TRANSACTION_setLastActivity = 6;
        static final int TRANSACTION_submitLogEvents = 10;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface on this binder,
            // in the same process, returns it and asInterface can skip the Proxy.
            attachInterface(this, IStellaService.DESCRIPTOR);
        }

        /**
         * Turns a raw binder into an IStellaService: null gives null, a binder whose
         * queryLocalInterface returns an IStellaService gives that object itself with no
         * parceling, and anything else, such as a binder from another process, is wrapped in a new
         * Proxy.
         */
        public static IStellaService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface queryLocalInterface = obj.queryLocalInterface(IStellaService.DESCRIPTOR);
            return queryLocalInterface == null || !(queryLocalInterface instanceof IStellaService)
                ? new Proxy(obj)
                : (IStellaService) queryLocalInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Decodes one incoming call. It returns true for codes 2 to 14 after running the method,
         * and hands any other code to Binder.onTransact.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // 1 to 0xFFFFFF is the range the Binder API reserves for user call codes; system codes
            // outside it skip the token check and are left to the default below.
            if (code >= 1 && code <= 16777215) {
                // Throws SecurityException when the caller's token is not DESCRIPTOR, before any
                // argument is read.
                data.enforceInterface(IStellaService.DESCRIPTOR);
            }
            switch (code) {
                case 2:
                    // The typed argument is read through _Parcel, so a null request written by the
                    // client arrives as null. The callback binder is wrapped by its own
                    // Stub.asInterface, which yields a Proxy back to the caller or null.
                    executeGeneralHttp(
                        (GeneralHttpRequest) _Parcel.readTyped(data, GeneralHttpRequest.CREATOR),
                        IGeneralHttpCallback.Stub.asInterface(data.readStrongBinder())
                    );
                    // The status is written only after the method returns; an exception from the
                    // method leaves this step out and travels up through onTransact.
                    reply.writeNoException();
                    return true;
                case 3:
                    executeGeneralHttpDeferred(
                        (GeneralHttpRequest) _Parcel.readTyped(data, GeneralHttpRequest.CREATOR),
                        (PendingIntent) _Parcel.readTyped(data, PendingIntent.CREATOR),
                        data.readString()
                    );
                    reply.writeNoException();
                    return true;
                case 4:
                    // Reads, in order, the intent, request id, error code and message, matching
                    // the Proxy's write order exactly.
                    executeGeneralHttpDeferredError(
                        (PendingIntent) _Parcel.readTyped(data, PendingIntent.CREATOR),
                        data.readString(),
                        data.readInt(),
                        data.readString()
                    );
                    reply.writeNoException();
                    return true;
                case 5:
                    executeContactSyncHttp(
                        (GeneralHttpRequest) _Parcel.readTyped(data, GeneralHttpRequest.CREATOR),
                        IContactSyncCallback.Stub.asInterface(data.readStrongBinder())
                    );
                    reply.writeNoException();
                    return true;
                case 6:
                    // Seven arguments in Proxy order: type, occurredAtMillis, gameSessionId,
                    // gameId, gameServiceId, metadataJson, callback; swapping the two longs or any
                    // of the strings would not be detected.
                    setLastActivity(
                        data.readString(), data.readLong(), data.readString(), data.readString(),
                        data.readLong(), data.readString(),
                        IStellaCallback.Stub.asInterface(data.readStrongBinder())
                    );
                    reply.writeNoException();
                    return true;
                case 7:
                    fetchLastActivity(
                        data.readLong(), IStellaCallback.Stub.asInterface(data.readStrongBinder())
                    );
                    reply.writeNoException();
                    return true;
                case 8:
                    getGameLaunchInfo(
                        data.readLong(), IStellaCallback.Stub.asInterface(data.readStrongBinder())
                    );
                    reply.writeNoException();
                    return true;
                case 9:
                    canAddGameProfile(IStellaCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 10:
                    // No writeNoException here: the Proxy sends this code one-way with a null
                    // reply parcel, so nothing is read back.
                    submitLogEvents((LogEventBatch) _Parcel.readTyped(data, LogEventBatch.CREATOR));
                    return true;
                case 11:
                    // The return value is written after the status because the Proxy calls
                    // readException before readInt.
                    int stellaApiVersion = getStellaApiVersion();
                    reply.writeNoException();
                    reply.writeInt(stellaApiVersion);
                    return true;
                case 12:
                    getLogUploadStatus(
                        IStellaCallback.Stub.asInterface(data.readStrongBinder())
                    );
                    reply.writeNoException();
                    return true;
                case 13:
                    getLinkedGameStates(IStellaCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 14:
                    int serverEnvironment = getServerEnvironment();
                    reply.writeNoException();
                    reply.writeInt(serverEnvironment);
                    return true;
                default:
                    // Unknown codes go to Binder.onTransact, which handles the system transactions
                    // and returns false for the rest.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static final class Proxy implements IStellaService {
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public void canAddGameProfile(IStellaCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IStellaService.DESCRIPTOR);
                    // Sends the callback's binder so the service can call back into this process;
                    // a null callback is written as a null binder, which arrives on the service
                    // side as null.
                    _data.writeStrongInterface(callback);
                    this.mRemote.transact(
                        Stub.TRANSACTION_canAddGameProfile, _data, _reply, 0
                    );
                    // Rethrows an exception the service side wrote into the reply; with a normal
                    // status it returns and the call ends.
                    _reply.readException();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void executeContactSyncHttp(GeneralHttpRequest request,
                    IContactSyncCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IStellaService.DESCRIPTOR);
                    // Writes 1 and the request body, or only 0 when request is null; the Stub's
                    // readTyped reads that flag first.
                    _Parcel.writeTyped(_data, request);
                    _data.writeStrongInterface(callback);
                    this.mRemote.transact(
                        Stub.TRANSACTION_executeContactSyncHttp, _data, _reply, 0
                    );
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void executeGeneralHttp(GeneralHttpRequest request,
                    IGeneralHttpCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IStellaService.DESCRIPTOR);
                    _Parcel.writeTyped(_data, request);
                    _data.writeStrongInterface(callback);
                    this.mRemote.transact(
                        Stub.TRANSACTION_executeGeneralHttp, _data, _reply, 0
                    );
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void executeGeneralHttpDeferred(GeneralHttpRequest request,
                    PendingIntent callbackIntent, java.lang.String clientRequestId)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IStellaService.DESCRIPTOR);
                    _Parcel.writeTyped(_data, request);
                    // The PendingIntent travels the same way as a nullable typed object, after the
                    // request and before the id.
                    _Parcel.writeTyped(_data, callbackIntent);
                    _data.writeString(clientRequestId);
                    this.mRemote.transact(
                        Stub.TRANSACTION_executeGeneralHttpDeferred, _data, _reply, 0
                    );
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void executeGeneralHttpDeferredError(PendingIntent callbackIntent,
                    java.lang.String clientRequestId, int errorCode, java.lang.String errorMessage)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IStellaService.DESCRIPTOR);
                    _Parcel.writeTyped(_data, callbackIntent);
                    _data.writeString(clientRequestId);
                    _data.writeInt(errorCode);
                    _data.writeString(errorMessage);
                    this.mRemote.transact(
                        Stub.TRANSACTION_executeGeneralHttpDeferredError, _data, _reply, 0
                    );
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void fetchLastActivity(long gameServiceId, IStellaCallback callback)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IStellaService.DESCRIPTOR);
                    _data.writeLong(gameServiceId);
                    _data.writeStrongInterface(callback);
                    this.mRemote.transact(
                        Stub.TRANSACTION_fetchLastActivity, _data, _reply, 0
                    );
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void getGameLaunchInfo(long gameServiceId, IStellaCallback callback)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IStellaService.DESCRIPTOR);
                    _data.writeLong(gameServiceId);
                    _data.writeStrongInterface(callback);
                    this.mRemote.transact(
                        Stub.TRANSACTION_getGameLaunchInfo, _data, _reply, 0
                    );
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Returns the same token the Stub registers and checks.
             */
            public final java.lang.String getInterfaceDescriptor() {
                return IStellaService.DESCRIPTOR;
            }

            public void getLinkedGameStates(IStellaCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IStellaService.DESCRIPTOR);
                    _data.writeStrongInterface(callback);
                    this.mRemote.transact(
                        Stub.TRANSACTION_getLinkedGameStates, _data, _reply, 0
                    );
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void getLogUploadStatus(IStellaCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IStellaService.DESCRIPTOR);
                    _data.writeStrongInterface(callback);
                    this.mRemote.transact(
                        Stub.TRANSACTION_getLogUploadStatus, _data, _reply, 0
                    );
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public int getServerEnvironment() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IStellaService.DESCRIPTOR);
                    this.mRemote.transact(
                        Stub.TRANSACTION_getServerEnvironment, _data, _reply, 0
                    );
                    _reply.readException();
                    // The int is read only after readException has passed, matching the order case
                    // 14 writes them in.
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The interface declares no checked exception here, so the outer try rethrows anything
             * from obtain, transact or readException, including RemoteException, through
             * sneakyThrow without wrapping it.
             */
            public int getStellaApiVersion() {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken(IStellaService.DESCRIPTOR);
                        this.mRemote.transact(
                            Stub.TRANSACTION_getStellaApiVersion, _data, _reply, 0
                        );
                        _reply.readException();
                        return _reply.readInt();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable throwable) {
                    // The throw keyword satisfies the compiler's need for a return or throw;
                    // sneakyThrow itself always throws, so no value is ever returned.
                    throw sneakyThrow(throwable);
                }
            }

            public void setLastActivity(java.lang.String type, long occurredAtMillis,
                    java.lang.String gameSessionId, java.lang.String gameId, long gameServiceId,
                    java.lang.String metadataJson, IStellaCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IStellaService.DESCRIPTOR);
                    _data.writeString(type);
                    _data.writeLong(occurredAtMillis);
                    _data.writeString(gameSessionId);
                    _data.writeString(gameId);
                    _data.writeLong(gameServiceId);
                    _data.writeString(metadataJson);
                    _data.writeStrongInterface(callback);
                    this.mRemote.transact(
                        Stub.TRANSACTION_setLastActivity, _data, _reply, 0
                    );
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Flag 1 is the Binder one-way flag: transact returns once the call is handed to the
             * driver, no reply parcel is obtained, and no exception from the service comes back.
             */
            public void submitLogEvents(LogEventBatch batch) {
                try {
                    Parcel _data = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken(IStellaService.DESCRIPTOR);
                        _Parcel.writeTyped(_data, batch);
                        this.mRemote.transact(
                            Stub.TRANSACTION_submitLogEvents, _data, null, 1
                        );
                    } finally {
                        _data.recycle();
                    }
                } catch (Throwable throwable) {
                    throw sneakyThrow(throwable);
                }
            }

            // Rethrows any throwable, checked ones included, without declaring it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // The cast to T is erased at runtime, so the original throwable is thrown
                // unchanged while callers see no checked exception.
                throw (T) thrown;
            }
        }
    }

    /**
     * No-op implementation: each void method does nothing, the two int methods return 0, and
     * asBinder returns null, so it cannot be passed across processes.
     */
    class Default implements IStellaService {
        @Override
        public IBinder asBinder() {
            return null;
        }

        public void canAddGameProfile(IStellaCallback callback) {
        }

        public void executeContactSyncHttp(GeneralHttpRequest request, IContactSyncCallback callback) {
        }

        public void executeGeneralHttp(GeneralHttpRequest request, IGeneralHttpCallback callback) {
        }

        public void executeGeneralHttpDeferred(GeneralHttpRequest request, PendingIntent callbackIntent, String clientRequestId) {
        }

        public void executeGeneralHttpDeferredError(PendingIntent callbackIntent, String clientRequestId, int errorCode, String errorMessage) {
        }

        public void fetchLastActivity(long gameServiceId, IStellaCallback callback) {
        }

        public void getGameLaunchInfo(long gameServiceId, IStellaCallback callback) {
        }

        public void getLinkedGameStates(IStellaCallback callback) {
        }

        public void getLogUploadStatus(IStellaCallback callback) {
        }

        public int getServerEnvironment() {
            return 0;
        }

        public int getStellaApiVersion() {
            return 0;
        }

        public void setLastActivity(String type, long occurredAtMillis, String gameSessionId, String gameId, long gameServiceId, String metadataJson, IStellaCallback callback) {
        }

        public void submitLogEvents(LogEventBatch batch) {
        }
    }

    // --- Parcel helpers for nullable typed objects ---
    class _Parcel {
        /**
         * Reads the int flag written by writeTyped: nonzero hands the rest to the creator, zero
         * gives null and reads nothing more. It must be paired with writeTyped, or the stream
         * falls out of step.
         */
        public static <T> T readTyped(final Parcel p, final Parcelable.Creator<T> c) {
            return p.readInt() != 0 ? c.createFromParcel(p) : null;
        }

        /**
         * Writes 1 and then the object with flags 0, or only 0 for null; for example a null batch
         * takes four bytes and is read back as null.
         */
        public static <T extends Parcelable> void writeTyped(final Parcel p, final T t) {
            if (t != null) {
                p.writeInt(1);
                t.writeToParcel(p, 0);
            } else {
                p.writeInt(0);
            }
        }
    }
}
