/*
 * Drives the popup notices shown at login and at quit, reporting outcomes through the two public
 * callback fields. showLoginNotice clears the image cache and requests position 1 notices, then
 * shows the login dialog or reports a code. Once that response arrives it chains a position 2
 * request, whose first item is stored in the content, url, title and expiredTime fields and whose
 * image is prefetched. showQuitNotice later reads those fields: it shows the image dialog only
 * when the notice is unexpired and its image is cached, and otherwise the text dialog. Quitting
 * with code 2 tears down the image loader and the singleton.
 */
package com.samsung.sdk.notice.main;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.samsung.imageloader.ImageDisplayer;
import com.samsung.request.RequestCallback;
import com.samsung.sdk.notice.callback.SamsungNoticeLoginCallback;
import com.samsung.sdk.notice.callback.SamsungNoticeQuitCallback;
import com.samsung.sdk.notice.net.api.NoticeRequester;
import com.samsung.sdk.notice.protocol.model.NoticeItem2;
import com.samsung.sdk.notice.protocol.request.PopupNoticeRequest;
import com.samsung.sdk.notice.protocol.response.PopupNoticeResponse;
import com.samsung.sdk.notice.dialog.NoticeDialog;
import com.samsung.sdk.notice.dialog.NoticeLoginDialog;
import com.samsung.sdk.notice.dialog.NoticeQuitDialog;
import com.samsung.sdk.notice.dialog.NoticeQuitPicDialog;
import com.samsung.ui.util.ResourceHelper;
import com.samsung.utils.DeviceUtils;
import com.samsung.utils.Logger;

import org.json.JSONObject;

/**
 * 公告模块总负责
 */

public class NoticeManager {

    /**
     * Log tag shared by every message this class writes.
     */
    private final String tag = NoticeManager.class.getSimpleName();
    /**
     * Reset to null by notifyQuit on code 2, so a later getInstance builds a fresh manager.
     */
    private static NoticeManager instance = null;
    /**
     * Image address used three ways: as the download key, as the cache key checked in
     * showQuitNotice, and as the picture in the image quit dialog.
     */
    private String content = "";//图片内容
    /**
     * Filled from the quit response's notice URL and opened by the image dialog's confirm button.
     */
    private String title = "";//web全屏弹窗的url
    private String url = "";//点击跳转url
    /**
     * Assigned by the caller; while it is null, login outcomes are dropped silently.
     */
    public SamsungNoticeLoginCallback loginCallback;//登录弹窗公告回调
    /**
     * Same rule as loginCallback; it also needs reassigning after a code 2 quit, because the next
     * instance starts with it null.
     */
    public SamsungNoticeQuitCallback quitCallback;//登出弹窗公告回调
    /**
     * Compared with System.currentTimeMillis, so it is epoch milliseconds; it stays 0 until a quit
     * notice arrives, which forces the text dialog.
     */
    private long expiredTime;//退出公告过期时间

    /**
     * Creates the instance lazily under the class lock; after a code 2 quit it returns a new
     * object whose fields are empty and whose callbacks are null.
     */
    public static synchronized NoticeManager getInstance() {
        if (instance == null) {
            instance = new NoticeManager();
        }
        return instance;
    }

    /**
     * Position selects the notice kind, with 1 used for login and 2 for quit; the response reaches
     * the callback asynchronously.
     */
    private void requestNotice(int position, String appId, String packageName, String sign,
                               RequestCallback callback) {
        PopupNoticeRequest moreNoticeRequest = new PopupNoticeRequest(position, appId,
                packageName, sign);
        NoticeRequester.getInstance().request(moreNoticeRequest, callback);
    }

    /**
     * 展示公告内容dialog
     */
    private void showLoginDialog(Activity activity, NoticeItem2[] items, String moreUrl, String title) {

        // Code -2 means there was no activity to attach the dialog to.
        if (activity == null) {
            Logger.log(tag, "调起登录公告弹窗失败，activity == null");
            notifyLogin(-2, "activity == null");
            return;
        }

        // Not cancelable, so back-press cannot close it; no success code is sent from here.
        NoticeLoginDialog.Builder builder = new NoticeLoginDialog.Builder(activity)
                .setNotices(items)
                .setMoreUrl(moreUrl)
                .setTitle(title)
                .setCancelable(false);

        builder.show();
        Logger.log(tag, "开始展示登录公告弹窗");
    }

    /**
     * 展示退出公告dialog : 文字版只提示退出游戏
     */
    private void showTextQuitDialog(final Activity activity) {
        Logger.log(tag, "开始展示文字退出框");
        // Text-only fallback, used when no valid, cached image notice exists.
        NoticeQuitDialog.Builder builder = new NoticeQuitDialog.Builder(activity)
                .setCancelable(false)
                .setMessage(ResourceHelper.getString(activity, "samsung_notice_quit_tip"))
                .setConfirmButton(ResourceHelper.getString(activity, "samsung_notice_quit_game"),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (dialog != null) {
                                    // Skips dismiss when the activity is gone, because its window
                                    // may already be detached.
                                    if (activity != null && !activity.isFinishing()) {
                                        dialog.dismiss();
                                    } else {
                                        Logger.log(tag, "关闭dialog时，activity已经被关闭了");
                                    }
                                }
                                // Sent after the dismiss because code 2 releases the image loader
                                // and the singleton.
                                notifyQuit(2, "退出游戏");
                            }
                        }).setCancelButton(ResourceHelper.getString(activity, "samsung_notice_cancel"),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel keeps the game running and reports code 1; the singleton
                                // is not torn down.
                                dialog.dismiss();
                                notifyQuit(1, "取消弹窗");
                            }
                        });
        builder.show();
    }

    /**
     * 发送网络请求，获取退出公告数据
     */
    private void fetchQuitNotice(final Activity activity, String appId, String packageName, String sign) {
        // Runs only after the login response; the stored fields feed the later showQuitNotice.
        requestNotice(2, appId, packageName, sign, new RequestCallback() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onError(JSONObject obj) {
                Logger.log(tag, "登出公告接口出错：" + (obj == null ? "" : obj.toString()));
                // Reported to quitCallback although no dialog is involved, so a listener can
                // receive -1 before any quit is requested.
                notifyQuit(-1, "网络连接失败，请检查网络");
            }

            @Override
            public void onPostExecute(JSONObject obj) {
                PopupNoticeResponse response = PopupNoticeResponse.parse(PopupNoticeResponse.class, obj);
                // On a non-zero RetCode or a null parse, the previously stored fields are left as
                // they are.
                if (response != null && TextUtils.equals(response.getCommonParams().RetCode, "0")) {
                    title = response.getNoticeUrl();
                    NoticeItem2[] items = response.getNotices();
                    // Only the first quit notice is kept; the others are ignored.
                    if (items != null && items.length > 0) {
                        content = items[0].getContent();
                        url = items[0].getcURL();
                        expiredTime = items[0].getExpiredTime();
                        // Prefetches the image so that the isCached check in showQuitNotice can
                        // pass at quit time.
                        ImageDisplayer.getInstance().download(content);
                    }
                }
            }
        });
    }

    /**
     * 展示退出公告dialog : 图片版包括游戏跳转和退出游戏按钮，网上获取
     */
    private void showImageQuitDialog(final Activity activity) {
        Logger.log(tag, "开始展示图片退出框");
        new NoticeQuitPicDialog.Builder(activity).setCancelable(false)
                .setPicUrl(content)
                .setJumpUrl(url)
                .setConfirmButton(ResourceHelper.getString(activity, "samsung_notice_more_activity"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the web notice on top without dismissing the quit dialog; if title
                        // is empty, showFullScreenWeb returns without showing anything.
                        showFullScreenWeb(activity, title);
                    }
                })
                .setCancelButton(ResourceHelper.getString(activity, "samsung_notice_quit_game"),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (dialog != null) {
                                    if (activity != null && !activity.isFinishing()) {
                                        dialog.dismiss();
                                    } else {
                                        Logger.log(tag, "关闭dialog时，activity已经被关闭了");
                                    }
                                }
                                // Same teardown path as the text dialog's confirm button: code 2
                                // is sent after the guarded dismiss.
                                notifyQuit(2, "退出游戏");
                            }
                        })
                .show();
    }

    /**
     * 调起登录公告接口
     * 展示登录弹窗
     */
    public void showLoginNotice(final Activity activity, final String appId, final String packageName,
                                final String sign) {
        // Clearing here means a quit image counts as cached only if it was downloaded during this
        // login flow.
        ImageDisplayer.getInstance().clearCache();//清除图片缓存
        requestNotice(1, appId, packageName, sign, new RequestCallback() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void onPostExecute(JSONObject obj) {
                PopupNoticeResponse response = PopupNoticeResponse.parse(PopupNoticeResponse.class, obj);
                // A null parse sends no login callback at all, but the quit fetch below still
                // runs.
                if (response != null) {
                    if (TextUtils.equals(response.getCommonParams().RetCode, "0")) {
                        NoticeItem2[] notices = response.getNotices();
                        if (notices != null && notices.length > 0) {
                            showLoginDialog(activity, notices, response.getNoticeUrl(), response.getTitle());
                        } else {
                            // Code 0 means the request succeeded but no notices are configured.
                            notifyLogin(0, "没有配置弹窗公告数据");
                        }
                    } else {
                        // A non-zero RetCode is reported as -1, the same code as a network error.
                        notifyLogin(-1, "网络连接失败，请检查网络");
                    }
                }

                // Chained after the login response so the two requests run in order; it is skipped
                // when the login request errors.
                fetchQuitNotice(activity, appId, packageName, sign);
            }

            @Override
            public void onError(JSONObject info) {
                // The error path never fetches the quit notice, so the quit dialog then falls back
                // to text.
                Logger.log(tag, "登录公告接口出错：" + (info == null ? "" : info.toString()));
                notifyLogin(-1, "网络连接失败，请检查网络");
            }
        });
    }

    /**
     * 网页版活动弹窗展示
     */
    public void showFullScreenWeb(Context mContext, String webActivityUrl) {

        // An empty URL or a missing context leaves nothing shown and sends no callback.
        if (TextUtils.isEmpty(webActivityUrl)) {
            Logger.log(tag, "展示全屏web弹窗出错，webActivityUrl = null");
            return;
        }
        if (mContext == null) {
            Logger.log(tag, "展示全屏web弹窗出错，mContext = null");
            return;
        }
        Logger.log(tag, "开始展示全屏web弹窗");
        new NoticeDialog.Builder(mContext)
                .setCancelable(false)
                .setUrl(webActivityUrl)
                .show();
    }

    /**
     * 接口方法，提供由外层实现登录回调的方法
     */
    public void notifyLogin(int resultCode, String msg) {
        if (loginCallback != null) {
            loginCallback.noticeLoginCallBack(resultCode, msg);
        }
    }

    /**
     * 接口方法，提供由外层实现退出回调的方法
     */
    public void notifyQuit(int resultCode, String msg) {
        if (quitCallback != null) {
            quitCallback.noticeQuitCallBack(resultCode, msg);
        }
        // Code 2 means the game is quitting: listeners are told first, then the image loader and
        // the singleton are released.
        if(resultCode == 2){
            ImageDisplayer.releaseInstance();
            instance = null;
        }
    }

    /**
     * 退出框的展示入口
     */
    public void showQuitNotice(Activity mContext) {
        // Code -2 mirrors the login path when there is no activity.
        if (mContext == null) {
            Logger.log(tag, "调起退出弹窗失败，activity == null");
            notifyQuit(-2, "activity == null");
            return;
        }
        Logger.log(tag, "退出弹窗公告过期时间：" + DeviceUtils.formatTime(expiredTime));
        // Both conditions are required. Example: expiredTime 0 (no quit notice received) fails the
        // first test and gives the text dialog. An unexpired notice whose download has not
        // finished fails isCached and also gives text.
        if (expiredTime > System.currentTimeMillis()
                && ImageDisplayer.getInstance().isCached(content)) {
            showImageQuitDialog(mContext);
        } else {
            showTextQuitDialog(mContext);
        }
    }

}
