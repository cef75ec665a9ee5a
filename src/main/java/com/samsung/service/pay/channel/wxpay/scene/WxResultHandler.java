/*
 * Turns the response from a launched mini program into a result code for SceneManager. init reads
 * the app id from this app's manifest meta-data and lets the Open SDK parse the intent, which then
 * calls onReq or onResp. onResp reports -20000, -20001 or -20004 through SceneManager.sendResult
 * and finishes the hosting activity.
 */
package com.samsung.service.pay.channel.wxpay.scene;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.samsung.utils.Logger;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WxResultHandler implements IWXAPIEventHandler {
    private static final String TAG = "WxResultHandler";
    private Activity activity;

    /**
     * Returns "" when the package lookup fails; this is the same lookup SceneManager uses.
     */
    private String getMetaDataFromApp(Context context, String key) {
        String value = "";
        try {
            PackageManager packageManager = context.getPackageManager();                    //获取package manager
            ApplicationInfo info = packageManager.getApplicationInfo(                        //获取 application info
                    context.getPackageName(),
                    PackageManager.GET_META_DATA);
            value = info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(TAG, "获取AppId失败：" + e.getMessage());
        }
        return value;
    }

    public void init(Intent intent, Activity activity) {
        this.activity = activity;
        String wxAppId = getMetaDataFromApp(activity, "SDK_WX_APPID");
        // Without an app id the intent cannot be parsed, so -20004 is reported and the activity
        // closes at once.
        if (TextUtils.isEmpty(wxAppId)) {
            SceneManager.getInstance().sendResult(-20004, "系统繁忙，请稍后再试(wxId)");
            activity.finish();
        } else {
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity, wxAppId, false);
            iwxapi.handleIntent(intent, this);
        }
    }

    /**
     * Incoming requests are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        Logger.info(TAG, "errCode:" + baseResp.errCode + ",errStr:" + baseResp.errStr + ",type:" + baseResp.getType());
        // 19: response to launching a mini program
        if(baseResp.getType() == 19){
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) baseResp;
            String extraData = launchMiniProResp.extMsg;
            Logger.info(TAG, "WXLaunchMiniProgram extraData: " + extraData);
            try {
                // Success requires extMsg to be JSON whose "result" field is exactly "success". An
                // empty extMsg or any other value gives -20001, and text that is not JSON gives
                // -20004 with the parse message.
                if (!TextUtils.isEmpty(extraData) && "success".equals(new JSONObject(extraData).optString("result"))) {
                    SceneManager.getInstance().sendResult(-20000, "支付成功");
                } else {
                    SceneManager.getInstance().sendResult(-20001, "支付失败");
                }
            } catch (JSONException e) {
                SceneManager.getInstance().sendResult(-20004, e.getMessage());
            }finally {
                // Finishing in finally closes the activity whichever result was sent.
                if(activity != null)
                    activity.finish();
            }
        }
    }
}
