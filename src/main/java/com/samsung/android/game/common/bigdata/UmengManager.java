/*
 * Wraps the Umeng analytics SDK behind a consent-gated singleton. getInstance hands out the shared
 * instance only while the user's Umeng statistics consent is stored. init configures the SDK with
 * the app key and service name. The send methods forward events to MobclickAgent using the context
 * kept from the first successful getInstance call.
 */
package com.samsung.android.game.common.bigdata;

import android.content.Context;

import com.samsung.android.game.common.data.Define;
import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.common.utility.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

public class UmengManager {
    public static final String UMENG_SERVICE_NAME = "cn";
    public static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    private static final String TAG = UmengManager.class.getSimpleName();
    private static UmengManager mInstance;
    private Context mContext;

    private UmengManager(Context context) {
        mContext = context;
    }


    /**
     * Consent is rechecked on every call, so this returns null whenever consent is absent, even
     * after an instance exists. Callers must check for null. Only the context from the first
     * non-refused call is kept.
     */
    public static synchronized UmengManager getInstance(Context context) {
        if (!SettingData.isUmengStatisticsAgreed(context)) {
            LogUtil.i(TAG + " UM is disabled");
            return null;
        }
        if (mInstance == null) {
            mInstance = new UmengManager(context);
        }
        return mInstance;
    }

    public void init() {
        // Debug builds turn on the SDK's own logging before init.
        if (Define.isDebug) {
            UMConfigure.setLogEnabled(true);
        }
        UMConfigure.init(mContext, UMENG_APP_KEY, UMENG_SERVICE_NAME, UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    public void sendEvent(String eventId) {
        MobclickAgent.onEvent(mContext, eventId);
    }

    public void sendEvent(String eventId, String label) {
        MobclickAgent.onEvent(mContext, eventId, label);
    }

    public void sendEvent(String eventId, Map<String, String> map) {
        MobclickAgent.onEvent(mContext, eventId, map);
    }

    public void sendEventObject(String eventId, Map<String, Object> map) {
        MobclickAgent.onEventObject(mContext, eventId, map);
    }

    public void sendEventValue(String eventId, Map<String,String> map,int duration) {
        // duration is passed through unchanged as onEventValue's int argument.
        MobclickAgent.onEventValue(mContext, eventId, map,duration);
    }


}
