/*
 * Opens a release-type mini program through the Open SDK, using the app id held by SceneManager.
 * Problems found before the request is sent are reported through SceneManager.sendResult. A
 * successful send is only logged; the final result arrives later through WxResultHandler.
 */
package com.samsung.service.pay.channel.wxpay.scene;

import android.content.Context;

import com.samsung.utils.Logger;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class MiniProgramLauncher {
    private static final String TAG = "b";

    public static void launch(Context context, String payParams) {
        String appId = SceneManager.getInstance().getAppId();
        // 检查版本是否可用
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        // Reports -20003 when getWXAppSupportAPI returns a level below the threshold in
        // isMiniProgramSupported.
        if (!isMiniProgramSupported(api)) {
            SceneManager.getInstance().sendResult(-20003, "微信版本不支持小程序");
            return;
        }
        try {
            // payParams must be JSON with string fields "jsappid", which becomes the request's
            // userName, and "jspath", the page path; a missing field or bad JSON is reported as
            // -20004 with the exception message.
            JSONObject params = new JSONObject(payParams);
            String jspath = params.getString("jspath");
            String appId1 = params.getString("jsappid");

            Logger.info(TAG, "appid:" + appId1 + ",path:" + jspath);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = appId1;
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            req.path = jspath;
            // A false return from sendReq is also reported as -20004.
            boolean isSendReqSuccess = api.sendReq(req);
            if (isSendReqSuccess) {
                Logger.info(TAG, "sendReq success");
            } else {
                SceneManager.getInstance().sendResult(-20004, "WxSendReq failure");
            }
        } catch (JSONException e) {
            SceneManager.getInstance().sendResult(-20004, e.getMessage());
        }
    }

    /**
     * 检查版本是否可用
     */
    private static boolean isMiniProgramSupported(IWXAPI api) {
        return api.getWXAppSupportAPI() >= 620823808;
    }
}
