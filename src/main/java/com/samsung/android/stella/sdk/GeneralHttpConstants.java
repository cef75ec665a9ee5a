/*
 * Holds integer codes for choosing a backend (0–1) and an HTTP method (0–4). The two groups reuse
 * the same numbers, and INSTANCE is the only object the private constructor allows.
 */
package com.samsung.android.stella.sdk;

public final class GeneralHttpConstants {
    private GeneralHttpConstants() {
    }

    public static final GeneralHttpConstants INSTANCE = new GeneralHttpConstants();

    public static final int BACKEND_AGENT = 0;
    public static final int BACKEND_SOCIAL_CHAT = 1;
    public static final int METHOD_GET = 0;
    public static final int METHOD_POST = 1;
    public static final int METHOD_PATCH = 2;
    public static final int METHOD_DELETE = 3;
    public static final int METHOD_PUT = 4;
}
