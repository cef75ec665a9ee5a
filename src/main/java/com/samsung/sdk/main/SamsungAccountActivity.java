/*
 * Runs a login flow against an external account app and reports the outcome through the
 * ILoginResultCallback held by SdkMainAccount. onCreate reads the LoginBean and starts sign-in,
 * and onActivityResult chains the steps by request code: 100000 for sign-in, 9999 for the
 * third-party agreement and 1 for the access token. With a token, a non-direct login returns it to
 * the caller at once as JSON. A direct login calls samLogin on the server, then runs the
 * privacy-protocol step and a real-name guide before reporting success. Results go out through
 * notifyLoginSuccess, notifyLoginFailure or notifyLoginCanceled, which clear the callback so later
 * calls no longer reach the caller.
 */
package com.samsung.sdk.main;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.samsung.AppContextHolder;
import com.samsung.request.RequestCallback;
import com.samsung.interfaces.activity.ActivityManager;
import com.samsung.interfaces.activity.BaseActivity;
import com.samsung.interfaces.authentactor.LoginBean;
import com.samsung.interfaces.bean.cashier.CashierPricing;
import com.samsung.interfaces.callback.ILoginResultCallback;
import com.samsung.interfaces.callback.INameAuthCallback;
import com.samsung.interfaces.callback.IUserProtocolDialogCallback;
import com.samsung.interfaces.network.protocol.response.ProtocolResponse;
import com.samsung.interfaces.network.protocol.response.SamLoginResp;
import com.samsung.interfaces.network.protocol.schemas.GuideSchema;
import com.samsung.interfaces.network.protocol.schemas.RNAStatusSchema;
import com.samsung.interfaces.network.protocol.schemas.UserSchema;
import com.samsung.ui.resource.ResourceUtil2;
import com.samsung.ui.widget.IPayLoadingDialog;
import com.samsung.ui.widget.IpayCommonDialog;
import com.samsung.utils.AppConfig;
import com.samsung.utils.DeviceUtils;
import com.samsung.utils.Logger;
import com.samsung.utils.PermissionUtil2;
import com.samsung.utils.ToastUtil2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be started with a LoginBean under LOGIN_BEAN; without one the flow fails at once with code
 * 100010.
 */
public class SamsungAccountActivity extends BaseActivity {

    /**
     * 版本号150200以下为旧接口，即需要从广播中获取accesstoken
     * 版本号大于等于150200 交易使用新接口交互
     */
    public static final int SUPPORT_NEW_INTERFACE_OF_SAMSUNGACCOUNT_VERSION = 150200;

    /**
     * 请求的AppId
     */
    public static final String APPID = "APPID";

    /**
     * 登录参数
     */
    public static final String LOGIN_BEAN = "LOGIN_BEAN";

    /**
     * 登录回调
     */
    private ILoginResultCallback loginCallback;

    /**
     * Taken from the LoginBean and sent as client_id in every intent to the account app, and as
     * cid in the login JSON.
     */
    private String clientId;

    /**
     * Registered once in onStart and unregistered in onDestroy; it listens for the token broadcast
     * used on the older-version path.
     */
    private GetSamsungTokenReceiver tokenReceiver;

    /**
     * 三星账户返回的accessToken
     */
    private static String accessToken;
    /**
     * When true, a received token is exchanged through samLogin; when false, it is handed straight
     * back to the caller as JSON.
     */
    private boolean directLogin = false;
    /**
     * Read only when the guide has no data: the values 1 and 3 still count as success, and any
     * other value fails.
     */
    private int oauthType;
    /**
     * Signature from the LoginBean, forwarded to samLogin; it stays empty when no bean is read.
     */
    private String sign = "";
    private IPayLoadingDialog loadingDialog;
    private LoginBean loginBean;
    private IpayCommonDialog commonDialog = null;

    @Override
    protected boolean isOreoOrAbove() {
        // Reports true on API level 26 and above.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance whose saved state carries isCreated true closes without starting a
        // flow or notifying the caller.
        if (savedInstanceState != null && savedInstanceState.getBoolean("isCreated")) {
            Logger.d("", "SamsungAccountActivity" + "=======内存异常==========");
            finish();
            return;
        }
        ActivityManager.getInstance().addActivity(this);
        Intent i = getIntent();
        loginBean = (LoginBean) i.getSerializableExtra(LOGIN_BEAN);
        // The callback is read from the SdkMainAccount singleton, not from the intent, so it must
        // be set there before this activity starts.
        loginCallback = SdkMainAccount.getInstance().loginCallback;
        if (loginBean != null) {
            clientId = loginBean.getClient_ID();
            Logger.e("SamsungAccountActivity", "clientId=" + clientId);
            sign = loginBean.getSign();
            directLogin = loginBean.isDirect();
            oauthType = loginBean.getOAuthType();
            Logger.d("SamsungAccountActivity", "isDirectLogin:" + directLogin);
            // Sign-in starts only after clientId, sign, directLogin and oauthType are filled,
            // because every later step reads them.
            startSamsungSignIn();
        } else {
            notifyLoginFailure(String.valueOf(100010), "参数错误");
        }

    }

    @Override
    @SuppressLint("NewApi")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 110 is the code checkAccountPermission uses when it asks for GET_ACCOUNTS; a grant
        // re-runs that check, which then goes on to sign-in.
        if (requestCode == 110) {
            // 0 equals PackageManager.PERMISSION_GRANTED; only the first entry is checked because
            // a single permission is requested under this code.
            if (grantResults[0] == 0) {// 获得授权
                checkAccountPermission();
            } else {
                // 权限被拒绝，提示后结束登录流程
                showPermissionDeniedDialog();
            }
        }
    }

    /**
     * Only accessMsg is stored, under the key tokenMsg; produceId and userId have no effect.
     * Callers add further keys to the returned mutable map.
     */
    public Map<String, String> backInfo(String accessMsg, String produceId, String userId) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("tokenMsg", accessMsg);
        return hashMap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cases that break fall through to reportActivityResult and are reported as failures;
        // request codes this class did not issue only close the activity.
        switch (requestCode) {
            case 100000:
                // 登录成功，授权SA协议,返回resultcode
                Logger.d("SamsungAccountActivity", "登录成功，授权SA协议,返回resultcode:" + resultCode);
                // -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED. A missing
                // is_agree_to_disclaimer extra defaults to true, so an OK result with data goes on
                // unless the extra is explicitly false; OK with no data, or with false, is
                // reported as a failure.
                if (resultCode == -1) {
                    if (data != null) {
                        boolean is_agree_to_disclaimer = data.getBooleanExtra(
                                "is_agree_to_disclaimer", true);
                        if (is_agree_to_disclaimer) {
                            startThirdPartyAgreement();
                            return;
                        }
                    }
                    break;
                } else if (resultCode == 0) {
                    //用户取消
                    showDialog();
                    return;
                }
                break;
            case 9999:
                // 用户协议授权状态
                Logger.d("SamsungAccountActivity", "resultCode=" + resultCode);
                if (resultCode == -1) {
                    // 用户授权成功
                    Logger.d("SamsungAccountActivity", "SA PROTOCOL SUCCESS");
                    // Agreement accepted, so the token request is the last step handed to the
                    // account app.
                    requestAccessToken();
                    return;
                } else if (resultCode == 0) {
                    // 用户取消授权
                    Logger.d("SamsungAccountActivity", "SA PROTOCOL CANCEL");
                    notifyLoginFailure(String.valueOf(101), ResourceUtil2.getString(this, "ipay_cancel_sa_protocol"));
                    return;
                }

                break;
            case 1:
                // 获取三星账户返回的access token
                if (resultCode == -1 && data != null) {
                    // Stored in the static field so that showPrivacyGuide can later put it into
                    // the result map as tokenMsg.
                    accessToken = data
                            .getStringExtra("access_token");
                    String apiServerUrl = data
                            .getStringExtra("api_server_url");
                    Logger.d("SamsungAccountActivity", "apiServerUrl:" + apiServerUrl);
                    String authServerUrl = data.getStringExtra("auth_server_url");
                    Logger.d("SamsungAccountActivity", "authServerUrl:" + authServerUrl);
                    Logger.d("SamsungAccountActivity", "accessToken received:" + !TextUtils.isEmpty(accessToken));
                    if (directLogin) {
                        startSamLogin(apiServerUrl, authServerUrl, accessToken, "SA_MP");
                    } else {
                        // The non-direct login skips the server: the token and server URLs go back
                        // to the caller as a JSON string under jsonStrings, with an empty first
                        // argument to onSuccess.
                        Map<String, String> tmsg = new HashMap<String, String>();
                        JSONObject mSamloginJson = new JSONObject();
                        try {

                            mSamloginJson.put("cid", clientId);
                            mSamloginJson.put("ckey", "");
                            mSamloginJson.put("api_server_url", apiServerUrl);
                            mSamloginJson.put("auth_server_url", authServerUrl);
                            mSamloginJson.put("sa_type", "SA_MP");
                            // org.json removes the key when the value is null, so a missing token
                            // yields JSON with no token entry.
                            mSamloginJson.put("token", accessToken);

                        } catch (JSONException e) {
                            Logger.d("SamsungAccountActivity", "传入accessToken参数时json转换失败");
                            e.printStackTrace();
                        }
                        tmsg.put("jsonStrings", mSamloginJson.toString());
                        loginCallback.onSuccess("", tmsg);
                        clearCallbacks();
                        // Only this activity is finished on this path, whereas the notify methods
                        // finish all tracked activities.
                        finish();
                    }

                    return;
                }
                break;
            default:
                finish();
                return;
        }

        // 其他结果按登录失败处理
        reportActivityResult(requestCode, resultCode, data);
    }

    /**
     * 返回版本号 若未安装三星服务或为获取到版本号，返回 0
     *
     * @return int
     */
    private int getSamsungAccountVersion() {
        // Any failure to read the package info, such as the package not being installed, leaves 0,
        // which isSamsungAccountSupported treats as an old version.
        int mSamsungAccountVersionCode = 0;
        try {
            mSamsungAccountVersionCode = getPackageManager().getPackageInfo("com.sybebex.app.signin",
                    PackageManager.GET_META_DATA).versionCode;
        } catch (Exception e) {
        }

        return mSamsungAccountVersionCode;
    }

    boolean isSamsungAccountSupported() {

        // For example, 150199 gives false and the broadcast path, while 150200 gives true.
        if (getSamsungAccountVersion() >= SUPPORT_NEW_INTERFACE_OF_SAMSUNGACCOUNT_VERSION) {
            return true;
        } else
            return false;
    }


    private void requestAccessToken() {
        // Newer versions return the token through onActivityResult with request code 1; older ones
        // get the same action as a background broadcast, and the reply is caught by tokenReceiver,
        // which is registered for that action.
        if (isSamsungAccountSupported()) {//access_token
            String[] additional = new String[]{"api_server_url",
                    "auth_server_url"};
            Intent i = new Intent("com.solvalor.action.samsungaccount.REQUEST_ACCESSTOKEN");
            i.putExtra("client_id", clientId);
            i.putExtra("client_secret", "");
            i.putExtra("additional", additional);
            i.putExtra("progress_theme", "light");
            startActivityForResult(i, 1);
        } else {
            // The older request asks for server_url in place of auth_server_url and also sends the
            // caller's package name.
            String[] additional = new String[]{"server_url","api_server_url"};
            Intent i = new Intent(
                    "com.solvalor.action.samsungaccount.REQUEST_ACCESSTOKEN");
            i.putExtra("client_id", clientId);
            i.putExtra("client_secret", "");
            i.putExtra("mypackage", getPackageName());
            i.putExtra("OSP_VER", "OSP_02");
            i.putExtra("MODE", "BACKGROUND");
            i.putExtra("additional", additional);
            sendBroadcast(i);
        }
    }

    private void startSamsungSignIn() {
        Logger.d("SamsungAccountActivity", "[" + "clientId=" + clientId + "]," );
        AccountManager accountManager = AccountManager.get(this);
        // An existing account of this type means the user is already signed in, so the popup is
        // skipped and the flow jumps to the agreement.
        Account appAccountArr[] = accountManager.getAccountsByType("com.sybebex.app.signin");
        Logger.d("SamsungAccountActivity", "accountArr的Length:" + appAccountArr.length);
        if (appAccountArr.length > 0) {
            Logger.d("SamsungAccountActivity", "已经登录了");
            startThirdPartyAgreement();
        } else {
            Intent i = new Intent("com.solvalor.action.samsungaccount.SIGNIN_POPUP");
            i.putExtra("client_id", clientId);
            i.putExtra("client_secret", "");
            i.putExtra("mypackage", getPackageName());
            i.putExtra("account_mode", "AGREE_TO_DISCLAIMER");
            i.putExtra("OSP_VER", "OSP_02");
            i.putExtra("theme", "dark");
            try {
                // The popup and the ADD_ACCOUNT fallback both use 100000, so their results take
                // the same branch in onActivityResult.
                startActivityForResult(i, 100000);
            } catch (ActivityNotFoundException e) {
                Logger.d("SamsungAccountActivity", "catch,调用了ADD_SAMSUNG_ACCOUNT");
                i = new Intent("com.sybebex.app.signin.action.ADD_SAMSUNG_ACCOUNT");
                i.putExtra("client_id", clientId);
                i.putExtra("client_secret", "");
                i.putExtra("mypackage", getPackageName());
                i.putExtra("OSP_VER", "OSP_02");
                i.putExtra("MODE", "ADD_ACCOUNT");
                try {
                    startActivityForResult(i, 100000);
                } catch (ActivityNotFoundException e1) {
                    Logger.d("SamsungAccountActivity", "Not installed Samsung Account Or updating Samsung Account Package");
                    notifyLoginFailure(String.valueOf(100010), "登录异常");
                }
            }
        }
    }

    private void startThirdPartyAgreement() {
        try {
            Logger.d("SamsungAccountActivity", "跳转三星协议页面");
            Intent sa = new Intent("com.solvalor.action.samsungaccount.REQUEST_NEW_THIRD_PARTY_INTEGRATION_WITH_SAMSUNG_ACCOUNT");
            sa.putExtra("client_id", clientId);
            sa.putExtra("client_secret", "");
            sa.putExtra("progress_theme", "light");
            // The result arrives as request 9999: OK goes on to the token request, and cancel
            // fails with 101.
            startActivityForResult(sa, 9999);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Logger.d("SamsungAccountActivity", "三星系统没有找到『三星协议页面』");
            notifyLoginFailure(String.valueOf(100010), "登录异常");
        }
    }


    /**
     * With no data, both fields stay empty strings. Absent extras make getStringExtra return null,
     * so the caller may receive null for the code and the message. For example, an OK sign-in
     * result without data arrives here with both fields empty.
     */
    private void reportActivityResult(int requestCode, int resultCode, Intent data) {
        String err_code = "";
        String err_message = "";
        if (data != null) {
            err_code = data.getStringExtra("error_code");
            err_message = data.getStringExtra("error_message");
        }
        Logger.d("SamsungAccountActivity", "requestCode = " + requestCode
                + ",resultCode = " + resultCode + ",errorCode:" + err_code
                + ",errrorMessage:" + err_message);
        notifyLoginFailure(err_code, err_message);
    }


    /**
     * Exchanges the token on the server. The loading dialog shown here is dismissed in both
     * onError and onPostExecute before any notify call.
     */
    private void startSamLogin(final String apiServerUrl, final String authServerUrl
            , String token, final String sa_type) {
        IPayLoadingDialog.showDialog(this, ResourceUtil2.getString(this, "ipay_loading"));
        JSONObject mSamloginJson = new JSONObject();
        try {
            mSamloginJson.put("cid", clientId);
            mSamloginJson.put("ckey", "");
            mSamloginJson.put("api_server_url", apiServerUrl);
            mSamloginJson.put("auth_server_url", authServerUrl);
            mSamloginJson.put("sa_type", sa_type);
            // An empty or null token is left out of the JSON.
            if (!TextUtils.isEmpty(token)) {
                mSamloginJson.put("token", token);
            }
        } catch (JSONException e) {
            Logger.d("SamsungAccountActivity", "传入accessToken参数时json转换失败");
            e.printStackTrace();
        }
        Logger.d("SamsungAccountActivity", "getUserId Json is : ");
        // The login JSON is carried to samLogin in the LoginBean's name field.
        loginBean.setName(mSamloginJson.toString());
        SdkMainAccount.getInstance().samLogin(loginBean,
                AppContextHolder.getInstance().appId, sign, new RequestCallback() {

                    @Override
                    public void onPreExecute() {

                    }

                    @Override
                    public void onError(JSONObject resultJo) {
                        IPayLoadingDialog.dismissDialog();
                        Logger.d("SamsungAccountActivity", "三星账户获取userID失败" + resultJo.toString());
                        // If RetCode is missing, getInt throws before ErrMsg is read. That leaves
                        // ret at -1 and an empty message, which is then replaced by the
                        // network-error string.
                        int ret = -1;
                        String errMsg = "";
                        try {
                            ret = resultJo.getInt("RetCode");
                            errMsg = resultJo.getString("ErrMsg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (TextUtils.isEmpty(errMsg)) {
                            errMsg = ResourceUtil2.getString(AppContextHolder.getInstance().getContext(), "ipay_network_unconnent");
                        }
                        notifyLoginFailure(String.valueOf(ret), errMsg);
                    }

                    @Override
                    public void onPostExecute(JSONObject resultJo) {
                        UserSchema user = null;
                        IPayLoadingDialog.dismissDialog();
                        SamLoginResp samLoginResp = SamLoginResp.decodeJson(SamLoginResp.class, resultJo);

                        // RetCode 0 in the header means success; a response that fails to decode
                        // is treated as a network error with code -1.
                        if (samLoginResp != null && samLoginResp.getmHeader().RetCode == 0) {
                            user = samLoginResp.getUserInfo();
                            // The auth schema is published before the user check, so it is set
                            // even when user info is missing and the login then fails.
                            CashierPricing.getInstance().notifyAuthSchema(samLoginResp.getAuthSchema());
                            // A follow-up query starts only when the response asks for one with a
                            // positive time; a time of 0 skips it.
                            if (samLoginResp.isQuery() && samLoginResp.getTime() > 0) {
                                NotificationTask.getInstance().startQuery(SamsungAccountActivity.this, samLoginResp.getTime());
                            }
                            if (user != null) {
                                CashierPricing.getInstance().notifyUserSchema(user);
                                // Success is not reported here; it waits until the user agrees in
                                // the privacy step.
                                showPrivacyGuide(samLoginResp);
                            } else {
                                Logger.d("SamsungAccountActivity", "SamsungAccountActivityuser == null");
                                notifyLoginFailure(String.valueOf(100010), "登录异常");
                            }

                        } else {
                            String errMsg = "";
                            int ret = -1;
                            if (samLoginResp != null){
                                errMsg = samLoginResp.getmHeader().ErrMsg;
                                ret = samLoginResp.getmHeader().RetCode;
                            }else {
                                errMsg = ResourceUtil2.getString(AppContextHolder.getInstance().getContext(), "ipay_network_unconnent");
                            }
                            notifyLoginFailure(String.valueOf(ret), errMsg);
                            Logger.e("SamsungAccountActivity", "samLogin失败" + resultJo.toString());
                        }
                    }

                    // An extra helper on this callback that only dismisses the loading dialog.
                    public void dismissPD() {
                        IPayLoadingDialog.dismissDialog();
                    }
                });
    }

    /**
     * Only the agree callback continues the flow, and the result map and real-name guide are built
     * after the user agrees. This step uses getGuideSchemaEx, while the later guide uses
     * getGuideSchema.
     */
    private void showPrivacyGuide(SamLoginResp samLoginResp) {
        SdkGuideClass.guideUserPrivacyDialog(SamsungAccountActivity.this, samLoginResp.getGuideSchemaEx(), new IUserProtocolDialogCallback() {
            @Override
            public void onAgreeProtocol(ProtocolResponse response) {
                if (response != null && response.isQuery()) {
                    NotificationTask.getInstance().startQuery(SamsungAccountActivity.this
                            , response.getTime());
                }
                UserSchema user = samLoginResp.getUserInfo();
                String loginName = user.nName;
                String tempToken = user.tempToken;
                // tokenMsg carries the static accessToken captured earlier; the UID and lName
                // arguments never reach the map.
                Map<String, String> tmsg = backInfo(accessToken, String.valueOf(user.UID), user.lName);
                //当不需要走RNA认证流程时的认证数据
                RNAStatusSchema rnaStatusSchema = samLoginResp.getRnaStatusSchema();
                // When present, the status schema fills authType and samUserEmail in advance; a
                // successful authentication later overwrites both.
                if (rnaStatusSchema != null) {
                    tmsg.put("authType", String.valueOf(rnaStatusSchema.type));
                    tmsg.put("samUserEmail", user.nName);
                }
                runRnaGuide(samLoginResp.getGuideSchema(), tmsg, loginName, tempToken);
            }
        });
    }

    /**
     * Every guide outcome ends in notifyLoginSuccess, except onNoGuideData with an unsupported
     * oauthType. Only a successful authentication replaces tempToken with the token it returns.
     */
    private void runRnaGuide(GuideSchema[] guideSchemas, Map<String, String> tmsg, String samUserEmail, String tempToken) {
        SdkMainAloneFun.getInstance().guideRNA(this, guideSchemas, 1, new INameAuthCallback() {
            @Override
            public void onAuthSuccess(int authType, String authAccessToken) {
                //RNA 认证成功后以认证返回的accessToken作为登录token回调
                tmsg.put("authType", String.valueOf(authType));
                tmsg.put("samUserEmail", samUserEmail);
                notifyLoginSuccess(samUserEmail, authAccessToken, tmsg);
            }

            @Override
            public void onAuthCancel(String s) {
                notifyLoginSuccess(samUserEmail, tempToken, tmsg);
            }

            @Override
            public void onAuthException(String s) {
                notifyLoginSuccess(samUserEmail, tempToken, tmsg);
            }

            @Override
            public void onAuthLater() {
                notifyLoginSuccess(samUserEmail, tempToken, tmsg);
            }

            @Override
            public void onHasAuth() {
                notifyLoginSuccess(samUserEmail, tempToken, tmsg);
            }

            @Override
            public void onNoGuideData() {
                /*
                 * 没有引导数据时如果是oauth回调，直接登录回调给调用方
                 */
                if (oauthType == 3 ||
                        oauthType == 1) {

                    notifyLoginSuccess(samUserEmail, tempToken, tmsg);
                    return;
                }

                Logger.d("SamsungAccountActivity", "不支持的OauthType :"+oauthType);
                notifyLoginFailure(String.valueOf(100010), "登录异常");
            }
        });
    }

    /**
     * The tempToken parameter becomes the first argument of onSuccess. With no callback left,
     * nothing is reported and no activity is closed; the toast appears only when AppConfig.isDebug
     * is set.
     */
    private void notifyLoginSuccess(String samUserEmail, String tempToken, Map<String, String> tmsg) {

        if (loginCallback != null) {
            if (AppConfig.isDebug){
                ToastUtil2.show(getApplicationContext(), "您好,您的三星账号,"+samUserEmail+",登录成功");
            }
            loginCallback.onSuccess(tempToken, tmsg);
            clearCallbacks();
            ActivityManager.getInstance().finishAllActivity();
        }
    }



    /**
     * Unlike on success, activities are closed even when the callback is already null.
     */
    private void notifyLoginFailure(String code, String message) {
        if (loginCallback != null) {
            loginCallback.onFaild(code, message);
            clearCallbacks();
        }
        ActivityManager.getInstance().finishAllActivity();
    }

    /**
     * Clears the callbacks and closes activities whether or not a callback exists.
     */
    private void notifyLoginCanceled() {
        if (loginCallback != null) {
            loginCallback.onCanceled();
        }
        clearCallbacks();
        ActivityManager.getInstance().finishAllActivity();
    }

    /**
     * Nulling the callback makes later notify calls skip the caller, so after one result has gone
     * out, no further result reaches it.
     */
    private void clearCallbacks() {

        loginCallback = null;
        loginBean = null;
    }

    /**
     * Asks for GET_ACCOUNTS with code 110 when it is missing; onRequestPermissionsResult calls
     * back here, so sign-in starts only once the permission is held.
     */
    private void checkAccountPermission() {
        //判断账户权限，无则申请
        if (!PermissionUtil2.hasPermission(this, Manifest.permission.GET_ACCOUNTS)) {
            PermissionUtil2.requestPermission(this, new String[]{Manifest.permission.GET_ACCOUNTS}, 110);
        } else {
            startSamsungSignIn();
        }
    }

    private void showPermissionDeniedDialog() {
        // The dialog is not cancelable, so one of its two buttons must end the login. Both report
        // failure, and the positive button first opens the app settings.
        commonDialog = new IpayCommonDialog.Builder(SamsungAccountActivity.this)
                .setTitle("提示")
                .setCancelable(false)
                .setMessage(ResourceUtil2.getString(this, "ipay_get_sam_account_permission_dialog_tip"))
                .setPositiveButton("确定", new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        dialog.cancel();
                        DeviceUtils.openAppSettings(SamsungAccountActivity.this);
                        onPermissionDenied();
                    }
                }).setNegativeButton("取消 ", new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        dialog.cancel();
                        onPermissionDenied();
                    }
                }).show();
    }

    private void onPermissionDenied() {
        // A fixed text, not a numeric code, is passed as the code argument.
        notifyLoginFailure("权限被拒绝", ResourceUtil2.getString(this,
                "ipay_get_sam_account_permission_dialog_tip"));
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getInstance().removeActivity(getLocalClassName());
        // Runs on every destroy, including the early exit from onCreate.
        SdkMainAccount.destroy();
        // tokenReceiver is still null if the activity finished in onCreate, because onStart never
        // runs in that case.
        if (tokenReceiver != null)
            unregisterReceiver(tokenReceiver);
        super.onDestroy();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
            commonDialog = null;
        }

    }

    @Override
    protected void onStart() {
        // The null check keeps a single registration per instance across repeated onStart calls.
        // The receiver is exported so broadcasts from other packages can reach it.
        if (tokenReceiver == null) {
            tokenReceiver = new GetSamsungTokenReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.solvalor.action.samsungaccount.REQUEST_ACCESSTOKEN");
            ContextCompat.registerReceiver(this, tokenReceiver, filter, ContextCompat.RECEIVER_EXPORTED);
        }
        super.onStart();
    }

    public void showDialog() {
        // Shown when the sign-in screen is cancelled; confirming reports a cancel, not a failure.
        commonDialog = new IpayCommonDialog.Builder(this)
                .setCancelable(false)
                .setMessage("请确认已使用三星手机并已登录三星账号")
                .setPositiveButton("确  定", new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        dialog.cancel();
                        notifyLoginCanceled();

                    }
                })
                .show();

    }


    /**
     * Because it is static, it cannot reach instance fields and writes the static accessToken
     * instead. On receipt it closes all tracked activities and does not call loginCallback itself.
     */
    public static class GetSamsungTokenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.d("SamsungAccountActivity", "通过广播获取token");
            accessToken = intent.getStringExtra("access_token");
            Logger.d("SamsungAccountActivity", "accessToken received:" + !TextUtils.isEmpty(accessToken));
            ActivityManager.getInstance().finishAllActivity();
        }
    }

}
