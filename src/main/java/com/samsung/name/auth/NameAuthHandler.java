/*
 * Runs the real-name authentication guide. startNameAuth stores the activity, the guide JSON, the
 * needs value and the callback, then parseAuthData reads Type, OPT, Token, Title and Desc. Types 1
 * to 4 show a non-cancelable dialog whose confirm button starts NameAuthActivity with those
 * values. Any other type, or a parse failure, reports onAuthException. The callback sits in a
 * static field shared by all instances and is cleared after each reported outcome.
 */
package com.samsung.name.auth;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.samsung.interfaces.NameAuthInterface;
import com.samsung.interfaces.activity.ActivityManager;
import com.samsung.interfaces.callback.INameAuthCallback;
import com.samsung.ui.resource.ResourceUtil2;
import com.samsung.ui.widget.IpayCommonDialog;
import com.samsung.utils.Analytics;
import com.samsung.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名认证接口实现类
 */
public class NameAuthHandler implements NameAuthInterface {
    private Activity activity;
    /**
     * Only two values change behaviour: 1 adds the later button and an analytics event, and 2 is
     * sent to NameAuthActivity as the force flag.
     */
    private int authOption = 0;              //1可选 2强制
    private int authType = 0;
    private int authNeeds;
    private String guideToken = "";         //引导token
    private String dialogTitle = "";         //引导弹框标题
    private String dialogMessage = "";       //引导弹框内容
    private String authJson;                 //实名认证引导数据

    public final static String TAG = NameAuthHandler.class.getSimpleName();
    public final static int NAME_AUTH_TYPE_1 = 1;
    public final static int NAME_AUTH_TYPE_2 = 2;
    public final static int NAME_AUTH_TYPE_3 = 3;
    public final static int NAME_AUTH_TYPE_4 = 4;

    /**
     * Because the field is static, a second startNameAuth replaces the callback of any guide still
     * on screen.
     */
    public static INameAuthCallback mNameAuthCallBack;

    /**
     * 解析实名认证引导接口数据
     */
    private void parseAuthData(){
        Logger.info(TAG, "进行实名认证逻辑");
        try {
            JSONObject json = new JSONObject(authJson);

            // A key missing from the JSON leaves the field's previous value, so a reused handler
            // keeps the last Type, OPT, Token, Title or Desc.
            if (json.has("Type")){
                authType = json.getInt("Type");
            }

            if (json.has("OPT")) {
                authOption = json.getInt("OPT");
            }

            if (json.has("Token")){
                guideToken = json.getString("Token");
            }

            if (json.has("Title")){
                dialogTitle = json.getString("Title");
            }

            if (json.has("Desc")){
                dialogMessage = json.getString("Desc");
            }

        }catch (JSONException e){
            // Text that is not a JSON object is reported through the callback, which is then
            // cleared along with the activity; no dialog is shown.
            e.printStackTrace();
            mNameAuthCallBack.onAuthException("实名认证引导数据解析异常：" + e.getMessage());
            mNameAuthCallBack = null;
            activity = null;
            return;
        }

        // Example: {"Type":3,"OPT":1} shows the dialog with a later button, while a Type of 5, or
        // an absent Type that keeps the default 0, ends in the unsupported-type exception.
        switch (authType) {
            case NAME_AUTH_TYPE_1:
            case NAME_AUTH_TYPE_2:
            case NAME_AUTH_TYPE_3:
            case NAME_AUTH_TYPE_4:
                showAuthDialog();
                break;
            default:
                Logger.info(TAG, "authType : " + authType + ",不支持的实名认证方式");
                mNameAuthCallBack.onAuthException("不支持的实名认证方式");
                mNameAuthCallBack = null;
                activity = null;
                break;
        }
    }

    /**
     * 展示引导窗口
     */
    private void showAuthDialog(){
        Logger.info(TAG, "进行 实名认证弹窗");
        // The builder uses the activity stored by startNameAuth; after show, the dialog is
        // registered with ActivityManager.
        IpayCommonDialog.Builder builder = new IpayCommonDialog.Builder(activity);
        builder.setTitle(dialogTitle)
                .setCancelable(false)
                .setMessage(dialogMessage)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {
                        // The confirm analytics event is sent only for optional guides.
                        if (authOption == 1){
                            Analytics.sendEvent("Identity_option_conform");
                        }

                        try {
                            Intent i = new Intent(activity, NameAuthActivity.class);
                            i.putExtra("SAMSUNG_NAME_AUTH_TYPE", authType);
                            // The force flag is true only when OPT is 2; authNeeds and the token
                            // are passed on unchanged.
                            i.putExtra("SAMSUNG_NAME_ISFORCE_TYPE", authOption == 2);
                            i.putExtra("SAMSUNG_NAME_AUTH_NEEDLS", authNeeds);
                            i.putExtra("SAMSUNG_NAME_AUTH_GUIDE_TOKEN", guideToken);
                            activity.startActivity(i);
                            // After a successful launch the activity reference is dropped, but the
                            // static callback is not cleared on this path.
                            activity = null;
                        }catch (Exception e){
                            // If the launch throws, the failure is only logged and the dialog
                            // still closes, with no callback.
                            Logger.info(TAG, "调起NameAuthActivity发生异常：" + e.getMessage());
                        }
                        dialog.dismiss();
                        dialog.cancel();
                    }
                });
        // The later button exists only when OPT is 1, so any other guide offers only the confirm
        // button and, being non-cancelable, cannot be closed any other way.
        if (authOption == 1) {
            builder.setNegativeButton("稍后 ", ResourceUtil2.getColor(activity,"ipay_color_value_7"),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int whichButton) {
                            Logger.info(TAG, "稍后进行实名认证");
                            Analytics.sendEvent("Identity_option_cancel");
                            mNameAuthCallBack.onAuthLater();
                            mNameAuthCallBack = null;
                            dialog.dismiss();
                            dialog.cancel();
                            activity = null;
                        }
                    });
        }

        IpayCommonDialog dialog = builder.show();
        ActivityManager.getInstance().addDialog(dialog);
    }

    @Override
    public void startNameAuth(Activity activity, String json, int authNeeds, INameAuthCallback callback) {
        // Each call overwrites the stored state and the shared static callback, then parses and
        // shows the dialog right away.
        this.activity = activity;
        this.authJson = json;
        this.authNeeds = authNeeds;
        mNameAuthCallBack = callback;

        parseAuthData();
    }
}
