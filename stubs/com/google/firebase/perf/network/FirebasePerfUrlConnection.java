/*
 * Stand-in for Firebase Performance Monitoring's URL connection hook (firebase-perf, which the
 * registries here do not serve). Performance monitoring is not rebuilt: the connection is handed
 * back as it is, so the caller's request runs unchanged and nothing is measured.
 */
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
