/*
 * Process-wide singleton that holds the state of one mini program payment. That state is the
 * hosting activity and its application context, and whether results go back through the SDK or to
 * another app's activity. It also keeps that activity's package and class, the app id from
 * manifest meta-data, and a finished flag. init must run before launchMiniProgram or a non-SDK
 * sendResult, because both use the stored context.
 */
package com.samsung.service.pay.channel.wxpay.scene;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.samsung.service.control.ServiceManager;
import com.samsung.utils.Logger;

public class SceneManager {
    private static SceneManager instance;
    private final String TAG = SceneManager.class.getSimpleName();
    private Activity activity;
    private String resultPackage;
    private String resultActivity;
    private boolean sdkCallback;
    private boolean finished = false;
    private Context context;
    private String appId;

    private SceneManager() {
    }

    public static SceneManager getInstance() {
        if (null == instance) {
            synchronized (SceneManager.class) {
                if (null == instance) {
                    instance = new SceneManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns "" when the package lookup fails, and null when the meta-data bundle has no such
     * key.
     */
    private String readAppMetaData(Context context, String key) {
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

    public SceneManager init(Activity activity, boolean isSdkCallback) {
        this.activity = activity;
        // Stored apart from the activity; sendResult uses it to start the result activity and then
        // clears both.
        this.context = activity.getApplicationContext();
        Logger.init(context);
        Logger.info(TAG, "SceneManager init");
        this.sdkCallback = isSdkCallback;
        // Read again on every init, so a reused singleton picks up the current value.
        this.appId = readAppMetaData(activity, "SDK_WX_APPID");
        return instance;
    }

    public SceneManager setResultTarget(String resultPackage, String resultActivity) {
        this.resultActivity = resultActivity;
        this.resultPackage = resultPackage;
        return instance;
    }

    public void sendResult(int resultCode, String resultMsg) {
        Logger.info(TAG, "resultCode:" + resultCode + ",resultMsg:" + resultMsg);
        // In SDK mode the result goes to ServiceManager.handleError and the finished flag is left
        // unchanged.
        if (this.sdkCallback) {
            ServiceManager.getInstance().handleError(resultCode, resultMsg);
            return;
        }
        Intent intent = new Intent();
        // The target is the one stored by setResultTarget; the receiving activity gets
        // "resultCode" and "resultMsg" extras, for example -20000 with a success message.
        ComponentName comp = new ComponentName(resultPackage, resultActivity);
        intent.setComponent(comp);
        intent.putExtra("resultCode", resultCode);
        intent.putExtra("resultMsg", resultMsg);
        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a context that is not
        // an activity. Clearing context and activity makes the intent fire only once: a later call
        // finds context null and only sets finished again.
        if (context != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            context = null;
            if (activity != null) {
                activity.finish();
                activity = null;
            }
        }
        setFinished(true);
    }

    public void launchMiniProgram(String payParams) {
        MiniProgramLauncher.launch(context, payParams);
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public boolean isFinished() {
        return finished;
    }

    public String getAppId() {
        // Re-reads only while the value is null; an empty string from a failed lookup is kept and
        // not retried.
        if (appId == null) {
            appId = readAppMetaData(context, "SDK_WX_APPID");
        }
        return appId;
    }
}
