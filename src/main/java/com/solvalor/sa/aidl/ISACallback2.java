/*
 * Defines the receiving side of a binder callback with ten result methods, each taking a request
 * id, a success flag and an optional Bundle. Stub.onTransact checks the interface token and
 * decodes the arguments in the order the sender wrote them. It then dispatches to the matching
 * abstract method and writes an empty-exception reply. ParcelableBundleReader decodes the optional
 * Bundle as a presence int followed by the Bundle's contents. The transaction constants fix which
 * code maps to which method, so they must agree with the sender's numbering.
 */
package com.solvalor.sa.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface ISACallback2 extends IInterface
{
    public void onReceiveAccessToken	    (int reqId, boolean isSuccess, Bundle resultData);
    public void onReceiveAuthCode		    (int reqId, boolean isSuccess, Bundle resultData);
    public void onReceiveRubinRequest       (int reqId, boolean isSuccess, Bundle resultData);
    public void onReceiveDisclaimerAgreement(int reqId, boolean isSuccess, Bundle resultData);
    public void onReceiveClearConsentData   (int reqId, boolean isSuccess, Bundle resultData);
    public void onReceiveChecklistValidation(int reqId, boolean isSuccess, Bundle resultData);
    public void onReceiveRLControlFMM       (int reqId, boolean isSuccess, Bundle resultData);
    public void onReceivePasswordConfirmation(int reqId, boolean isSuccess, Bundle resultData);
    public void onReceiveMarketingReceive   (int reqId, boolean isSuccess, Bundle resultData);
    public void onReceiveRequiredConsent    (int reqId, boolean isSuccess, Bundle resultData);

    /**
     * Abstract, so a subclass supplies the ten callbacks. Being a Binder, it can be handed to
     * another process, which then reaches these methods through onTransact.
     */
    public static abstract class Stub extends Binder implements ISACallback2 {
        public Stub() {
            // Registers under "com.solvalor.sa.aidl.ISACallback", not the class name. enforceInterface
            // below checks incoming calls against this string, so it must match the token the
            // sender writes.
            attachInterface(this, "com.solvalor.sa.aidl.ISACallback");
        }

        /**
         * Returns itself because the Stub is the binder object that gets sent across.
         */
        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {

            // Only user call codes carry an interface token. INTERFACE_TRANSACTION and other
            // system codes sit outside this range, so checking them would misread their data. A
            // mismatched token makes enforceInterface throw SecurityException.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface("com.solvalor.sa.aidl.ISACallback");
            }

            Bundle result;

            switch (code) {
                // Answers a descriptor query with the same token the constructor registers, so a
                // caller asking which interface this binder implements gets the ISACallback name.
                case INTERFACE_TRANSACTION: {
                    reply.writeString("com.solvalor.sa.aidl.ISACallback");
                    return true;
                }
                // Arguments are read in the sender's write order: the request id, then an int
                // where any nonzero value means success, then the optional Bundle. Reading them
                // out of order would shift every later field.
                case TRANSACTION_onReceiveAccessToken: {
                    int requestId = data.readInt();
                    boolean isSuccess = data.readInt() != 0;
                    result = (Bundle) ParcelableBundleReader.readOptionalBundle(data);

                    this.onReceiveAccessToken(requestId, isSuccess, result);
                    // writeNoException writes the success header the caller checks first; no
                    // return value follows it.
                    reply.writeNoException();
                    return true;
                }
                // Same decoding as the access-token branch with only the dispatched method
                // changed, and the same holds for every branch below.
                case TRANSACTION_onReceiveAuthCode: {
                    int requestId = data.readInt();
                    boolean isSuccess = data.readInt() != 0;
                    result = (Bundle) ParcelableBundleReader.readOptionalBundle(data);

                    this.onReceiveAuthCode(requestId, isSuccess, result);

                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onReceiveRubinRequest: {
                    int requestId = data.readInt();
                    boolean isSuccess = data.readInt() != 0;
                    result = (Bundle) ParcelableBundleReader.readOptionalBundle(data);

                    this.onReceiveRubinRequest(requestId, isSuccess, result);

                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onReceiveDisclaimerAgreement: {
                    int requestId = data.readInt();
                    boolean isSuccess = data.readInt() != 0;
                    result = (Bundle) ParcelableBundleReader.readOptionalBundle(data);

                    this.onReceiveDisclaimerAgreement(requestId, isSuccess, result);

                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onReceiveClearConsentData: {
                    int requestId = data.readInt();
                    boolean isSuccess = data.readInt() != 0;
                    result = (Bundle) ParcelableBundleReader.readOptionalBundle(data);

                    this.onReceiveClearConsentData(requestId, isSuccess, result);

                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onReceiveChecklistValidation: {
                    int requestId = data.readInt();
                    boolean isSuccess = data.readInt() != 0;
                    result = (Bundle) ParcelableBundleReader.readOptionalBundle(data);

                    this.onReceiveChecklistValidation(requestId, isSuccess, result);

                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onReceiveRLControlFMM: {
                    int requestId = data.readInt();
                    boolean isSuccess = data.readInt() != 0;
                    result = (Bundle) ParcelableBundleReader.readOptionalBundle(data);

                    this.onReceiveRLControlFMM(requestId, isSuccess, result);

                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onReceivePasswordConfirmation: {
                    int requestId = data.readInt();
                    boolean isSuccess = data.readInt() != 0;
                    result = (Bundle) ParcelableBundleReader.readOptionalBundle(data);

                    this.onReceivePasswordConfirmation(requestId, isSuccess, result);

                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onReceiveMarketingReceive: {
                    int requestId = data.readInt();
                    boolean isSuccess = data.readInt() != 0;
                    result = (Bundle) ParcelableBundleReader.readOptionalBundle(data);

                    this.onReceiveMarketingReceive(requestId, isSuccess, result);

                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onReceiveRequiredConsent: {
                    int requestId = data.readInt();
                    boolean isSuccess = data.readInt() != 0;
                    result = (Bundle) ParcelableBundleReader.readOptionalBundle(data);

                    this.onReceiveRequiredConsent(requestId, isSuccess, result);

                    reply.writeNoException();
                    return true;
                }
            }

            // Codes not listed here, including unknown ones, fall through to Binder's default
            // handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION and do not follow declaration order:
         * access token 0, auth code 1, required consent 2, clear consent 3, disclaimer 4, Rubin 5,
         * password 6, RLControlFMM 7, checklist 8, marketing 9. A sender that numbers the methods
         * differently would trigger the wrong callback.
         */
        static final int TRANSACTION_onReceiveAccessToken = (FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onReceiveAuthCode = (FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_onReceiveRubinRequest = (FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_onReceiveDisclaimerAgreement = (FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_onReceiveClearConsentData = (FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_onReceiveChecklistValidation = (FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_onReceiveRLControlFMM = (FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_onReceivePasswordConfirmation = (FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_onReceiveMarketingReceive = (FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_onReceiveRequiredConsent = (FIRST_CALL_TRANSACTION + 2);
    }

    /**
     * Being nested in an interface makes it implicitly public and static. It has no instances and
     * serves only its static helper.
     */
    abstract class ParcelableBundleReader {
        // Reads a presence flag, then the Bundle if the flag is set; null otherwise.
        public static Object readOptionalBundle(Parcel reader) {
            // Any nonzero flag counts as present, and the Bundle's contents are then consumed from
            // the Parcel. The result is typed Object, so each caller casts it to Bundle.
            Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
            if (reader.readInt() != 0) {
                return creator.createFromParcel(reader);
            }
            return null;
        }
    }
}
