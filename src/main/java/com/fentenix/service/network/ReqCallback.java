/*
 * Result contract for ReqWrapper calls: one method for failures and one for responses, each given
 * a PostResponse.
 */
package com.fentenix.service.network;

public abstract class ReqCallback {
    /**
     * 错误回调
     *
     * @param errMsg 错误信息
     */
    public abstract void onError(final PostResponse errMsg);

    public abstract void onResp(final PostResponse msg);
}
