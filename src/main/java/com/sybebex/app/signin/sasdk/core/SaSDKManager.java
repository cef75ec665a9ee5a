package com.sybebex.app.signin.sasdk.core;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.sybebex.app.signin.sasdk.browser.CustomTabBrowser;
import com.sybebex.app.signin.sasdk.common.MetaManager;
import com.sybebex.app.signin.sasdk.common.SDKLog;
import com.sybebex.app.signin.sasdk.common.Util;
import com.sybebex.app.signin.sasdk.response.ISaSDKResponse;

/**
 * Core class for Samsung Account SDK by which client apps can communicate with SaSDK API
 */
public class SaSDKManager {
    private static final String TAG = "SaSDKManager";

    private static final String SAMSUNG_ACCOUNT_PACKAGE_NAME = "com.sybebex.app.signin";

    private static final String KEY_ACTIVITY_BUNDLE_EXTRA = "key_activity_bundle_extra";
    private static final String KEY_ACTIVITY_PACKAGE_NAME_EXTRA = "package_name";
    private static final int REQUEST_CODE_FOR_STANDALONE_SA = 100;
    private static final String CONNECTED_SERVICES_EXTRA_VALUE = "connected_service";
    private static final String EXCEPTION_CASE_ERROR_MSG = "Finish requested api because of the exception case.";
    /**
     * Holds the error code set by the most recent failed check, and sendSdkErrorResponse reports
     * whatever value it holds. It is never reset, so it only has meaning right after a check
     * returns false. Because this is a single shared instance, every API call writes to the same
     * field.
     */
    private int mCode;

    /**
     * Get SA SDK instance
     *
     * @return SaSDKManager instance
     */
    public static SaSDKManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Call Sign Up API
     *
     * @param context           activity's application context
     * @param activity          activity
     * @param sdkResponseCallback completion listener
     * @param bundle            arguments
     */
    public void signUp(Context context, Activity activity,
                       ISaSDKResponse sdkResponseCallback, Bundle bundle) {
        executeAPI(103, context, activity, sdkResponseCallback, bundle);
    }

    public void signUpWithPartnerAcount(Context context, Activity activity,
            ISaSDKResponse sdkResponseCallback, Bundle bundle) {
        executeAPI(104, context, activity,
                sdkResponseCallback, bundle);
    }
    /**
     * Call Sign In API
     *
     * @param context           activity's application context
     * @param activity          activity
     * @param sdkResponseCallback completion listener
     * @param bundle            arguments
     */
    public void signIn(Context context, Activity activity,
                       ISaSDKResponse sdkResponseCallback, Bundle bundle) {
        executeAPI(105, context, activity, sdkResponseCallback, bundle);
    }

    /**
     * Call Confirm Password API
     *
     * @param context           activity's application context
     * @param activity          activity
     * @param sdkResponseCallback completion listener
     * @param bundle            arguments
     */
    public void confirmPassword(Context context, Activity activity,
                                ISaSDKResponse sdkResponseCallback, Bundle bundle) {
        executeAPI(106, context, activity, sdkResponseCallback,
                bundle);
    }

    /**
     * Call Sign Out API
     *
     * @param context           activity's application context
     * @param activity          activity
     * @param sdkResponseCallback completion listener
     * @param bundle            arguments
     */
    public void signOut(Context context, Activity activity,
                        ISaSDKResponse sdkResponseCallback, Bundle bundle) {
        executeAPI(107, context, activity, sdkResponseCallback, bundle);
    }

    /**
     * Call Change Password API
     *
     * @param context           activity's application context
     * @param activity          activity
     * @param sdkResponseCallback completion listener
     * @param bundle            arguments
     */
    public void changePassword(Context context, Activity activity,
                               ISaSDKResponse sdkResponseCallback, Bundle bundle) {
        executeAPI(108, context, activity, sdkResponseCallback,
                bundle);
    }

    /**
     * Calls checkAccountLinkingStatus api to verify if Samsung account is already linked to a
     * partner account.
     *
     * @param context           activity's application context
     * @param activity          activity
     * @param sdkResponseCallback completion listener
     * @param bundle            Bundle object for api arguments
     */
    public void checkAccountLinkingStatus(Context context, Activity activity,
                                          ISaSDKResponse sdkResponseCallback, Bundle bundle) {
        executeAPI(109, context, activity,
                sdkResponseCallback, bundle);
    }

    /**
     * Request to link partner account and Samsung account.
     *
     * @param context           activity's application context
     * @param activity          activity
     * @param sdkResponseCallback completion listener
     * @param bundle            Bundle object for api arguments
     */
    public void requestAccountAppLinking(Context context, Activity activity,
                                         ISaSDKResponse sdkResponseCallback, Bundle bundle) {
        executeAPI(111, context, activity,
                sdkResponseCallback, bundle);
    }

    /**
     * Launch Samsung Account 'Connected Services List' activity.
     *
     * @param context           activity's application context
     * @param activity          activity
     * @param sdkResponseCallback completion listener
     * @param bundle            arguments
     */
    public void startConnectedServicesList(Context context, Activity activity,
                                           ISaSDKResponse sdkResponseCallback, Bundle bundle) {
        executeAPI(112, context, activity,
                sdkResponseCallback, bundle);
    }

    /**
     * Request to link web services and Samsung account.
     *
     * @param context           activity's application context
     * @param activity          activity
     * @param sdkResponseCallback completion listener
     * @param bundle            arguments
     */
    public void requestAccountWebLinking(Context context, Activity activity,
                                         ISaSDKResponse sdkResponseCallback, Bundle bundle) {
        executeAPI(110, context, activity,
                sdkResponseCallback, bundle);
    }

    private void executeAPI(int type, Context context, Activity activity,
                            ISaSDKResponse sdkResponseCallback, Bundle bundle) {
        // Checks run in a fixed order (callback, then context, activity and bundle, then network),
        // so the first failure decides the code. If the callback is null, code 1005 is set, but
        // sendSdkErrorResponse can only log it because there is nothing to deliver it to.
        if (checkExceptionCases(context, activity, bundle, sdkResponseCallback)) {
            SDKLog.i(TAG, EXCEPTION_CASE_ERROR_MSG);
            sendSdkErrorResponse(sdkResponseCallback);
            return;
        }

        switch (type) {
            // sign up, sign up with partner account, sign in, confirm password,
            // sign out, change password
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
                executeCommonApi(type, context, activity, sdkResponseCallback, bundle);
                break;
            // linking status, web linking, app linking
            case 109:
            case 110:
            case 111:
                executeLinkingAPI(type, context, activity, sdkResponseCallback, bundle);
                break;
            // connected services list
            case 112:
                executeConnectedServicesListAPI(type, context, activity, sdkResponseCallback,
                        bundle);
                break;
            // Types outside 103–112 do nothing, and no callback is sent.
            default:
                break;
        }
    }

    private void executeCommonApi(int type, Context context, Activity activity,
                                  ISaSDKResponse sdkResponseCallback, Bundle bundle) {
        // Short-circuit order matters here. Client and browser problems (1002/1001) are reported
        // before any missing bundle value, and the bundle is only checked once a client or browser
        // is available.
        if (checkSaClientAndBrowserStatus(context) && checkCommonApiCallValidity(type, bundle)) {
            // When the stand-alone app is installed, the request goes to it via
            // startActivityForResult. If it has no activity for the action, the request falls
            // back to the browser, or an error is sent when no browser is usable.
            if (Util.isStandAloneSaAppInstalled(context)) {
                try {
                    startStandAloneSaApp(activity, type, bundle);
                } catch (ActivityNotFoundException activityNotFoundException) {
                    if (checkBrowserStatus(context)) {
                        new CommonAPIThread(context, activity, type, bundle,
                                sdkResponseCallback).start();
                    } else {
                        sendSdkErrorResponse(sdkResponseCallback);
                    }
                }
            } else {
                new CommonAPIThread(context, activity, type, bundle, sdkResponseCallback).start();
            }
        } else {
            sendSdkErrorResponse(sdkResponseCallback);
        }
    }

    private void executeLinkingAPI(int type, Context context, Activity activity,
                                   ISaSDKResponse sdkResponseCallback, Bundle bundle) {
        // Linking APIs need only a usable browser here. Type 111 also needs the stand-alone app,
        // but that is checked inside checkLinkingApiCallValidity.
        if (checkBrowserStatus(context) && checkLinkingApiCallValidity(context, type, bundle)) {
            new LinkingAPIThread(context, activity,
                    type, bundle, sdkResponseCallback).start();
        } else {
            sendSdkErrorResponse(sdkResponseCallback);
        }
    }

    private void executeConnectedServicesListAPI(int type, Context context, Activity activity,
                                                 ISaSDKResponse sdkResponseCallback,
                                                 Bundle bundle) {
        if (checkServicesListApiCallValidity(bundle)) {
            final Intent servicesIntent = makeConnectedServicesIntent(bundle);
            // If no activity in the Samsung Account package handles the connected-services action,
            // the request falls back to CommonAPIThread. Otherwise the activity is started
            // directly and the callback is not called here.
            if (context.getPackageManager().resolveActivity(servicesIntent,
                    PackageManager.GET_META_DATA) == null) {
                new CommonAPIThread(context, activity, type,
                        bundle, sdkResponseCallback).start();
            } else {
                activity.startActivity(servicesIntent);
            }
        } else {
            sendSdkErrorResponse(sdkResponseCallback);
        }
    }

    private Intent makeConnectedServicesIntent(final Bundle bundle) {
        final String clientId = bundle.getString("client_id", "");
        final String accessToken = bundle.getString("access_token", "");

        // setPackage limits resolution to the Samsung Account package, so an intent from another
        // app with the same action is never chosen.
        final Intent servicesIntent = new Intent(Util.getStandAloneAction(112));
        servicesIntent.setPackage(SAMSUNG_ACCOUNT_PACKAGE_NAME);
        servicesIntent.putExtra("client_id", clientId);
        servicesIntent.putExtra("access_token", accessToken);
        servicesIntent.putExtra("uri", CONNECTED_SERVICES_EXTRA_VALUE);
        return servicesIntent;
    }

    /**
     * Decrypts specific data using given key and returns decrypted data.
     *
     * @param key            is the key used for decryption
     * @param encryptedData  is one of the encrypted data (authorization code and etc.)
     * @return decrypted data
     */
    public String decrypt(String key, String encryptedData) {
        return Util.decrypt(key, encryptedData);
    }

    /**
     * Check various preconditions.
     *
     * @param mContext    SaSDK Activity's application context
     * @param mActivity   SaSDK Activity
     * @param mReqBundle  Request Bundle coming from client application
     * @return true if exception case is present else false
     */
    private boolean checkExceptionCases(Context mContext, Activity mActivity, Bundle mReqBundle,
                                        ISaSDKResponse sdkResponseCallback) {
        if (sdkResponseCallback == null) {
            SDKLog.e(TAG, "checkExceptionCases : sdkResponseCallback is null !!!");
            mCode = 1005;
            return true;
        }

        if (!checkApiCallValidity(mContext, mActivity, mReqBundle)) {
            return true;
        }

        if (!Util.isNetworkConnected(mContext)) {
            SDKLog.e(TAG, "checkExceptionCases : Network not available !!!");
            mCode = 1010;
            return true;
        }
        return false;
    }

    private boolean checkSaClientAndBrowserStatus(Context context) {
        // A usable IoT SA app rejects the call with 1002 before the stand-alone app or browsers
        // are considered.
        if (Util.canUseIotSaApp(context)) {
            SDKLog.e(TAG, "checkSaClientAndBrowserStatus : IOT SA app is installed");
            mCode = 1002;
            return false;
        } else if (!Util.isStandAloneSaAppInstalled(context)
                && !Util.isUsableBrowserAvailable(context)) {
            SDKLog.e(TAG, "checkSaClientAndBrowserStatus : "
                    + "No Client and No Browsers are available");
            mCode = 1001;
            return false;
        }
        return true;
    }

    private boolean checkBrowserStatus(Context context) {
        if (!Util.isUsableBrowserAvailable(context)) {
            SDKLog.e(TAG, "checkUsableBrowserStatus : No Browsers are available");
            mCode = 1001;
            return false;
        }
        return true;
    }

    private void startStandAloneSaApp(Activity activity, int type, Bundle mArgsBundle) {
        final String action = Util.getStandAloneAction(type);
        // If the type has no stand-alone action, this returns after logging only, and the client
        // gets no response.
        if (TextUtils.isEmpty(action)) {
            SDKLog.e(TAG, "No actions for serviceType");
            return;
        }

        final Intent intent = new Intent();
        intent.setAction(action);
        intent.setPackage(SAMSUNG_ACCOUNT_PACKAGE_NAME);
        // The full argument bundle is nested under one extra, and client_id is also copied to the
        // top level. A missing client_id becomes "".
        intent.putExtra(KEY_ACTIVITY_BUNDLE_EXTRA, mArgsBundle);
        intent.putExtra("client_id",
                mArgsBundle.getString("client_id", ""));
        // Passes the caller's package name so the receiving app knows who made the request.
        intent.putExtra(KEY_ACTIVITY_PACKAGE_NAME_EXTRA, activity.getPackageName());

        try {
            // The result returns to the calling activity's onActivityResult with request code 100.
            activity.startActivityForResult(intent, REQUEST_CODE_FOR_STANDALONE_SA);
        } catch (ActivityNotFoundException activityNotFoundException) {
            // A missing activity is logged and passed on to the caller.
            SDKLog.e(TAG, "ActivityNotFoundException occurred");
            throw activityNotFoundException;
        }
    }


    /**
     * Get information about whether the IoT Samsung Account Application is installed or not.
     *
     * @param context activity's application context
     * @return whether the Samsung Account Application is installed(true) or not(false).
     */
    @Deprecated
    public boolean isSAInstalled(final Context context) {
        return Util.isIotSaAppInstalled(context);
    }

    /**
     * Check whether a samsung account is signed in or not.
     *
     * @param context activity's application context
     * @return whether any account is signed in(true) or not(false).
     */
    public boolean isSamsungAccountSignedIn(Context context) {
        boolean isSignedIn = false;
        final AccountManager am = AccountManager.get(context);

        if (am == null) {
            SDKLog.i(TAG, "AccountManager is null.");
            return false;
        }

        // The account type string equals the package name. Any account of that type counts as
        // signed in.
        final Account[] accountsArray = am.getAccountsByType(SAMSUNG_ACCOUNT_PACKAGE_NAME);
        if (accountsArray.length > 0) {
            isSignedIn = true;
        }
        SDKLog.i(TAG, "isSamsungAccountSignedIn ? " + isSignedIn);
        return isSignedIn;
    }

    /**
     * Disconnects custom tabs service.
     */
    public void unBindCustomTabs() {
        CustomTabBrowser customTabBrowser = MetaManager.getInstance().getCustomTabBrowser();
        if (customTabBrowser != null) {
            customTabBrowser.unbindCustomTabsService();
        }
    }

    /**
     * Check various preconditions.
     *
     * @param context    SaSDK Activity's application context
     * @param activity   SaSDK Activity
     * @param bundle     Request Bundle coming from client application
     * @return true if the arguments are valid else false
     */
    private boolean checkApiCallValidity(Context context, Activity activity, Bundle bundle) {
        if (context == null) {
            SDKLog.e(TAG, "checkApiCallValidity : context is null !!!");
            mCode = 1003;
            return false;
        } else if (activity == null) {
            SDKLog.e(TAG, "checkApiCallValidity : activity is null !!!");
            mCode = 1004;
            return false;
        } else if (bundle == null) {
            SDKLog.e(TAG, "checkApiCallValidity : bundle is null !!!");
            mCode = 1006;
            return false;
        }
        return true;
    }

    private boolean checkCommonApiCallValidity(int type, Bundle bundle) {
        // getString with a "" default plus isEmpty treats a missing key and an empty value the
        // same way.
        String clientId = bundle.getString("client_id", "");
        String partnerUri = bundle.getString("redirect_uri", "");

        // Order fixes the reported code: client_id (1007), then redirect_uri (1008), then
        // code_verifier (1012), then ipt_login_id (1009). For example, a sign-up bundle missing
        // both redirect_uri and code_verifier reports 1008.
        if (TextUtils.isEmpty(clientId)) {
            SDKLog.e(TAG, "checkCommonApiCallValidity : client_id is null or empty !!!");
            mCode = 1007;
            return false;
        }

        if (TextUtils.isEmpty(partnerUri)) {
            SDKLog.e(TAG, "checkCommonApiCallValidity : part_uri is null or empty !!!");
            mCode = 1008;
            return false;
        }

        // sign in, sign up and sign up with partner account need a code verifier
        if ((type == 105 || type == 103
                ||  type == 104)
                && TextUtils.isEmpty(bundle.getString("code_verifier", ""))) {
            SDKLog.e(TAG, "checkCommonApiCallValidity : code_verifier is null or empty !!!");
            mCode = 1012;
            return false;
        }

        // Only type 104 needs ipt_login_id, and it is checked after code_verifier.
        if (type == 104) {
            if (TextUtils.isEmpty(bundle.getString("ipt_login_id", ""))) {
                SDKLog.e(TAG, "checkCommonApiCallValidity : iptLoginId is null or empty !!!");
                mCode = 1009;
                return false;
            }
        }

        return true;
    }

    private boolean checkLinkingApiCallValidity(Context context, int type, Bundle bundle) {
        String partnerClientId = bundle.getString("partner_client_id", "");
        // partner_client_id is required for every linking type (109, 110, 111), and it is checked
        // before the per-type fields.
        if (TextUtils.isEmpty(partnerClientId)) {
            SDKLog.e(TAG, "checkLinkingApiCallValidity"
                    + " : partnerClientId is null or empty!!!");
            mCode = 1015;
            return false;
        }

        switch (type) {
            case 109:
                String clientId = bundle.getString("client_id", "");
                String accessToken = bundle.getString("access_token", "");
                // For 109 the access token is checked before client_id, so a bundle missing both
                // reports 1013, not 1007.
                if (TextUtils.isEmpty(accessToken)) {
                    SDKLog.e(TAG, "checkLinkingApiCallValidity"
                            + " : accessToken is null or empty!!!");
                    mCode = 1013;
                    return false;
                } else if (TextUtils.isEmpty(clientId)) {
                    SDKLog.e(TAG, "checkLinkingApiCallValidity : client_id is null or empty!!!");
                    mCode = 1007;
                    return false;
                }
                break;

            case 110:
                String authCode = bundle.getString("auth_code", "");
                if (TextUtils.isEmpty(authCode)) {
                    SDKLog.e(TAG, "checkLinkingApiCallValidity : authCode is null or empty!!!");
                    mCode = 1014;
                    return false;
                }
                break;
            case 111:

                // Type 111 fails with 1017 when the stand-alone app is absent, even if
                // partner_name is also missing.
                if (!Util.isStandAloneSaAppInstalled(context)) {
                    SDKLog.e(TAG, "checkLinkingApiCallValidity : Stand alone SA app is not "
                            + "installed");
                    mCode = 1017;
                    return false;
                }

                String partnerName = bundle.getString("partner_name", "");
                if (TextUtils.isEmpty(partnerName)) {
                    SDKLog.e(TAG, "checkLinkingApiCallValidity : partnerName is null or empty!!!");
                    mCode = 1016;
                    return false;
                }
                break;
            default:
                break;
        }
        return true;
    }

    private boolean checkServicesListApiCallValidity(Bundle bundle) {
        String clientId = bundle.getString("client_id", "");
        String accessToken = bundle.getString("access_token", "");

        // As with 109, the access token (1013) takes precedence over client_id (1007).
        if (TextUtils.isEmpty(accessToken)) {
            SDKLog.e(TAG, "checkServicesListApiCallValidity"
                    + " : accessToken is null or empty!!!");
            mCode = 1013;
            return false;
        }

        if (TextUtils.isEmpty(clientId)) {
            SDKLog.e(TAG, "checkServicesListApiCallValidity"
                    + " : client_id is null or empty!!!");
            mCode = 1007;
            return false;
        }
        return true;
    }

    /**
     * Send Error Response for not satisfying pre-conditions
     *
     * @param sdkResponseCallback callback of sdk response
     */
    private void sendSdkErrorResponse(ISaSDKResponse sdkResponseCallback) {
        if (sdkResponseCallback != null) {
            final Bundle bundle = new Bundle();
            // The result is the string "false", not a boolean, and the code comes from mCode as
            // set by the failing check.
            bundle.putString("result", "false");
            bundle.putInt("code", mCode);
            sdkResponseCallback.onResponseReceived(bundle);
        } else {
            SDKLog.e(TAG, "sdkResponseCallback is null !!!");
        }
    }

    /**
     * SaSDKManager Instance Holder
     */
    private static class InstanceHolder {

        /**
         * Created once, the first time getInstance touches this holder, through JVM class
         * initialization.
         */
        private static final SaSDKManager INSTANCE = new SaSDKManager();

        /**
         *  InstanceHolderConstructor
         *
         * @throws IllegalAccessException  IllegalAccessException
         */
        private InstanceHolder() throws IllegalAccessException {
            // Throwing here means the holder can never be instantiated, even through reflection
            // that calls the constructor.
            throw new IllegalAccessException(
                    "SaSDKManager InstanceHolder cannot be instantiated");
        }
    }
}
