package com.samsung.sdk.notice.callback;

/**
 * 通知外层 dialog 往外分发关闭事件
 */
public interface DialogCloseListener {

    /**
     * Implemented by the outer dialog so that it can pass its close event on.
     */
    public void closeDialog();
}
