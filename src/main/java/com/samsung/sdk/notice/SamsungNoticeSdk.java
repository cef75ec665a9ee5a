/*
 * Static entry points that check arguments, throttle repeated calls, then pass a login or quit
 * notice request to NoticeManager after initializing NoticeSdk with the activity. Each entry
 * stores its callback on the NoticeManager singleton before asking it to show the notice. Both
 * entries share one timestamp, so a login call and a quit call within 500 ms of each other also
 * block one another. Argument failures report NOTICE_PARAMETER_ERROR through the callback when one
 * exists, while throttled calls return without invoking it.
 */
package com.samsung.sdk.notice;

import android.app.Activity;
import android.text.TextUtils;

import com.samsung.sdk.notice.callback.SamsungNoticeLoginCallback;
import com.samsung.sdk.notice.callback.SamsungNoticeQuitCallback;
import com.samsung.sdk.notice.main.NoticeManager;
import com.samsung.utils.Logger;

/**
 * 登录、退出弹窗sdk类
 *
 */
public class SamsungNoticeSdk {

    /**
     * Time of the last accepted call, shared by both entry points; starting at 0 lets the first
     * call pass.
     */
    private static long lastCallTime = 0l;

    /**
     * 两次调用间隔不超过500毫秒时视为重复提交
     */
    private static boolean isNotRepeated() {
        boolean isUse = true;

        try {
            long current = System.currentTimeMillis();
            // Absolute difference; e.g. last 1000 and current 1400 gives 400, so the call is
            // rejected and lastCallTime stays 1000, meaning rejected calls do not extend the
            // window.
            long offset = Math.abs(current - lastCallTime);
            if (offset > 500) {
                lastCallTime = current;
                isUse = true;
            } else {
                isUse = false;
            }

        } catch (Exception e) {
        }
        return isUse;
    }

    /**
     * 登录弹窗
     *
     * @param activity      上下文
     * @param appid         应用的appid
     * @param sign          签名
     * @param callBack      回调
     */
    public static void showLoginNotice(Activity activity, String appid, String sign, SamsungNoticeLoginCallback callBack) {
        // The callback is optional here; checks run in order activity, appid, sign, and the first
        // failure reports and returns.
        if (callBack == null) {
            Logger.debug(TAG, "callBack == null ，回调为非必须，流程继续");
        }
        if (activity == null) {
            Logger.debug(TAG, "Activity is null ");
            if (callBack != null) {
                callBack.noticeLoginCallBack(NOTICE_PARAMETER_ERROR, "Activity is null");
            }
            return;
        }
        if (TextUtils.isEmpty(appid)) {
            Logger.debug(TAG, "appID is null ");
            if (callBack != null) {
                callBack.noticeLoginCallBack(NOTICE_PARAMETER_ERROR, "appid is null");
            }
            return;
        }

        if (TextUtils.isEmpty(sign)) {
            Logger.debug(TAG, "sign is null ");
            if (callBack != null) {
                callBack.noticeLoginCallBack(NOTICE_PARAMETER_ERROR, "sign is null");
            }
            return;
        }

        // Throttling runs only after the arguments pass, so invalid calls do not reset the
        // timestamp.
        if (!isNotRepeated()) {
            Logger.debug(TAG, "请勿重复提交");
            return;
        }

        NoticeSdk.getInstance().init(activity);
        String packageName = activity.getPackageName();
        Logger.debug(TAG, "开始调用登录弹窗接口,appid = " + appid + ",packageName = " + packageName + ",sign = " + sign);
        // Set before showing so results reach this caller; a null callback replaces any earlier
        // one.
        NoticeManager.getInstance().loginCallback = callBack;
        NoticeManager.getInstance().showLoginNotice(activity, appid, packageName, sign);
    }

    /**
     * Result codes passed to callbacks; the negative ones signal errors.
     */
    public final static int NOTICE_QUIT = 2;
    public final static int NOTICE_CANCEL = 1;
    public final static int NOTICE_NO_DATA = 0;
    public final static int NOTICE_PARAMETER_ERROR = -2;
    public final static int NOTICE_NETWORK_ERROR = -1;
    private static final String TAG = SamsungNoticeSdk.class.getSimpleName();

    /**
     * 退出弹窗
     *
     * @param activity          上下文
     * @param noticeQuitCallback 退出回调
     */
    public static void showQuitNotice(Activity activity, SamsungNoticeQuitCallback noticeQuitCallback) {
        // Unlike login, quit needs a callback; without one nothing is shown.
        if (noticeQuitCallback == null) {
            Logger.debug(TAG, "showQuitNotice noticeQuitCallback is null ");
            return;
        } else if (activity == null) {
            Logger.debug(TAG, "Activity is null ");
            noticeQuitCallback.noticeQuitCallBack(NOTICE_PARAMETER_ERROR, "Activity is null");
            return;
        }

        if (!isNotRepeated()) {
            Logger.debug(TAG, "请勿重复提交");
            return;
        }

        NoticeSdk.getInstance().init(activity);
        Logger.debug(TAG, "开始调用退出弹窗");
        NoticeManager.getInstance().quitCallback = noticeQuitCallback;
        NoticeManager.getInstance().showQuitNotice(activity);
    }
}
