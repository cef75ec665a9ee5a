/*
 * Answers whether a feature is usable by testing one bit in each of two static long masks:
 * availableFeatureFlag for the device and serverFeatureFlag for the server. The combined checks
 * need the bit set in both masks, while the isDevice and isServer methods each test a single mask.
 */
package com.samsung.android.game.common.gos;

public class FeatureFlag {
    private static final long DSS = 0b01;
    private static final long DFS = 0b10;
    private static final long DTS = 0x100;
    /**
     * 1L keeps the shift in long arithmetic. An int 1 << 33 would shift by 33 mod 32 = 1 and yield
     * 2, which is the DFS bit.
     */
    private static final long CPU_AND_GPU_LEVEL = 1L << 33;
    /**
     * Both masks start at 0, so every check returns false until code in this package assigns them.
     * Example: available = 0x103 and server = 0x1 make isDSSAvailable true, but isDFSAvailable and
     * isDTSAvailable false.
     */
    static long availableFeatureFlag = 0;
    static long serverFeatureFlag = 0;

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
