/*
 * Starts a WeChat mini-program payment from a deep link and saves what ResultActivity needs later.
 * It reads prePayTn, miniProgramOrgId and packageName from the link's query parameters. It stores
 * packageName and the manifest's SDK_WX_APPID under the "lock" preferences. It then sends a launch
 * request with orgId as the mini-program and prePayTn as its path.
 */
package com.lanvelin.pengtai;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.samsung.android.game.gamehome.R;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class YopPayActivity extends Activity {
    @Override // android.app.Activity
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yop_pay);
        Intent intent = getIntent();
        Uri uri = intent.getData();
        String prePayTn = uri.getQueryParameter("prePayTn");
        String orgId = uri.getQueryParameter("miniProgramOrgId");
        String packageName = uri.getQueryParameter("packageName");
        Log.i("PENGTAI_SDK", "prePayTn=" + prePayTn);
        Log.i("PENGTAI_SDK", "miniProgramOrgId=" + orgId);
        Log.i("PENGTAI_SDK", "packageName=" + packageName);
        // commit writes synchronously, so packageName is persisted before the mini-program is
        // launched and ResultActivity can read it when the callback arrives.
        SharedPreferences preferences2 = getSharedPreferences("lock", 0);
        SharedPreferences.Editor editor = preferences2.edit();
        editor.putString("packageName", packageName);
        editor.commit();
        String appid = "";
        try {
            // If the package lookup fails, appid stays empty and that empty value is still saved
            // and used below.
            Bundle metaData = getPackageManager().getApplicationInfo(getPackageName(), 128).metaData;
            appid = metaData.getString("SDK_WX_APPID");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Log.d("PENGTAI_SDK", e.getMessage());
        }
        Log.i("PENGTAI_SDK", "appid=" + appid);
        SharedPreferences preferences = getSharedPreferences("lock", 0);
        SharedPreferences.Editor editor2 = preferences.edit();
        // Saved so that ResultActivity registers with the same app id that sent this request.
        editor2.putString("appId", appid);
        editor2.commit();
        IWXAPI api = WXAPIFactory.createWXAPI(this, appid);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = orgId;
        req.path = prePayTn;
        req.miniprogramType = 0;
        api.sendReq(req);
        // Closes right after sending; no payment result is awaited in this activity.
        finish();
    }
}
