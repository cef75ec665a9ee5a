/*
 * Receives callbacks from the WX open SDK and, after a mini-program launch returns, brings a
 * stored app to the front. onCreate and onNewIntent pass each incoming intent to the SDK, which
 * calls back onReq or onResp on this activity. onResp uses the overridden getPackageName to find
 * the launcher activity of the package saved in the "lock" preferences, starts it, and then
 * finishes this activity in every case.
 */
package com.lanvelin.pengtai.wxapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // wxApi is set here, before any intent is handled; onNewIntent relies on it already
        // existing.
        wxApi = WXAPIFactory.createWXAPI(this,"WX_APP_ID_PLACEHOLDER",false);
        wxApi.registerApp("WX_APP_ID_PLACEHOLDER");
        Intent intent = getIntent();
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e("WXEntryActivity","onResp");

        // Any other response type skips straight to finish.
        if(resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM){
            WXLaunchMiniProgram.Resp launchMiniResp = (WXLaunchMiniProgram.Resp) resp;

            // This calls this class's override, so it yields the package saved under
            // "packageName", or "" when none is saved, which skips the relaunch.
            String lockPackageName = getPackageName();
            if (!lockPackageName.equals("")) {
                PackageManager pm = getPackageManager();
                Intent intent1 = new Intent(Intent.ACTION_MAIN);
                intent1.addCategory(Intent.CATEGORY_LAUNCHER);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // Lists every launcher activity on the device; the first one whose package matches
                // the stored name supplies the class to start.
                List<ResolveInfo> resolveInfoS = pm.queryIntentActivities(intent1, PackageManager.GET_ACTIVITIES);

                String className = null;

                for (int i = 0; i < resolveInfoS.size(); i++) {
                    ResolveInfo appInfo = resolveInfoS.get(i);
                    String packageName = appInfo.activityInfo.packageName;
                    if (packageName.equals(lockPackageName)) {
                        className = appInfo.activityInfo.name;
                        break;
                    }
                }
                // With no match, className stays null and nothing is started.
                if (TextUtils.isEmpty(className)) {
                    intent1 = null;
                }else {

                    ComponentName cn = new ComponentName(lockPackageName, className);
                    intent1.setComponent(cn);
                }
                if (intent1 != null) {
                    startActivity(intent1);
                }
            }
        }

        // Finishing after every response, handled or not, keeps this pass-through activity from
        // staying open.
        this.finish();
    }

    @Override
    public String getPackageName(){
        // Replaces the framework method for the whole activity. It returns the "packageName" entry
        // of the private "lock" preferences, or "" when that entry is unset, instead of this app's
        // own package.
        SharedPreferences sp = getSharedPreferences("lock",MODE_PRIVATE);
        String lockPackage = sp.getString("packageName", "");
        return lockPackage;
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests are only logged; nothing else runs and the activity stays open.
        Log.e("WXEntryActivity","onReq");
    }
}
