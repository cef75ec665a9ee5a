/*
 * Receives WeChat SDK callbacks and, when a mini-program launch response arrives, brings the
 * launcher activity of a stored package back to the front. The appId and the target package are
 * read from the "lock" shared preferences, which YopPayActivity fills before it sends the launch
 * request; if that has not happened, both reads return empty strings. onCreate and onNewIntent
 * hand each incoming intent to the IWXAPI, which calls back onReq or onResp. onResp finishes this
 * activity on every path.
 */
package com.lanvelin.pengtai;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class ResultActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI wxApi;

    /**
     * Reads the WeChat app id saved under "appId"; returns an empty string when nothing has been
     * stored yet.
     */
    public final String getAppId() {
        String appid = getSharedPreferences("lock", 0).getString("appId", "");
        Log.i("PENGTAI_SDK", "appid=" + appid);
        return appid;
    }

    // Returns the package name stored by YopPayActivity, not this app's own.
    @Override
    public final String getPackageName() {
        return getSharedPreferences("lock", 0).getString("packageName", "");
    }

    @Override // android.app.Activity
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("PENGTAI_SDK", "onCreate");
        // The API object is kept in wxApi because onNewIntent reuses it, so onNewIntent depends on
        // onCreate having run first.
        IWXAPI api = WXAPIFactory.createWXAPI(this, getAppId(), false);
        this.wxApi = api;
        api.registerApp(getAppId());
        Intent intent = getIntent();
        setIntent(intent);
        // handleIntent parses the WeChat payload and dispatches it to onReq or onResp on this
        // activity.
        this.wxApi.handleIntent(intent, this);
    }

    @Override // android.app.Activity
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        this.wxApi.handleIntent(intent, this);
        Log.e("PENGTAI_SDK", "ResultActivity onNewIntent");
    }

    @Override // com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
    public final void onReq(BaseReq baseReq) {
        Log.e("PENGTAI_SDK", "ResultActivity onReq");
    }

    @Override // com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
    public final void onResp(BaseResp resp) {
        Log.i("PENGTAI_SDK", "ResultActivity onResp");
        // Only responses of type 19 are acted on, and they are cast to the mini-program launch
        // response; any other type goes straight to finish.
        if (resp.getType() == 19) {
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
            Log.i("PENGTAI_SDK", "extraData=" + launchMiniProResp.extMsg);
            String packageName = getPackageName();
            // An empty stored package name skips the relaunch entirely and the activity only
            // finishes.
            if (!packageName.equals("")) {
                Log.i("PENGTAI_SDK", "ResultActivity Return to the cashier");
                PackageManager pm = getPackageManager();
                Intent launcher = new Intent("android.intent.action.MAIN");
                launcher.addCategory("android.intent.category.LAUNCHER");
                launcher.setFlags(270532608);
                // Scans the returned launcher activities for the first one whose package equals
                // the stored name; activityName stays null when none matches.
                List<ResolveInfo> apps = pm.queryIntentActivities(launcher, 1);
                String activityName = null;
                int i = 0;
                while (true) {
                    if (i >= apps.size()) {
                        break;
                    }
                    ResolveInfo app = apps.get(i);
                    if (!app.activityInfo.packageName.equals(packageName)) {
                        i++;
                    } else {
                        activityName = app.activityInfo.name;
                        break;
                    }
                }
                boolean sucess = false;
                // The launcher intent is started only when a match was found, and it is then
                // pinned to that exact component.
                if (!TextUtils.isEmpty(activityName)) {
                    launcher.setComponent(new ComponentName(packageName, activityName));
                    sucess = true;
                }
                if (sucess) {
                    startActivity(launcher);
                }
            }
        }
        // Reached for every response, including ignored types, so this activity never stays open
        // after a callback.
        finish();
    }
}
