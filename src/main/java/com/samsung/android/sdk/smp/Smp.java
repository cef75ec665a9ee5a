/*
 * Public static entry point of the SDK. Every method first checks its arguments with
 * ApiValidationCheckUtil.checkSmpApiValidity and only then calls the matching SmpInterfaceImpl
 * method, so a rejected argument stops the call before any work starts. Context arguments are
 * always passed on as context.getApplicationContext(), so the implementation never receives the
 * Activity or Service that made the call. Most queries come in two forms: one returns the value
 * directly, and the other delivers it through an SmpCallback.Success. Operations that take a
 * timeout fall back to 60 when the caller leaves it out.
 */
package com.samsung.android.sdk.smp;

import android.content.Context;

import androidx.core.util.Pair;

import com.samsung.android.sdk.smp.common.util.ApiValidationCheckUtil;
import com.samsung.android.sdk.smp.common.util.DeviceInfoUtil;
import com.samsung.android.sdk.smp.interfaceimpl.SmpInterfaceImpl;

/**
 * Extends SmpFeature, so the static init and FCM topic methods declared there can also be called
 * as Smp.init(...) and so on.
 */
public class Smp extends SmpFeature {
    /**
     * The result arrives through the callback instead of a return value; only the context is
     * validated, never the callback.
     */
    public static void getGuid(final Context context, SmpCallback.Success<String> callback) {
        // API validation check
        ApiValidationCheckUtil.checkSmpApiValidity(new Pair<>("context", context));

        // call method
        SmpInterfaceImpl.getGuid(context.getApplicationContext(), callback);
    }

    /**
     * Blocking form: returns whatever SmpInterfaceImpl.getGuid yields for the application context.
     */
    public static String getGuid(final Context context) {
        // API validation check
        ApiValidationCheckUtil.checkSmpApiValidity(new Pair<>("context", context));

        // call method
        return SmpInterfaceImpl.getGuid(context.getApplicationContext());
    }

    /**
     * Only the context is checked, so a null or empty guid reaches SmpInterfaceImpl.setGuid
     * unchanged.
     */
    public static void setGuid(final Context context, String guid, SmpCallback.Success<Void> callback) {
        // API validation check
        ApiValidationCheckUtil.checkSmpApiValidity(new Pair<>("context", context));

        // call method
        SmpInterfaceImpl.setGuid(context.getApplicationContext(), guid, callback);
    }

    /**
     * Same as the callback form, except the caller is not told when the guid has been stored.
     */
    public static void setGuid(final Context context, String guid) {
        // API validation check
        ApiValidationCheckUtil.checkSmpApiValidity(new Pair<>("context", context));

        // call method
        SmpInterfaceImpl.setGuid(context.getApplicationContext(), guid);
    }

    /**
     * Delegates to the two-argument overload with a timeout of 60, which SmpInterfaceImpl.getOptIn
     * then interprets.
     */
    public static SmpResult getOptIn(final Context context) {
        return getOptIn(context, 60);
    }

    /**
     * The timeout is passed on without a range check, so zero or negative values reach the
     * implementation as they are.
     */
    public static SmpResult getOptIn(final Context context, int timeout) {
        // API validation check
        ApiValidationCheckUtil.checkSmpApiValidity(new Pair<>("context", context));

        // call method
        return SmpInterfaceImpl.getOptIn(context.getApplicationContext(), timeout);
    }

    /**
     * Same as the four-argument overload with the timeout fixed at 60; opt and doiTime are
     * forwarded untouched.
     */
    public static SmpResult setOptIn(final Context context, boolean opt, long doiTime) {
        return setOptIn(context, opt, doiTime, 60);
    }

    /**
     * Neither opt nor doiTime is validated here; only the context takes part in the validity
     * check.
     */
    public static SmpResult setOptIn(final Context context, boolean opt, long doiTime, int timeout) {
        // API validation check
        ApiValidationCheckUtil.checkSmpApiValidity(new Pair<>("context", context));

        // call method
        return SmpInterfaceImpl.setOptIn(context.getApplicationContext(), opt, doiTime, timeout);
    }

    /**
     * Blocking lookup; it forwards to SmpInterfaceImpl.getSmpID, while the callback form calls
     * getSmpId.
     */
    public static String getSmpId(final Context context) {
        // API validation check
        ApiValidationCheckUtil.checkSmpApiValidity(new Pair<>("context", context));

        // call method
        return SmpInterfaceImpl.getSmpID(context.getApplicationContext());
    }

    /**
     * Callback form of getSmpId; the value is handed to callback rather than returned.
     */
    public static void getSmpId(final Context context, SmpCallback.Success<String> callback) {
        // API validation check
        ApiValidationCheckUtil.checkSmpApiValidity(new Pair<>("context", context));

        // call method
        SmpInterfaceImpl.getSmpId(context.getApplicationContext(), callback);
    }

    /**
     * Blocking form; returns the token held by SmpInterfaceImpl, which SmpFcmService.onNewToken
     * updates when the push type is fcm.
     */
    public static String getPushToken(final Context context) {
        // API validation check
        ApiValidationCheckUtil.checkSmpApiValidity(new Pair<>("context", context));

        // call method
        return SmpInterfaceImpl.getPushToken(context.getApplicationContext());
    }

    public static void getPushToken(final Context context, SmpCallback.Success<String> callback) {
        // API validation check
        ApiValidationCheckUtil.checkSmpApiValidity(new Pair<>("context", context));

        // call method
        SmpInterfaceImpl.getPushToken(context.getApplicationContext(), callback);
    }

    /**
     * Callback form; the value is expected to match SmpConstants.PUSH_TYPE_SPP or PUSH_TYPE_FCM.
     */
    public static void getPushType(final Context context, SmpCallback.Success<String> callback) {
        // API validation check
        ApiValidationCheckUtil.checkSmpApiValidity(new Pair<>("context", context));

        // call method
        SmpInterfaceImpl.getPushType(context.getApplicationContext(), callback);
    }

    public static String getPushType(final Context context) {
        // API validation check
        ApiValidationCheckUtil.checkSmpApiValidity(new Pair<>("context", context));

        // call method
        return SmpInterfaceImpl.getPushType(context.getApplicationContext());
    }

    /**
     * Calls SmpInterfaceImpl.clearData directly with 60 instead of going through the overload
     * below; both paths run the same validation.
     */
    public static SmpResult clearData(final Context context) {
        // API validation check
        ApiValidationCheckUtil.checkSmpApiValidity(new Pair<>("context", context));

        // call method
        return SmpInterfaceImpl.clearData(context.getApplicationContext(), 60);
    }

    public static SmpResult clearData(final Context context, int timeout) {
        // API validation check
        ApiValidationCheckUtil.checkSmpApiValidity(new Pair<>("context", context));

        // call method
        return SmpInterfaceImpl.clearData(context.getApplicationContext(), timeout);
    }

    /**
     * The listener is validated under the label "SmpInitResultListener", and that label appears in
     * any validation error.
     */
    public static void setSmpInitResultListener(SmpListeners.SmpInitResultListener listener) {
        // API validation check
        ApiValidationCheckUtil.checkSmpApiValidity(new Pair<>("SmpInitResultListener", listener));

        SmpInterfaceImpl.setSmpInitResultListener(listener);
    }

    public static void setSmpPushResultListener(SmpListeners.SmpPushResultListener listener) {
        // API validation check
        ApiValidationCheckUtil.checkSmpApiValidity(new Pair<>("SmpPushResultListener", listener));

        SmpInterfaceImpl.setSmpPushResultListener(listener);
    }

    /**
     * Called with no pairs, so only the argument-independent checks in checkSmpApiValidity apply.
     */
    public static void removeSmpInitResultListener() {
        // API validation check
        ApiValidationCheckUtil.checkSmpApiValidity();

        SmpInterfaceImpl.removeSmpInitResultListener();
    }

    public static void removeSmpPushResultListener() {
        // API validation check
        ApiValidationCheckUtil.checkSmpApiValidity();

        SmpInterfaceImpl.removeSmpPushResultListener();
    }

    /**
     * Forwards the app-updated notice using the application context; nothing else is done at this
     * level.
     */
    public static void appUpdated(final Context context) {
        // API validation check
        ApiValidationCheckUtil.checkSmpApiValidity(new Pair<>("context", context));

        // call method
        SmpInterfaceImpl.appUpdated(context.getApplicationContext());
    }

    /**
     * Same pattern as appUpdated, but for the boot-completed notice.
     */
    public static void bootCompleted(final Context context) {
        // API validation check
        ApiValidationCheckUtil.checkSmpApiValidity(new Pair<>("context", context));

        // call method
        SmpInterfaceImpl.bootCompleted(context.getApplicationContext());
    }

    /**
     * All three arguments are checked, and marketingId is labeled "mid", the same key as
     * SmpConstants.MARKETING_ID.
     */
    public static void feedback(final Context context, String marketingId, String event) {
        // API validation check
        ApiValidationCheckUtil.checkSmpApiValidity(
                new Pair<>("context", context),
                new Pair<>("mid", marketingId),
                new Pair<>("event", event)
        );

        // call method
        SmpInterfaceImpl.feedback(context.getApplicationContext(), marketingId, event);
    }

    /**
     * The only method here that bypasses SmpInterfaceImpl; the version string comes from
     * DeviceInfoUtil.
     */
    public static String getSDKVersionName(final Context context) {
        // API validation check
        ApiValidationCheckUtil.checkSmpApiValidity(new Pair<>("context", context));

        // call method
        return DeviceInfoUtil.getSmpSdkVersion(context.getApplicationContext());
    }
}
