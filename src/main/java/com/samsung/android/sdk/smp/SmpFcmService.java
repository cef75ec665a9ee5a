/*
 * Base class for the app's Firebase messaging service. Both Firebase callbacks are final. Every
 * incoming message goes to a new PushMsgHandler, which calls back into the subclass through
 * ISmpPushInterface. Token refreshes are stored and uploaded only after passing a country check, a
 * deactivation check and a push-type check, in that order.
 */
package com.samsung.android.sdk.smp;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.samsung.android.sdk.smp.common.preference.PrefManager;
import com.samsung.android.sdk.smp.common.util.BroadcastUtil;
import com.samsung.android.sdk.smp.common.util.DeviceInfoUtil;
import com.samsung.android.sdk.smp.common.util.SmpLog;
import com.samsung.android.sdk.smp.data.DataManager;
import com.samsung.android.sdk.smp.push.PushMsgHandler;

import java.util.Map;

/**
 * Subclasses must supply messageReceived; the other two hooks have defaults.
 */
public abstract class SmpFcmService extends FirebaseMessagingService {
    private final static String TAG = "SmpFcmService";

    /**
     * Does nothing by default; override it to receive the marketing id and contents that
     * PushMsgHandler passes on.
     */
    public void marketingMessageReceived(final String marketingId,
                                         final String marketingContents) {

    }

    /**
     * Receives the original RemoteMessage whenever PushMsgHandler calls
     * generalMessageReceivedImpl.
     */
    public abstract void messageReceived(final RemoteMessage message);

    /**
     * Always returns true unless overridden; PushMsgHandler still queries it through
     * isMarketingDisplayEnabledImpl.
     */
    @Deprecated
    public boolean isMarketingDisplayEnabled(String mid) {
        return true;
    }

    /**
     * Final, so a subclass cannot skip PushMsgHandler; it gets messages only through the three
     * hooks.
     */
    @Override
    public final void onMessageReceived(final RemoteMessage remoteMessage) {
        // handle message
        Map<String, String> data = remoteMessage.getData();
        int priority = remoteMessage.getPriority();
        // A new handler is created for each message, so no handler state carries over between
        // messages.
        PushMsgHandler pushMsgHandler = new PushMsgHandler();
        pushMsgHandler.handleFcmMessage(getApplicationContext(),
                data,
                priority,
                new PushMsgHandler.ISmpPushInterface() {
                    @Override
                    public void generalMessageReceivedImpl() {
                        messageReceived(remoteMessage);
                    }

                    @Override
                    public void marketingMessageReceivedImpl(final String marketingId,
                                                             final String marketingContents) {
                        SmpFcmService.this.marketingMessageReceived(marketingId, marketingContents);
                    }

                    @Override
                    public boolean isMarketingDisplayEnabledImpl(final String mid) {
                        return SmpFcmService.this.isMarketingDisplayEnabled(mid);
                    }
                });
    }

    /**
     * Final so every refresh passes through the same checks; any failed check returns before the
     * token is stored or broadcast.
     */
    @Override
    public final void onNewToken(String token) {
        if (DeviceInfoUtil.isSupportCountryCode() == false) {
            SmpLog.he(TAG, "The current country code is not supported on this sdk. " +
                    "should check the sdk that you are importing.");

            return;
        }

        Context context = getApplicationContext();
        PrefManager prefManager = PrefManager.getInstance(context);

        if (prefManager.isSmpDeactivated() == true) {
            SmpLog.hi(TAG, "token refreshed. smp is deactivated. do nothing");
            return;
        }

        // check push type
        String pushType = prefManager.getPushType();

        // When the push type is, say, "spp" or not set yet, the FCM token is logged and dropped
        // rather than stored.
        if (SmpConstants.PUSH_TYPE_FCM.equals(pushType) == false) {
            SmpLog.hi(TAG, "token refreshed but push type is " + pushType + ". skip this");
            SmpLog.i(TAG, "new token : " + token);
            return;
        }

        SmpLog.hi(TAG, "token refreshed");

        // save the deviceToken to the store
        prefManager.setPushToken(token);

        // upload the device to server
        if (DataManager.isInitialUploadDone(context) == true) {
            // The failure count is reset before the upload is triggered, and only when the initial
            // upload has already finished; before that, the token is just saved.
            prefManager.setUploadFailCount(0);
            DataManager.triggerUploadClientsNow(context, false);
        }

        // Reached only on the fcm path, after the token has been saved, and the push type sent is
        // always PUSH_TYPE_FCM.
        BroadcastUtil.broadcastTokenChanged(context, SmpConstants.PUSH_TYPE_FCM, token);
    }
}
