/*
 * Wraps the GameMaster accelerator SDK behind a lazily created shared instance. It initialises the
 * SDK and its VPN, caches the list of supported games, and forwards user-state, trial, product and
 * purchase requests to the SDK. Callers look a game up in the cached list before accelerating it,
 * so getXunYouSupportedGames must fill the list first, or every lookup finds nothing. The static
 * set of running games drives a delayed close: removing the last game posts a task that closes the
 * VPN after ten minutes, and adding any game cancels it. Expiry checks parse a VIP time in
 * "yyyy-MM-dd HH:mm:ss" form.
 */
package com.samsung.android.game.common.xunyousdk;

import logging.BindResultLogger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.VpnService;
import android.os.Handler;

import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.TimeUtil;
import com.dalvolin.common.intf.AccelerateGameCallback;
import com.dalvolin.common.intf.GameInformation;
import com.dalvolin.common.intf.QueryProductCallback;
import com.dalvolin.common.intf.QueryTwiceTrialStateCallback;
import com.dalvolin.common.intf.RequestBuyCallback;
import com.dalvolin.common.intf.RequestTrialCallback;
import com.dalvolin.common.intf.RequestTwiceTrialCallback;
import com.dalvolin.common.intf.UserInfo;
import com.dalvolin.common.intf.VPNStateListener;
import com.dalvolin.common.intf.XunyouUserStateCallback;
import com.dalvolin.gamemaster.GameMaster;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import com.samsung.utils.PermissionUtil2;

public class XunYouManager {
    private static final String GUID = "YOUR_XUNYOU_GUID";

    /**
     * Static, so every instance shares it; the synchronized add and remove methods keep it in step
     * with the close-VPN clock, and the delayed close is scheduled only when it is empty.
     */
    public static HashSet<String> mRunningGames = new HashSet<>();

    /**
     * Request code for the VPN consent screen; the caller's onActivityResult matches it to learn
     * whether the user allowed the VPN.
     */
    public static final int VPN_REQUEST_CODE = 4004;

    /**
     * Used as a postDelayed delay, which is in milliseconds: 1000 * 600 = 600000 ms, so ten
     * minutes.
     */
    private static int closeVPNTimeoutSeconds = 1000 * 600;

    private static XunYouManager xunYouManager;

    /**
     * Empty until getXunYouSupportedGames fills it; the lookup and accelerate methods compare
     * package names against it.
     */
    private List<GameInformation> mSupportGameList = new ArrayList<>();

    /**
     * Set only when SDK init returns 0 or 1, so other results let a later initXunYouSDK call try
     * again.
     */
    private boolean isInitialized = false;

    private String GET_APP_LIST = "com.samsung.android.permission.GET_APP_LIST";

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * the close task runs on that thread.
     */
    Handler handler = new Handler();

    /**
     * Posted by setCloseVPNClockIfNecessary and removed by removeCloseVPNClock; it runs only if no
     * game was added during the delay.
     */
    Runnable closeVPNTask = new Runnable() {
        @Override
        public void run() {
            LogUtil.d("Close VPN in delayed task");
            GameMaster.closeVPN();
        }
    };

    /**
     * Accelerates every cached entry whose package name matches; with no match nothing happens and
     * nothing is reported.
     */
    public void accelerateGame(String pkgName) {
        for (GameInformation g : mSupportGameList) {
            if (pkgName.equals(g.getPackageName())) {
                GameMaster.accelerateGame(g);
            }
        }
    }

    public boolean isGameSupportedByXunYou(Context context, String pkgName) {
        for (GameInformation g : mSupportGameList) {
            if (pkgName.equals(g.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends a fixed id with the given name, a zero second argument, no callback handler and a
     * forced server query; the result arrives on callback.
     */
    public void queryXunyouUserState(String userName, XunyouUserStateCallback callback){
        UserInfo userInfo = new UserInfo("userId", userName, "YOUR_XUNYOU_APP_ID");
        GameMaster.queryXunyouUserState(
                userInfo, (long)0, callback, /*callbackHandle*/null, /*forceQueryServer*/true);
    }

    public boolean isGameSupportedByXunYou(String pkgName) {
        for (GameInformation g : mSupportGameList) {
            if (pkgName.equals(g.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * AcceleratorActivity calls this with the server account's uid and token as the id and name.
     */
    public void queryXunyouUserState(String userId, String userName, XunyouUserStateCallback callback){
        UserInfo userInfo = new UserInfo(userId, userName, "YOUR_XUNYOU_CHECK_APP_ID");
        GameMaster.queryXunyouUserState(userInfo, (long)0, callback, null, true);
    }

    /**
     * Unlike the one-argument form, the result comes back through callback, and the SDK gives up
     * after 8000 ms.
     */
    public void accelerateGame(String pkgName, AccelerateGameCallback callback){
        for (GameInformation g : mSupportGameList) {
            if (pkgName.equals(g.getPackageName())) {
               /**
                * game: 要加速的游戏.
                * timeoutMS: 超时时间，单位为毫秒.
                * callback: 针对异步接口，设置回调接口.
                * */
                GameMaster.accelerateGame(g, 8000L, callback);
            }
        }
    }
    /**
     * Synchronized so that two threads calling at once cannot each create an instance.
     */
    public static synchronized XunYouManager getXunYouManager() {
        if (xunYouManager == null) {
            xunYouManager = new XunYouManager();
        }
        return xunYouManager;
    }

    /**
     * Any running game cancels a pending VPN close, so the VPN stays up while a game is in the
     * set.
     */
    public synchronized void addRunningGame(String gamePkgName) {
        mRunningGames.add(gamePkgName);
        removeCloseVPNClock();
    }

    public long getLastServerTime() {
        return GameMaster.getLastServerTime();
    }

    /**
     * Rounds the time left up to whole days; 0 means no expiry time, an unparsable one, or one
     * already past.
     */
    public int getRemainingDays() {
        String expireTime = GameMaster.getVIPValidTime();
        if (!expireTime.isEmpty()) {
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            try {
                Date d = sf.parse(expireTime);
                long l = d.getTime() - System.currentTimeMillis();
                if (l > 0) {
                    // Example: 1.5 days left is 129600000 ms; integer division gives 1, and the
                    // remainder 43200000 is positive, so 2 is returned.
                    int remainingDays = Integer.parseInt(String.valueOf(l / (1000 * 60 * 60 * 24)));
                    if (l % (1000 * 60 * 60 * 24) > 0) {
                        remainingDays += 1;
                    }
                    return remainingDays;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public int getUserState(){
        return GameMaster.getAccelerationStatus();
    }

    public String getWebUIUrl() {
        return GameMaster.getWebUIUrl(0);
    }

    public void getXunYouProductList(QueryProductCallback callback) {
        GameMaster.queryProductList(callback, true);
    }

    /**
     * Loads the list only while it is empty, so each call retries until a load returns entries.
     */
    public void getXunYouSupportedGames(Context context) {
        if (mSupportGameList.isEmpty()) {
            try {
                PackageManager p = context.getPackageManager();
                // Throws NameNotFoundException when the device does not define this permission;
                // the catch then loads the list with no permission check.
                p.getPermissionInfo(GET_APP_LIST, 0);
                if (PermissionUtil2.checkPermission(context, GET_APP_LIST) ==
                        PackageManager.PERMISSION_GRANTED) {
                    mSupportGameList = GameMaster.getSupportGameInformationList(true);
                    LogUtil.i("mSupportGameList size is: " + mSupportGameList.size());
                } else {
                    // Without the grant the list stays empty, so isGameSupportedByXunYou returns
                    // false for every package.
                    LogUtil.i("no GET_APP_LIST Permission");
                }
            } catch (PackageManager.NameNotFoundException e) {
                mSupportGameList = GameMaster.getSupportGameInformationList(true);
                LogUtil.i("getXunYouSupportedGames size is: " + mSupportGameList.size());
            }
        }
    }

    public void initXunYouSDK(Context context) {
        // xunyou service relevant
        if (!isInitialized) {
            int result = GameMaster.initWithVPN(context, GUID);
            BindResultLogger.log("init result is: ", result);
            // 0 and 1 both count as initialised, but only 0 goes on to set the Wi-Fi switch and
            // the VPN listener.
            if (result == 0 || result == 1) {
                isInitialized = true;
                if (result == 0) {
                    if (AcceleratorUtil.isWifiAccelerEnabled(context)) {
                        setXunYouWiFiAccelSwitch(true);
                    } else {
                        setXunYouWiFiAccelSwitch(false);
                    }
                    LogUtil.i("wifi accel enabled " + AcceleratorUtil.isWifiAccelerEnabled(context));
                    // VPN state监听
                    GameMaster.setVPNStateListener(new VPNStateListener() {
                        @Override
                        public void onVPNStateChanged(boolean on) {
                            // Only a VPN going down is acted on: the stored enabled setting is
                            // cleared so it follows the VPN.
                            if (!on) {
                                SettingData.setXunYouEnabled(context, false);
                            }
                        }
                    });
                }
            } else {
                LogUtil.e("sdk is not initialized. result: " + result);
            }
        }
    }

    /**
     * Reads the expiry time stored through AcceleratorUtil rather than the SDK's; authentication
     * is skipped only for an unexpired time plus a server time within 24 hours per TimeUtil, and
     * empty or unparsable times give true.
     */
    public boolean isAuthNeeded(Context context) {
        String expireTime = AcceleratorUtil.getVIPExpireTime(context);
        if (!expireTime.isEmpty()) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            try {
                Date d = simpleDateFormat.parse(expireTime);
                if (System.currentTimeMillis() < d.getTime() && TimeUtil.isIn24Hour(getLastServerTime())) {
                    return false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * True only when the SDK's expiry time parses and TimeUtil.isIn7days says it is not within
     * seven days; empty or unparsable times give false.
     */
    public boolean isTwiceTrialNeeded() {
        String expireTime = GameMaster.getVIPValidTime();
        if (!expireTime.isEmpty()) {
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            try {
                Date d = sf.parse(expireTime);
                long l = d.getTime();
                if (!TimeUtil.isIn7days(l)) {
                    LogUtil.i("not in 7 days");
                    return true;
                } else {
                    LogUtil.i("in 7 days");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Only status 2 or 4 from the SDK counts as valid.
     */
    public boolean isUserStateValid() {
        int accelerationStatus = GameMaster.getAccelerationStatus();
        return accelerationStatus == 2 ||
                accelerationStatus == 4;
    }

    public synchronized boolean isVPNEstablished() {
        return GameMaster.isVpnEstablished();
    }

    public boolean isXunYouNodeDetected(int productId) {
        return GameMaster.isNodeDetected(productId);
    }

    public void queryTwiceTrialState(QueryTwiceTrialStateCallback callback) {
        GameMaster.queryTwiceTrialState(callback);
    }

    public synchronized void removeCloseVPNClock() {
        LogUtil.d("Remove task to close VPN");
        // removeCallbacks drops every pending post of the task, so repeated schedules are all
        // cancelled together.
        handler.removeCallbacks(closeVPNTask);
    }

    /**
     * Removing the last running game starts the ten-minute close timer.
     */
    public synchronized void removeRunningGame(String gamePkgName) {
        mRunningGames.remove(gamePkgName);
        setCloseVPNClockIfNecessary();
    }

    public void requestBuyProduct(String productId, RequestBuyCallback callback){
        GameMaster.requestBuy(null, productId, 14, callback);
    }

    public void requestTwiceTrial(String userId, RequestTwiceTrialCallback callback) {
        GameMaster.requestTwiceTrial(userId, callback);
    }

    /**
     * VpnService.prepare returns null once the user has allowed this app's VPN, so true means it
     * can open now; false means the consent screen was launched and the answer arrives in
     * onActivityResult under VPN_REQUEST_CODE.
     */
    public boolean requestVpnPermission(Activity context) {
        Intent intentNotice = VpnService.prepare(context);
        if (intentNotice != null) {
            // 唤起用户授权弹窗
            context.startActivityForResult(intentNotice, VPN_REQUEST_CODE);
            return false;
        }
        return true;
    }

    public void requestXunYouFreeTrial(RequestTrialCallback callback) {
        GameMaster.requestTrial(callback);
    }

    /**
     * Opens the VPN only when it is not already up, so repeated calls do not reopen it; the result
     * code is only logged.
     */
    public void runXunYouAccelerate() {
        if (!GameMaster.isVpnEstablished()) {
            int result = GameMaster.openVPN();
            BindResultLogger.log("openVPN result is: ", result);
        }
    }

    /**
     * Does nothing while any game is running; otherwise schedules the close task after
     * closeVPNTimeoutSeconds.
     */
    public synchronized void setCloseVPNClockIfNecessary() {
        if (mRunningGames.isEmpty()) {
            LogUtil.d("Set delayed task to close VPN");
            handler.postDelayed(closeVPNTask, closeVPNTimeoutSeconds);
        }
    }

    public void setXunYouWiFiAccelSwitch(boolean on) {
        GameMaster.setWiFiAccelSwitch(on);
    }

    /**
     * Closes the VPN at once, apart from the running-games timer.
     */
    public void terminateXunYou() {
        LogUtil.i("terminate vpn");
        GameMaster.closeVPN();
    }
}
