/*
 * Static helpers that pass a fixed app id and login parameter string to FenteNix for one-time
 * initialization, login and payment. initSDK is guarded by a shared static flag, so only its first
 * call reaches FenteNix.init.
 */
package com.samsung.android.game.common.scoin;

import android.app.Activity;
import android.content.Context;

import com.samsung.interfaces.callback.ILoginResultCallback;
import com.samsung.interfaces.callback.IPayResultCallback;
import com.samsung.sdk.main.FenteNix;

public class SCoinManager {

    private final static String CLIENT_ID = "YOUR_CLIENT_ID";
    private final static String CLIENT_SECRET = "";

    private final static String appid = "YOUR_APP_ID";

    private final static String ACID = "999";

    private final static String loginParams = "GMESeyWH9rkXi/" +
            "IkLPXummpumTfxT0m0JMAs89i8Fg4gaisOeLRSqBOWdlAuh27PgSIP" +
            "id3Y30nR45loREzxDZ9S/xuO3tJzYBnb+Bd0fbMHprMLv8S2nb4y/zl3vioL" +
            "jl/wqUZL4sf34sl0ACY+LqPTCBiXFmGY635HoNpDqcg=";

    private static final String PACKAGE_NAME = "com.samsung.android.game.gamehome";

    /**
     * Set only after FenteNix.init returns, so if init throws, the next initSDK call tries again.
     */
    private static boolean isInitialized;

    public static void initSDK(Activity activity) {
        if (isInitialized) {
            return;
        }
        FenteNix.init(activity, 1, appid, ACID);
        isInitialized = true;
    }

    public static void goLogin(Activity context, ILoginResultCallback loginResultCallback,
                               Context mContext) {
        // Start sCoin login
        FenteNix.startLogin(context, loginParams, loginResultCallback);
    }

    public static void startPay(Activity context, String oId, IPayResultCallback iPayResultCallback) {
        // Builds a query-style string without escaping: oId "A17" gives "transid=A17&appid=" plus
        // appid, and a null oId gives "transid=null".
        String params = "transid=" + oId + "" + "&appid=" + appid;
        // Sends the same loginParams used by goLogin, along with the per-order params.
        FenteNix.startPay(context, loginParams, params, iPayResultCallback);
    }
}
