/*
 * Stand-in for the gamepad SDK's pad-list listener (com.selvato.sdk.api.HandleInfoListener); not in the
 * tree.
 */
package com.selvato.sdk.api;

import com.selvato.sdk.bean.BaseResult;
import com.selvato.sdk.bean.SecrowsBean;
import com.selvato.sdk.http.exception.ResponseThrowable;

import java.util.List;

public interface HandleInfoListener {
    void onFailed(ResponseThrowable e);

    void onResultError(BaseResult result);

    void onSucced(List<SecrowsBean> handles);
}
