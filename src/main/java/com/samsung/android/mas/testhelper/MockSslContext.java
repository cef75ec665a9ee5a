/*
 * Returns the stored SSL context only while MockState is enabled; otherwise callers get null.
 */
package com.samsung.android.mas.testhelper;

import javax.net.ssl.SSLContext;

public final class MockSslContext {
    private static SSLContext sslContext;

    public static SSLContext getSslContext() {
        if (MockState.isEnabled()) {
            return sslContext;
        }

        return null;
    }


    public static boolean isMockEnabled() {
        return MockState.isEnabled();
    }
}
