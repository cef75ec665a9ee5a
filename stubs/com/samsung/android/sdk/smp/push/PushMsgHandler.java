/*
 * Part of the stand-in for the Samsung Marketing Platform (SMP) push SDK, whose implementation the
 * tree lacks (only its facade Smp, SmpFeature, SmpFcmService and some pieces stand there). SMP is a
 * marketing push service: it is not rebuilt. This stand-in keeps the SDK's local state (GUID, SMP id,
 * opt-in, push type and token) in shared preferences and answers from it; nothing reaches an SMP
 * server, so no marketing message comes from one.
 */
package com.samsung.android.sdk.smp.push;

import android.content.Context;

import com.samsung.android.sdk.smp.SmpConstants;

import java.util.Map;

/**
 * Routes a push message: one that carries a marketing id and marketing contents is a marketing message, any other
 * (among them an SMP notification: its id with user data, which the app's general handler reads) a general one.
 */
public class PushMsgHandler {
    public interface ISmpPushInterface {
        void generalMessageReceivedImpl();

        void marketingMessageReceivedImpl(String marketingId, String marketingContents);

        boolean isMarketingDisplayEnabledImpl(String mid);
    }

    public void handleFcmMessage(Context context, Map<String, String> data, int priority, ISmpPushInterface callback) {
        String marketingId = data == null ? null : data.get(SmpConstants.MARKETING_ID);
        if (marketingId == null || data.get(SmpConstants.MARKETING_CONTENTS) == null) {
            callback.generalMessageReceivedImpl();
        } else if (callback.isMarketingDisplayEnabledImpl(marketingId)) {
            callback.marketingMessageReceivedImpl(marketingId, data.get(SmpConstants.MARKETING_CONTENTS));
        }
    }
}
