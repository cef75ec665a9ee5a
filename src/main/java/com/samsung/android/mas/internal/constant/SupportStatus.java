package com.samsung.android.mas.internal.constant;

/**
 * Reads the support flags of the country config (1 = supported).
 */
public final class SupportStatus {
    public static final int SUPPORTED = 1;

    private SupportStatus() {
    }

    public static boolean isSupported(int status) {
        return status == SUPPORTED;
    }
}
