package com.samsung.android.game.gamehome.common.callback;

import com.samsung.android.game.common.utility.LogUtil;

/**
 * The answer of a CommonDataInterface request. Callers that only need the result override
 * onSuccess; a failure is logged unless onFail is overridden.
 */
public abstract class CommonDataCallback<T> {

    public abstract void onSuccess(T data);

    public void onFail(CommonDataError error) {
        LogUtil.e("CommonDataCallback onFail: " + error.getErrorType() + "/" + error.getErrorCode());
    }
}
