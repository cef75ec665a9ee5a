/*
 * Stand-in for the gamepad SDK's request callback under its shrunk name (core.kit.sdk.net.request
 * .ApiCallback); not in the tree. T is the JSON result type ApiRequest reads.
 */
package core.kit.sdk.net.request;

import com.selvato.sdk.bean.BaseResult;
import com.selvato.sdk.http.exception.ResponseThrowable;

public abstract class ApiCallback<T> {
    public abstract void onFailed(ResponseThrowable e);

    public abstract void onFailed(BaseResult result);

    public abstract void onSuccess(T response, boolean isCache);
}
