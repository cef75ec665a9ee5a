/*
 * Adapts a Kotlin Result callback for a general HTTP call into a static StellaSdkClient handler,
 * passing along the client, a name and a continuation.
 */
package com.samsung.android.stella.sdk;

import kotlin.Result;

import kotlin.jvm.functions.Function1;

public final class StellaSdkResultHandler implements Function1 {
    public final int variant;
    public final StellaSdkClient client;
    public final String name;
    public final Function1 continuation;

    public StellaSdkResultHandler(StellaSdkClient client, String name, Function1 continuation, int variant) {
        this.variant = variant;
        this.client = client;
        this.name = name;
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(final Object obj) {
        // Variant 0 goes to callGeneralHttpWithBackendResult; every other value goes to
        // handleGeneralHttpResult.
        switch (variant) {
            case 0:
                return StellaSdkClient.callGeneralHttpWithBackendResult(client, name, continuation, (Result) obj);
            default:
                return StellaSdkClient.handleGeneralHttpResult(client, name, continuation, (Result) obj);
        }
    }
}
