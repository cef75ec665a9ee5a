/*
 * Receives the login notice outcome as a result code and message.
 */
package com.samsung.sdk.notice.callback;

/**
 * 登录公告回调
 */

public  interface SamsungNoticeLoginCallback {

    public void noticeLoginCallBack(int resultCode, String msg);
}
