/*
 * Opens a WeChat mini-program from a deep link. The link's "data" query parameter holds JSON whose
 * "jsappid" and "jspath" become the target mini-program and its page. The app id used to create
 * the API comes from the manifest meta-data key SDK_WX_APPID. Nothing is written to shared
 * preferences here.
 */
package com.lanvelin.pengtai;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.samsung.android.game.gamehome.R;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class WxPayActivity extends Activity {
    /**
     * Returns the SDK_WX_APPID meta-data value, or the empty string when the package lookup throws
     * NameNotFoundException.
     */
    public final String getAppId() {
        String str = "";
        try {
            Bundle metaData = getPackageManager().getApplicationInfo(getPackageName(), 128).metaData;
            str = metaData.getString("SDK_WX_APPID");
            return str;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Log.d("PENGTAI_SDK", e.getMessage());
            return str;
        }
    }

    @Override // android.app.Activity
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        Intent intent = getIntent();
        Uri uri = intent.getData();
        String data = uri.getQueryParameter("data");
        Log.i("PENGTAI_SDK", "request data \uff1a" + data);
        try {
            // Missing or malformed JSON, or an absent jsappid or jspath key, throws here; the
            // catch below logs it and no request is sent.
            JSONObject obj = new JSONObject(data);
            String appid = getAppId();
            IWXAPI api = WXAPIFactory.createWXAPI(this, appid);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = obj.getString("jsappid");
            req.path = obj.getString("jspath");
            req.miniprogramType = 0;
            // The request is fire-and-forget; no result is read back in this activity.
            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // finally closes the activity whether the request was sent or parsing failed.
            finish();
        }
    }
}
