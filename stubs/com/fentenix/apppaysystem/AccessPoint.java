/*
 * Stand-in for the pay SDK's access-point kinds (com.fentenix.apppaysystem.AccessPoint); not in the
 * tree and not served. A mobile APN whose name holds "wap" goes through the carrier's proxy.
 */
package com.fentenix.apppaysystem;

import java.util.Locale;

public enum AccessPoint {
    NONE(false), WAP(true), NET(false);

    private final boolean proxy;

    AccessPoint(boolean proxy) {
        this.proxy = proxy;
    }

    public static AccessPoint fromApn(String apn) {
        if (apn == null || apn.isEmpty()) {
            return NONE;
        }
        return apn.toLowerCase(Locale.ROOT).contains("wap") ? WAP : NET;
    }

    public boolean isProxy() {
        return proxy;
    }
}
