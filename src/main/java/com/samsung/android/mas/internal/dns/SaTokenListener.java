package com.samsung.android.mas.internal.dns;

import android.os.Bundle;

/**
 * Only method a acts on results and forwards them to the callback; the other overrides do nothing.
 */
public class SaTokenListener extends com.solvalor.sa.aidl.a_2.a_3 {
    private final SaTokenCallback callback;
    private final JobState jobState;

    public SaTokenListener(SaTokenCallback callback, JobState jobState) {
        this.callback = callback;
        this.jobState = jobState;
    }

    // Delivers the access token result
    @Override
    public void a(int reqNum, boolean isSuccess, Bundle bundle) {
        // A null bundle returns without calling either callback method.
        if (bundle == null) {
            return;
        }
        if (isSuccess) {
            // A missing key gives null, which is passed on as the token.
            String accessToken = bundle.getString("access_token");
            callback.onAccessToken(accessToken, jobState);
        } else {
            // Error fields may also be null; they are only logged.
            String errorCode = bundle.getString("error_code");
            String errorMessage = bundle.getString("error_message");
            callback.onAccessTokenError(errorCode, errorMessage, jobState);
        }
    }

    /**
     * Left empty, so results arriving here are ignored.
     */
    @Override
    public void b(int reqNum, boolean isSuccess, Bundle bundle) {

    }

    @Override
    public void c(int reqNum, boolean isSuccess, Bundle bundle) {

    }

    @Override
    public void d(int reqNum, boolean isSuccess, Bundle bundle) {

    }

    @Override
    public void e(int reqNum, boolean isSuccess, Bundle bundle) {

    }

    @Override
    public void f(int reqNum, boolean isSuccess, Bundle bundle) {

    }

    @Override
    public void g(int reqNum, boolean isSuccess, Bundle bundle) {

    }

    @Override
    public void h(int reqNum, boolean isSuccess, Bundle bundle) {

    }

    @Override
    public void i(int reqNum, boolean isSuccess, Bundle bundle) {

    }

    @Override
    public void j(int reqNum, boolean isSuccess, Bundle bundle) {

    }
}
