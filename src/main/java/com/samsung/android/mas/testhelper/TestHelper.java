/*
 * Static test hook that delegates reset to MockState.reset().
 */
package com.samsung.android.mas.testhelper;

public final class TestHelper {

    public static void reset(String str) {
        MockState.reset();
    }
}
