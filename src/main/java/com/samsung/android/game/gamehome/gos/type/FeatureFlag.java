/*
 * Keeps two process-wide bit sets, one for what the device supports and one for what the server
 * enables, and answers per-feature queries by masking them. A combined check such as
 * isDTSAvailable is true only when the bit is set in both sets. For example, availableFeatureFlag
 * = 257 and serverFeatureFlag = 1 make only isDSSAvailable true, because DTS (256) is set on the
 * device but not on the server.
 */
package com.samsung.android.game.gamehome.gos.type;

public class FeatureFlag {

    private static final long DSS = 1;
    private static final long DFS = 2;
    private static final long DTS = 256;
    /**
     * Each mask is a single bit, and this one lies beyond the int range, so both flag fields must
     * be long.
     */
    private static final long CPU_AND_GPU_LEVEL = 8589934592L;

    /**
     * Both fields are public, mutable and start at 0, so every query returns false until other
     * code assigns them.
     */
    public static long availableFeatureFlag = 0;
    public static long serverFeatureFlag = 0;

    public static boolean isDSSAvailable() {
        return isDeviceDSSAvailable() && isServerDSSAvailable();
    }

    public static boolean isDFSAvailable() {
        return isDeviceDFSAvailable() && isServerDFSAvailable();
    }

    public static boolean isDTSAvailable() {
        return isDeviceDTSAvailable() && isServerDTSAvailable();
    }

    public static boolean isPerformanceAvailable() {
        return isDevicePerformanceAvailable() && isServerPerformanceAvailable();
    }

    public static boolean isDeviceDSSAvailable() {
        return (availableFeatureFlag & DSS) != 0;
    }

    public static boolean isDeviceDFSAvailable() {
        return (availableFeatureFlag & DFS) != 0;
    }

    public static boolean isDeviceDTSAvailable() {
        return (availableFeatureFlag & DTS) != 0;
    }

    public static boolean isDevicePerformanceAvailable() {
        return (availableFeatureFlag & CPU_AND_GPU_LEVEL) != 0;
    }

    public static boolean isServerDSSAvailable() {
        return (serverFeatureFlag & DSS) != 0;
    }

    public static boolean isServerDFSAvailable() {
        return (serverFeatureFlag & DFS) != 0;
    }

    public static boolean isServerDTSAvailable() {
        return (serverFeatureFlag & DTS) != 0;
    }

    public static boolean isServerPerformanceAvailable() {
        return (serverFeatureFlag & CPU_AND_GPU_LEVEL) != 0;
    }
}
