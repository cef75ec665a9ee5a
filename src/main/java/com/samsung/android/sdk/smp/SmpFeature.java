/*
 * Static initialization and FCM topic operations shared with Smp through inheritance. Both init
 * overloads validate their arguments and then call SmpInterfaceImpl.init with the application
 * context. The topic methods need no context and return the Firebase Task produced by
 * FcmInterface, so callers can watch for completion.
 */
package com.samsung.android.sdk.smp;

import android.content.Context;

import androidx.core.util.Pair;

import com.google.android.gms.tasks.Task;
import com.samsung.android.sdk.smp.common.util.ApiValidationCheckUtil;
import com.samsung.android.sdk.smp.interfaceimpl.SmpInterfaceImpl;
import com.samsung.android.sdk.smp.push.FcmInterface;

public class SmpFeature {

    /**
     * Supplies a freshly built SmpInitOptions, so calling this is the same as the four-argument
     * overload with default options.
     */
    public static void init(final Context context,
                            String smpPK,
                            SmpConstants.PushModeForHkAndMo pushMode) {

        // API validation check
        ApiValidationCheckUtil.checkSmpApiValidity(
                new Pair<>("context", context),
                new Pair<>("appId", smpPK),
                new Pair<>("pushMode", pushMode)
        );

        // call methods
        SmpInterfaceImpl.init(context.getApplicationContext(),
                smpPK, pushMode, new SmpInitOptions());
    }

    /**
     * smpPK is validated under the label "appId", and smpInitOptions is checked along with the
     * other arguments.
     */
    public static void init(final Context context,
                            String smpPK,
                            SmpConstants.PushModeForHkAndMo pushMode,
                            SmpInitOptions smpInitOptions) {

        // API validation check
        ApiValidationCheckUtil.checkSmpApiValidity(
                new Pair<>("context", context),
                new Pair<>("appId", smpPK),
                new Pair<>("pushMode", pushMode),
                new Pair<>("smpInitOptions", smpInitOptions)
        );

        // call methods
        SmpInterfaceImpl.init(context.getApplicationContext(),
                smpPK, pushMode, smpInitOptions);
    }

    /**
     * Only the topic is validated; the returned Task completes asynchronously and is handed back
     * as FcmInterface produced it.
     */
    public static Task subscribeToFcmTopic(final String topic) {
        // API validation check
        ApiValidationCheckUtil.checkSmpApiValidity(new Pair<>("topic", topic));

        return FcmInterface.subscribeToFcmTopic(topic);
    }

    /**
     * Mirrors subscribeToFcmTopic, with the same validation and the same Task pass-through.
     */
    public static Task unsubscribeToFcmTopic(final String topic) {
        // API validation check
        ApiValidationCheckUtil.checkSmpApiValidity(new Pair<>("topic", topic));

        return FcmInterface.unsubscribeToFcmTopic(topic);
    }
}
