/*
 * Receives the quit notice outcome as a result code and message.
 */
package com.samsung.sdk.notice.callback;

/**
 * 退出公告回调
 */

public interface SamsungNoticeQuitCallback {

    public void noticeQuitCallBack(int resultCode, String msg);
}
