/*
 * Entry activity that receives a payment request from another app. onCreate points the
 * SceneManager singleton at this activity in non-SDK mode and clears its finished flag, and
 * onResume processes the launching intent once. The "data" payload must carry a valid signature
 * for the embedded public key before the mini program launches. Rejections go back to the
 * requesting app's activity through SceneManager.sendResult.
 */
package com.samsung.service.pay.channel.wxpay.scene;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.service.crypto.SignatureVerifier;
import com.samsung.utils.Logger;

public class OpenPayActivity extends Activity {
    private static final String TAG = OpenPayActivity.class.getSimpleName();
    private SceneManager sceneManager;
    /**
     * Stops a later onResume, for example after returning from another app, from handling the same
     * intent again.
     */
    private boolean handled = false;

    private void handleResultIntent(Intent intent) {
        String payParams = intent.getData().getQueryParameter("data");
        String sign = intent.getData().getQueryParameter("sign");
        String resultPackage = intent.getStringExtra("resultPackage");
        String resultActivity = intent.getStringExtra("resultActivity");
        // A request that names this app itself as the result target is dropped without sending any
        // result.
        if (getPackageName().equals(resultPackage)) {
            finish();
            return;
        }
        // Must come before every sendResult below, because in non-SDK mode sendResult builds its
        // explicit intent from this package and activity.
        sceneManager.setResultTarget(resultPackage, resultActivity);
        Logger.info(TAG, "结果包名：" + resultPackage + ",结果Activity：" + resultActivity + ",支付参数:" + payParams);

        // 验证签名
        String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAyhBC/Zo7HdQ+/INu0tzvDOz8ousBzCg9Z2Y24c6AqPInL/zAYdlz5j+lxnwizdKAlalNONiXT7MrMCgdPjh5N4sE0ASG0dbo0W20ZfbU5+d5GTxeVJ472Rr3fbJeUMv0km3UzCwVex55oWQa7/k+XtkeAJJlckbcrdpW37gKzeq6m3nO9YY76b/YS5vTEWhy+P3b9+QnhW18f0xUjVWgcT+g0OsDXBVHDlg8ZQu8Pw1zkAaWr6SvX5tH07pD6jJG1VFdHXNElmLc6W/W/yp15SQWIaLxCxlt8W2fLcy55tnT1ET6Vz6C854I+LEm03E9ftKGpeE8JoEh+liiLuiyFwIDAQAB";
        // The signature covers the raw "data" string; any failure, including a missing data
        // parameter, is answered with -20001.
        boolean verify = SignatureVerifier.verify(publicKey, sign, payParams);
        if (!verify) {
            sceneManager.sendResult(-20001, "系统繁忙，请稍后再试(sign)");
            finish();
            return;
        }

        // appid获取失败
        if (TextUtils.isEmpty(sceneManager.getAppId())) {
            sceneManager.sendResult(-20001, "系统繁忙，请稍后再试(wx)");
            finish();
            return;
        }

        sceneManager.launchMiniProgram(payParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sceneManager = SceneManager.getInstance();
        sceneManager.init(OpenPayActivity.this, false);
        sceneManager.setFinished(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // sendResult sets the finished flag, so once a result has gone out, resuming this activity
        // does nothing.
        if (!sceneManager.isFinished() && !handled) {
            handled = true;
            handleResultIntent(getIntent());
        }
    }
}
