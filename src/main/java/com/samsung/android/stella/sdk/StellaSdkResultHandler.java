package com.samsung.android.stella.sdk;

import kotlin.Result;

import functions.OneArgCallback;

/**
 * Feeds the Result of the named call back into the client. Variant 0 goes to
 * callGeneralHttpWithBackendResult, and any other value goes to handleGeneralHttpResult.
 */
public final class StellaSdkResultHandler implements OneArgCallback {
    public final int variant;
    public final StellaSdkClient client;
    public final String name;
    public final OneArgCallback continuation;

    public StellaSdkResultHandler(StellaSdkClient client, String name, OneArgCallback continuation, int variant) {
        this.variant = variant;
        this.client = client;
        this.name = name;
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(final Object obj) {
        switch (variant) {
            case 0:
                return StellaSdkClient.callGeneralHttpWithBackendResult(client, name, continuation, (Result) obj);
            default:
                return StellaSdkClient.handleGeneralHttpResult(client, name, continuation, (Result) obj);
        }
    }
}
