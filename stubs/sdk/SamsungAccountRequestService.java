package sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import auth.SignInCallback;
import auth.SignInSession;

/**
 * Stand-in for the Samsung Account web sign-in SDK's request service (shrunk name): sign-in and
 * sign-out run in the account servers' web pages, which are not rebuilt. A request is recorded as
 * the flow in progress and refused.
 */
public final class SamsungAccountRequestService {
    public void request(int requestCode, Activity activity, Context context, SignInCallback callback, Bundle params) {
        SignInSession.getInstance().flow = requestCode;
        callback.onResult(false, new Bundle());
    }
}
