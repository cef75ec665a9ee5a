package com.samsung.android.mas.testhelper;

/**
 * Whether the SDK runs against a mock server (MockSslContext, ServerUrlProvider). Off unless a test
 * turns it on; reset turns it off again.
 */
public final class MockState {
    private static boolean enabled;

    private MockState() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void reset() {
        enabled = false;
    }
}
