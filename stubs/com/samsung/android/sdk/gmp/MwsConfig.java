/*
 * Part of the stand-in for the missing pieces of the Galaxy marketing SDK (com.samsung.android.sdk.gmp:
 * its SMAX facade, data holders, telephony and service-name helpers and the GMP request manager); the
 * rest of the SDK stands in the tree. GMP/SMAX are marketing services: they are not rebuilt.
 */
package com.samsung.android.sdk.gmp;

/**
 * Service names and product ids. The table that maps one to the other is the marketing server's;
 * without it a name stands for itself.
 */
public final class MwsConfig {
    private MwsConfig() {
    }

    /** The product id of a service named in an event policy. */
    public static String getProdInfo(String serviceName) {
        return serviceName == null ? "" : serviceName;
    }

    /** The service name of a product id, for logs. */
    public static String getServiceTypeName(String prodId) {
        return prodId == null ? "" : prodId;
    }
}
